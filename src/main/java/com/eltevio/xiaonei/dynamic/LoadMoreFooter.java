package com.eltevio.xiaonei.dynamic;

/**
 * The last entry of a paged list: its row (MusicItemBinder) tells that more loads on scrolling.
 */
public class LoadMoreFooter {
}
