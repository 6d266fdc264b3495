package com.waychel.tools.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for the pull-to-refresh list of the private com.waychel.tools library: a list that
 * asks its listener for the next page when its end is reached (if loading more is on), with a
 * footer line that tells "no data" or an error.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private XListViewListener listener;
    private boolean pullLoadEnable;
    private boolean loading;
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

    public void setDataError(String message) {
        footer.setText(message);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (pullLoadEnable && !loading && listener != null && totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            listener.onLoadMore();
        }
    }

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
