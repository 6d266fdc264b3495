package com.waychel.tools.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh list of the private com.waychel.tools library: a list that
 * asks its listener for the next page when the user scrolls to its end (if loading more is on), with a
 * footer line that tells "no data" or an error.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private XListViewListener listener;
    private boolean pullLoadEnable;
    private boolean loading;
    private int scrollState = SCROLL_STATE_IDLE;
    private final TextView footer;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        addFooterView(footer, null, false);
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setPullRefreshEnable(boolean enable) {
    }

    public void stopRefresh() {
        loading = false;
    }

    public void stopLoadMore() {
        loading = false;
    }

    public void stopRefreshAndLoadMore() {
        loading = false;
    }

    public void showNoData() {
        footer.setText("暂无数据");
    }

    public void showLoadFailed() {
        footer.setText("加载失败");
    }

    public void setDataError(String message) {
        footer.setText(message);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // a list laid out anew (a page that came, a tab that reloads) is not scrolled by the user
        if (scrollState != SCROLL_STATE_IDLE && pullLoadEnable && !loading && listener != null && totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private OnScrollListener scrollListener;

    /** The caller's listener hears every scroll; the list keeps its own paging. */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        if (listener == this) {
            super.setOnScrollListener(listener);
        } else {
            scrollListener = listener;
        }
    }

    public void refreshComplete() {
        loading = false;
    }

    public void loadComplete() {
        loading = false;
    }

    public void showNoMore() {
        footer.setText("没有更多了");
    }

    /** A scroll listener that also hears taps on the list's header. */
    public interface XScrollListener extends AbsListView.OnScrollListener {
        void onHeaderClick(android.view.View header);
    }
}
