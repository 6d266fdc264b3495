package com.eltevio.dgc.util.text;

/**
 * The pattern of a section header with its count ("管理员(3)") in the app's language.
 */
public class PatternResolver {

    public static String resolve(String language) {
        // Only a language starting with "en" gets a space before the bracket; null gets none.
        return language != null && language.startsWith("en") ? "%s (%d)" : "%s(%d)";
    }
}
