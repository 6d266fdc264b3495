package com.eltevio.xiaonei.discover;

/**
 * The app search's entries: content and members.
 */
public class SearchFragment extends SoulFragment {

    public static SearchFragment newInstance() {
        // Type 1 hides the apps entry.
        return withType(new SearchFragment(), 1);
    }
}
