package com.eltevio.dgc.util;

/** Share-text filtering under the name some screens use (see TextHelper). */
public class StringUtils extends TextHelper {
}
