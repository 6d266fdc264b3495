package com.eltevio.xiaonei.dynamic;

/**
 * The item that ends a paged list: its row says more is loading.
 */
public class LoadMoreFooter {
}
