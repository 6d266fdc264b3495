package com.eltevio.xiaonei.discover;

/**
 * The search hub's results for the typed text: the communities whose name holds it.
 */
public class SearchResultFragment extends SearchMoreFragment {

    public static SearchResultFragment newInstance(String key) {
        // The key argument and the search are the same as SearchMoreFragment's.
        return withKey(new SearchResultFragment(), key);
    }
}
