/*
 * Drives the community explore page. It binds a fixed set of header views and clickable rows, then
 * fires three requests without waiting between them: community info, the community's bonus balance
 * and the current user's info, each handled by its own subscriber that receives this fragment. The
 * fragment stays registered on the default EventBus from initViews until onDestroy. While
 * registered, a posted "app_desc_successful" string repeats the same three requests. Row clicks
 * are delegated to listener classes that are also handed this fragment.
 */
package com.eltevio.xiaonei.explore.version.dynamic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.entity.api.RecommendShequnMoreInfoApi;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 探索界面-社群主
 */
public class ExploreAssociationFragment extends com.eltevio.dgc.activity.basic.BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_explore_association;
    }

    /**
     * Does nothing; loading starts at the end of initViews instead.
     */
    @Override
    public void onLazyLoad() {

    }

    /**
     * These fields are package-private, so classes in this package that are handed this fragment
     * can read and update them.
     */
    ShapeImageView icon;
    TextView nameView, timeView, memberView, vipView, contentView, flowView, earningsView, profitView;
    /**
     * Private: these rows are used only in initViews, to attach click listeners.
     */
    private RelativeLayout earningsLayout, profitLayout, manageLayout, introduceLayout, tagLayout, inviteLayout;
    private LinearLayout memberLayout;
    String title;
    RecommendShequnMoreInfoApi recommendApi;
    LoadingDialog loadingDialog;
    LoginAutoApi loginAutoApi;

    /**
     * loadData at the end needs loadingDialog, which is created first here.
     */
    @Override
    public void initViews(View root) {
        loadingDialog = new LoadingDialog(getHostContext());
        icon = (ShapeImageView) root.findViewById(R.id.siv_fragment_explore_association_icon);
        nameView = (TextView) root.findViewById(R.id.tv_fragment_explore_association_name);
        timeView = (TextView) root.findViewById(R.id.tv_fragment_explore_association_time);
        memberView = (TextView) root.findViewById(R.id.tv_fragment_explore_association_member);
        vipView = (TextView) root.findViewById(R.id.tv_fragment_explore_association_vip);
        contentView = (TextView) root.findViewById(R.id.tv_fragment_explore_association_content);
        flowView = (TextView) root.findViewById(R.id.tv_fragment_explore_association_liushui);
        earningsView = (TextView) root.findViewById(R.id.tv_fragment_explore_association_earnings);
        profitView = (TextView) root.findViewById(R.id.tv_fragment_explore_association_profit);

        earningsLayout = (RelativeLayout) root.findViewById(R.id.rl_fragment_explore_association_earnings);
        profitLayout = (RelativeLayout) root.findViewById(R.id.rl_fragment_explore_association_profit);
        manageLayout = (RelativeLayout) root.findViewById(R.id.rl_fragment_explore_association_manage);
        introduceLayout = (RelativeLayout) root.findViewById(R.id.rl_fragment_explore_association_introduce);
        tagLayout = (RelativeLayout) root.findViewById(R.id.rl_fragment_explore_association_tag);
        inviteLayout = (RelativeLayout) root.findViewById(R.id.rl_fragment_explore_association_invite);
        memberLayout = (LinearLayout) root.findViewById(R.id.ll_fragment_explore_association_member);

        // Paired with the unregister in onDestroy. While registered, every String posted on the
        // default bus reaches onEventMainThread.
        EventBus.getDefault().register(this);

        earningsLayout.setOnClickListener(new OpenAssociationListener(this));
        profitLayout.setOnClickListener(new AccountClickListener(this));
        manageLayout.setOnClickListener(new ManageClickListener(this));

        introduceLayout.setOnClickListener(new DescClickListener(this));

        tagLayout.setOnClickListener(new OperationTagClickListener(this));
        inviteLayout.setOnClickListener(new InviteClickListener(this));
        memberLayout.setOnClickListener(new MemberClickListener(this));
        loadData();
    }

    /**
     * One loading dialog covers all three requests. They are started back to back, so their
     * replies can arrive in any order.
     */
    private void loadData() {
        loadingDialog.showLoading(getResources().getString(R.string.oc_loading));
        ApiClient.getApiService().getShequnInfo(AppConfig.getInstance().getCommunityId()).compose(RxSchedulers.applySchedulers()).subscribe(new MoreInfoSubscriber(this));
        loadAssociationDetail();
        loadMemberStatus();
    }

    private void loadMemberStatus() {
        ApiClient.getApiService().getUserInfo(AppConfig.getInstance().getUserId(), "not").compose(RxSchedulers.applySchedulers()).subscribe(new BossInfoSubscriber(this));
    }


    private void loadAssociationDetail() {
        ApiClient.getPayService().bonusBalance(AppConfig.getInstance().getCommunityId()).compose(RxSchedulers.applySchedulers()).subscribe(new BalanceSubscriber(this));
    }


    @Override
    public void onDestroy() {
        // The isRegistered check skips the unregister call when this fragment was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the reload may touch views; strings other
     * than "app_desc_successful" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String action) {
        switch (action) {
            case "app_desc_successful":
                // Re-runs all three requests and shows the loading dialog again, refreshing the
                // whole page.
                loadData();
                break;
        }
    }

    public static ExploreAssociationFragment newInstance() {
        return new ExploreAssociationFragment();
    }

    /**
     * This page exposes no ListView; callers of getListView get null.
     */
    @Override
    public ListView getListView() {
        return null;
    }
}
