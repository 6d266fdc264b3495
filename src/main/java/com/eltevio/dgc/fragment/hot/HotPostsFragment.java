package com.eltevio.dgc.fragment.hot;

import android.support.v4.app.Fragment;

/**
 * The hot posts list; a PostsRefreshEvent names it by this class's name.
 */
public class HotPostsFragment extends Fragment {
}
