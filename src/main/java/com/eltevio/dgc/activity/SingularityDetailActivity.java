/*
 * Shows a paged feed for one navigation category that arrives in the launching intent, and lets
 * the user publish into that category. The intent's NavigationType sets the title, the publish
 * button's label and a numeric publish type. loadNavigationList fetches pages into
 * SingularityAdapter, and onRefresh and onLoadMore steer it through the shared pageIndex and
 * isRefreshing fields. A publish tap runs a chain of server checks: requestSignCheck, then
 * requestPostCount, then getPostIntent picks the posting screen from the returned channel's
 * k_status, and a failure at a step shows a dialog instead. The function icon asks for
 * confirmation in a dialog before it requests a status message from the server.
 */
package com.eltevio.dgc.activity;

import android.content.Intent;
import android.os.Build;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.db.bean.Channel;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.channel.business.PostGoodsActivity;
import com.eltevio.dgc.channel.date.PostDateActivity;
import com.eltevio.dgc.channel.file.PostFileActivity;
import com.eltevio.dgc.channel.fm.PostFmActivity;
import com.eltevio.dgc.channel.main.ChannelMainActivity;
import com.eltevio.dgc.entity.api.AppNavigationApi;
import com.eltevio.dgc.entity.api.CheckPostCountApi;
import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.dgc.entity.api.DynamicCheckApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.main.adapter.home.SingularityAdapter;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.CustomDialog;
import com.waychel.tools.util.SystemBarTint;
import com.waychel.tools.widget.listview.XListView;

import java.util.List;

import selnotia.zhuanlingqian.R;

public class SingularityDetailActivity extends BaseFragmentActivity implements XListView.XListViewListener {
    /**
     * Type code chosen from the navigation name in initView and carried through the check chain to
     * showPermissionDialog; it stays at its default 0 for "动态" or for any name the switch does not
     * list.
     */
    int publishType;
    AppNavigationApi.NavigationType navigationType;

    TextView publishView;
    DiscoverNewApi.DiscoverNewEntity discoverEntity;
    XListView listView;
    SingularityAdapter adapter;
    /**
     * Next page to request; onRefresh resets it to 0 and each successful load moves it forward by
     * one.
     */
    int pageIndex;
    /**
     * True only for loads started by onRefresh; it goes to the adapter with each page and decides
     * whether the pull-to-refresh header is closed.
     */
    boolean isRefreshing;
    private ImageView functionView;
    private String detailUrl;

    @Override
    protected void initLayout() {
        // Status and navigation bars are tinted only on API 19 and up; the light-status-bar result
        // picks the title-bar colour, otherwise black.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_singularity_detail);
    }

    @Override
    protected void initView() {
        // The "extra_data" extra must be present: the switch below and initData read its fields
        // without a null check.
        navigationType = getIntent().getParcelableExtra("extra_data");
        findViewById(R.id.iv_back).setOnClickListener(v -> SingularityDetailActivity.this.finish());
        publishView = (TextView) findViewById(R.id.tv_publish);
        // Maps the category's display name to the publish button label and type code, e.g. "问答"
        // gives the label "发问答" and type 4. "动态" sets only the label and leaves the type at 0; a
        // name not listed keeps the layout's label and type 0.
        switch (navigationType.n_name) {
            case "付费知识":
                publishView.setText("发知识");
                publishType = 6;
                break;
            case "FM音频":
                publishView.setText("发音频");
                publishType = 5;
                break;
            case "问答":
                publishView.setText("发问答");
                publishType = 4;
                break;
            case "付费文件":
                publishView.setText("发文件");
                publishType = 7;
                break;
            case "约服务":
                publishView.setText("发服务");
                publishType = 9;
                break;
            case "小买卖":
                publishView.setText("发商品");
                publishType = 8;
                break;
            case "图文":
                publishView.setText("发图文");
                publishType = 2;
                break;
            case "短视频":
                publishView.setText("拍摄");
                publishType = 3;
                break;
            case "动态":
                publishView.setText("发动态");
                break;
        }
        // The lambda reads publishType when tapped, so it sends the value the switch left, not a
        // copy taken here.
        publishView.setOnClickListener(v -> requestSignCheck(publishType));

        ((TextView) findViewById(R.id.tv_title)).setText(navigationType.n_name);

        listView = (XListView) findViewById(R.id.x_list_view);
        adapter = new SingularityAdapter(SingularityDetailActivity.this);
        listView.setPullRefreshEnable(true);
        // Placeholder text that stays in the list view until the first page arrives.
        listView.setDataError(getString(R.string.oc_x_list_view_loading));
        listView.setXListViewListener(SingularityDetailActivity.this);
        listView.setAdapter(adapter);
        // Both scroll callbacks are empty; paging comes through the XListViewListener methods
        // onRefresh and onLoadMore.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        functionView = (ImageView) findViewById(R.id.iv_activity_singularity_detail_function);
        functionView.setOnClickListener(v -> showStatusDialog());
    }

