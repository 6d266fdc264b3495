/*
 * Waterfall list that pages itself. A scroll listener installed in the constructor calls
 * onLoadMore once the last item is visible, and the loading flag blocks more calls until the host
 * calls one of the stop or complete methods. Status text goes in a non-selectable footer line.
 */
package com.eltevio.dgc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.waychel.tools.widget.waterfallflow.PLA_AbsListView;

/**
 * The waterfall list with paging: it asks its listener for the next page when its end is
 * reached (if loading more is on), and a footer line tells "no more" or an error.
 */
public class XMultiListView extends PLA_AbsListView {
    private XListViewListener listener;
    private OnScrollListener scrollListener;
    private boolean pullLoadEnable;
    private boolean loading;
    private final TextView footer;

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XMultiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        addFooterView(footer, null, false);
        // Installed through super, because the override below only stores the caller's listener.
        // Callers are forwarded scroll state changes but not onScroll.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Requires loading to be enabled, no page already in flight, a listener, and more
                // than one item. Example: with 20 items, first visible 15 and 5 visible, 15 + 5 >=
                // 20 triggers.
                if (pullLoadEnable && !loading && listener != null && totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Set before the callback so the scroll events that keep arriving do not ask
                    // for the same page again.
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /**
     * Besides clearing the in-flight flag, this also wipes any "no more" or error text from the
     * footer.
     */
    public void refreshComplete() {
        loading = false;
        footer.setText("");
    }

    public void stopRefresh() {
        loading = false;
    }

    /**
     * Until this or a similar method is called, no further page is requested.
     */
    public void stopLoadMore() {
        loading = false;
    }

    public void showNoMore() {
        footer.setText("没有更多了");
    }

    /**
     * Only sets the footer text; paging stays enabled.
     */
    public void setDataError(String message) {
        footer.setText(message);
    }
}
