/*
 * Builds the "mine" screen as a RecyclerView list: one header item for the signed-in user,
 * followed by menu entries. It keeps the header in step with login state. initViews creates the
 * list, the adapter and the header. refreshUserInfo then either fetches user info through
 * LoginInfoSubscriber, which fills the header and redraws position 0, or clears the header when no
 * user name is stored. Four EventBus events, all delivered on the main thread, lead to
 * refreshUserInfo. Registration happens in onCreateView and is undone in onDestroyView.
 */
package com.eltevio.xiaonei.discover.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.entity.event.AttentionEvent;
import com.eltevio.dgc.entity.event.GeneralRefreshEvent;
import com.eltevio.dgc.entity.event.LoginStatusEvent;
import com.eltevio.dgc.entity.event.SoulRefreshEvent;
import com.eltevio.dgc.main.channel.adapter.ChannelDataList;
import com.eltevio.dgc.main.channel.adapter.MultiTypeAdapter;
import com.eltevio.dgc.util.SpaceItemDecoration;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.waychel.tools.log.Logger;
import selnotia.util.DensityUtil;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MeFragment extends BaseFragment {
    private ChannelDataList items;
    /**
     * Package-private so LoginInfoSubscriber can reach it. The header must stay at index 0,
     * because both update paths notify only position 0.
     */
    MultiTypeAdapter adapter;
    MeHeaderItem header;


    public static MeFragment newInstance() {
        return new MeFragment();
    }

    public MeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, so the check lets
        // onCreateView run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_2;
    }

    @Override
    public void initViews(View rootView) {
        // The header is added first so it lands at position 0, which refreshUserInfo and
        // LoginInfoSubscriber redraw by index.
        items = new ChannelDataList();
        adapter = new MultiTypeAdapter(items);
        header = new MeHeaderItem();
        items.add(header);
        // The third argument is the type code that MenuClickListener switches on to choose the
        // screen to open. It is not a list position; for example, 8 opens the task screen.
        items.add(new MeMenuItem("会员", R.drawable.vipn, 1));
        items.add(new MeMenuItem("钱包", R.drawable.me_wallet_ico, 2));
        items.add(new MeMenuItem("订单", R.drawable.ic_order, 3));
        items.add(new MeMenuItem("创世任务", R.drawable.invite_reward, 8));
        items.add(new MeMenuItem("帮助与反馈", R.drawable.me_feedback_ico, 4));
        if(!"zhuanlingqian".equals("open")&&
                !"zhuanlingqian".equals("xiaoqiao")) {
            items.add(new MeMenuItem("设置", R.drawable.me_setting_ico, 5));
        }
        // Each item class is mapped to the adapter that binds it, so header items and menu items
        // get different views.
        adapter.register(MeHeaderItem.class, new MeHeaderAdapter());
        adapter.register(MeMenuItem.class, new NormalItemAdapter());
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_me_list);
        // Item spacing is 10 dp converted to pixels for the current screen density. The 3 is
        // passed to SpaceItemDecoration as it stands.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getHostContext(), 10.0F), 3));
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refreshUserInfo() {
        if (!TextUtils.isEmpty(AppConfig.getInstance().getUserName())) {
            Logger.debug("userName" + AppConfig.getInstance().getUserName());
            loadUserInfo(AppConfig.getInstance().getUid());
        } else {
            header.userInfo = null;
            adapter.notifyItemChanged(0);
        }
    }

    protected void loadUserInfo(final String userId) {
        // The reply is handled by LoginInfoSubscriber, which updates the header and AppConfig only
        // when the reply reports success. The string "not" is passed as the second argument as it
        // stands.
        ApiClient.getApiService().getUserInfo(userId, "not")
                .compose(bindLifecycle())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new LoginInfoSubscriber(this, userId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ListView getListView() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SoulRefreshEvent refreshEvent) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GeneralRefreshEvent refreshEvent) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStatusEvent loginStatusEvent) {
        Logger.debug("-LoginStatusEvent"+loginStatusEvent);
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AttentionEvent attentionEvent) {
        // Only the "isAttention" action triggers a refresh; any other action is ignored.
        switch (attentionEvent.action){
            case "isAttention":
                refreshUserInfo();
                break;
        }
    }
}