    @Override
    protected void initData() {
        detailUrl = getString(R.string.huashuo_main_tj_post_url) + UserHelper.AppConfig.getInstance().getUid() + navigationType.n_name;
        // The first load runs with pageIndex still 0 and isRefreshing false.
        loadNavigationList();
    }

    /**
     * 弹出提示框，确认后请求状态
     */
    final void showStatusDialog() {
        CustomDialog statusDialog = new CustomDialog();
        statusDialog.setLayoutId(R.layout.dialog_single_button).setConvertListener((holder, dialog) ->
                holder.getView(R.id.tv_ok).setOnClickListener(v -> {
                    statusDialog.dismiss();
                    requestAppStatus();
                })).show(getSupportFragmentManager(), "dialog_single_button");
    }

    /**
     * Shows the server's message as a toast whatever ret it carries; bindToLifecycle ends the
     * subscription with the activity's lifecycle.
     */
    final void requestAppStatus() {
        ApiClient.getApiService().checkStatus().compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new ApiObserver<ResultApi>() {
            @Override
            public void onSuccess(ResultApi object) {
                showToast(SingularityDetailActivity.this, object.getMsg());
            }
        });
    }

    /**
     * 请求统计店家发布分类数量
     */
    private void requestPostCount(final int type) {
        // Second gate of the publish flow. ret 0 means posting is allowed, and the returned
        // Channel picks the screen. Any other ret shows the server message in a permission dialog
        // titled with the category name.
        ApiClient.getApiService().checkPostCount(UserHelper.AppConfig.getInstance().getUid()).compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new ApiObserver<CheckPostCountApi>() {
            @Override
            public void onSuccess(CheckPostCountApi object) {
                if (object.getRet() == 0) {
                    startActivity(getPostIntent(object.getChannel()));
                } else {
                    showPermissionDialog(navigationType.n_name, object.getMsg(), type);
                }
            }
        });
    }

    /**
     * 提示权限弹窗
     */
    final void showPermissionDialog(final String title, final String content, final int type) {
        CustomDialog customDialog = new CustomDialog();
        customDialog.setLayoutId(R.layout.dialog_single_button).setConvertListener((viewHolder, dialog) -> {
            TextView titleView = viewHolder.getView(R.id.tv_title);
            titleView.setText(title);
            TextView contentView = viewHolder.getView(R.id.tv_content);
            contentView.setText(content);
            // Only goods (8) and service (9) types are redirected after OK; for every other type
            // the button just closes the dialog.
            viewHolder.getView(R.id.tv_ok).setOnClickListener(v -> {
                customDialog.dismiss();
                //如果为商品或者服务则分别跳到对应页面
                if (type == 8) {
                    //商品
                    startActivity(new Intent(SingularityDetailActivity.this, TradePostActivity.class));
                } else if (type == 9) {
                    //服务
                    startActivity(new Intent(SingularityDetailActivity.this, PostedNewActivity.class));
                }
            });
        }).show(getSupportFragmentManager(), "dialog_single_button");
    }

    /**
     * 请求签名校验
     */
    private void requestSignCheck(final int type) {
        // First gate of the publish flow. A nonzero ret opens showCheckDialog with the whole
        // response and stops there. Only ret 0 goes on to requestPostCount with the same type.
        ApiClient.getApiService().checkAddDynamic(UserHelper.AppConfig.getInstance().getUid()).compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new ApiObserver<DynamicCheckApi>() {

            @Override
            public void onSuccess(DynamicCheckApi object) {
                if (object.getRet() != 0) {
                    showCheckDialog(object);
                    return;
                }
                requestPostCount(type);
            }
        });
    }

    /**
     * 根据频道类型选择对应的发布页面
     */
    private Intent getPostIntent(Channel channel) {
        // Extras put before the switch reach whichever screen is chosen.
        Intent intent = new Intent();
        intent.putExtra("page", "section_main");
        intent.putExtra("pindao_info", channel);
        // k_status picks the screen, and several codes share one, e.g. 32 and 64 both open
        // TradePostActivity and 1024 and 8192 both open PostFileActivity. The default case sets no
        // class.
        switch (channel.getK_status()) {
            case 0:
            case 1:
            case 8:
                intent.setClass(this, PostedNewActivity.class);
                break;
            case 2:
                intent.setClass(this, PicCirclePostActivity.class);
                // Only some targets get extra data: the picture post screen gets activity_action
                // 2, and the FM and channel screens get kind_id.
                intent.putExtra("activity_action", 2);
                break;
            case 4:
                intent.setClass(this, PostFmActivity.class);
                intent.putExtra("kind_id", channel.getKind_id());
                break;
            case 32:
            case 64:
                intent.setClass(this, TradePostActivity.class);
                break;
            case 128:
            case 2048:
                intent.setClass(this, ChannelMainActivity.class);
                intent.putExtra("from", "_section_fragment");
                intent.putExtra("kind_id", channel.getKind_id());
                break;
            case 256:
                intent.setClass(this, PostDateActivity.class);
                break;
            case 512:
                intent.setClass(this, PostGoodsActivity.class);
                break;
            case 1024:
            case 8192:
                intent.setClass(this, PostFileActivity.class);
                break;
            default:
                break;
        }
        return intent;
    }

    /**
     * 根据提示信息决定是否跳转到下载页
     */
    private void showCheckDialog(final DynamicCheckApi version) {
        CustomDialog checkDialog = new CustomDialog();
        // Cancel only closes; OK closes and passes the check response to the adapter's
        // downLoadSign.
        checkDialog.setLayoutId(R.layout.dialog_two_button).setConvertListener((vh, dialog) -> {
            vh.getView(R.id.tv_cancel).setOnClickListener(v -> checkDialog.dismiss());

            vh.getView(R.id.tv_ok).setOnClickListener(v -> {
                checkDialog.dismiss();
                adapter.downLoadSign(version);
            });
        }).show(getSupportFragmentManager(), "dialog_single_button");
    }

    private void loadNavigationList() {
        // Requests page pageIndex with a page size of 15, filtered by the navigation's type, vip
        // and n_value.
        ApiClient.getApiService().getNavigationList(UserHelper.AppConfig.getInstance().getSessionId(), true, "yes", "yes", "navigation", navigationType.type, navigationType.vip, navigationType.n_value, pageIndex, 15)
                .compose(bindToLifecycle())
                .compose(RxSchedulers.applySchedulers()).subscribe(new ApiObserver<DiscoverNewApi>() {
            @Override
            public void onSuccess(DiscoverNewApi object) {
                if (object.getRet() == 0) {
                    List<DiscoverNewApi.DiscoverNewEntity> list = object.getList();
                    if (list != null && !list.isEmpty()) {
                        // The first entry of list is kept in discoverEntity and given to the
                        // adapter; a null or empty list leaves the earlier entity in place.
                        discoverEntity = list.get(0);
                        adapter.setDiscoverApi(discoverEntity);
                    }
                    // isRefreshing tells the adapter whether this page came from a
                    // pull-to-refresh.
                    adapter.setAdapter(object.getNew_list(), isRefreshing);
                    pageIndex++;
                    // Load-more stays on while the server's total exceeds the rows in the adapter,
                    // e.g. a total of 40 with 30 shown keeps it on, and 30 of 30 turns it off.
                    listView.setPullLoadEnable(object.getPages().getTotal_count() > adapter.getCount());

                    listView.loadComplete();
                    if (isRefreshing) listView.refreshComplete();
                } else {
                    // On a nonzero ret pageIndex is not advanced, so the next load asks for the
                    // same page again.
                    showToast(SingularityDetailActivity.this, object.getMsg());
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Restarts at page 0 and turns off load-more until the response turns it back on, so a
        // load-more cannot start while the refresh is pending.
        pageIndex = 0;
        isRefreshing = true;
        listView.setPullLoadEnable(false);
        loadNavigationList();
    }

    @Override
    public void onLoadMore() {
        // Keeps pageIndex as it is, which the last successful load already moved to the next page.
        isRefreshing = false;
        loadNavigationList();
    }

}
