package com.eltevio.dgc;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.CommunityPageApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.discover.DiscoverNewFragment;
import com.eltevio.xiaonei.discover.mine.MeFragment;
import com.eltevio.xiaonei.explore.version.ExploreMainLoginSubscriber;
import com.eltevio.xiaonei.ocmain.association.ShequnNoticeFragment;

import selnotia.zhuanlingqian.R;

/**
 * The home of an entered community: its discover, message and me tabs, switched by the bottom
 * bar, under the community's name and the icon that entering stored.
 */
public class MainActivity extends BaseFragmentActivity {
    /**
     * TABS and fragments match by index. Keep both arrays the same length and order, or a tab
     * opens another tab's fragment.
     */
    private static final int[] TABS = {R.id.tv_community_main_discover, R.id.tv_community_main_message, R.id.tv_community_main_me};
    /**
     * Made once per screen instance and reused on every switch.
     */
    private final Fragment[] fragments = {DiscoverNewFragment.newInstance(), ShequnNoticeFragment.newInstance(), MeFragment.newInstance()};
    private Fragment current;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_community_main);
        String icon = AppConfig.getInstance().getString("app_icon");
        // No stored icon leaves the layout's own image; a stored one is loaded at 200 by 200.
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.load(this, ImageUrlBuilder.build(this, R.string.comm_cut_img_url, icon, 200, 200), (ImageView) findViewById(R.id.iv_community_main_icon));
        }
    }

    @Override
    protected void initViews() {
        // A recreated screen has its old tabs restored; they give way to this screen's own.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            // commitNow finishes each removal before switchTab adds this screen's own fragments.
            getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
        }
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> switchTab(index));
        }
        // The discover tab is shown first.
        switchTab(0);
    }

    /** The community's name, as its page has it, and the user's session values there, as the explore home stores them. */
    @Override
    protected void loadData() {
        ApiClient.getApiService().getUserInfo(AppConfig.getInstance().getUid(), "not").compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new ExploreMainLoginSubscriber(this));
        ApiClient.getApiService().getShequnPage(AppConfig.getInstance().getAppKind()).compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<CommunityPageApi>() {
                    @Override
                    public void onSuccess(CommunityPageApi page) {
                        // The name is set only on success; otherwise the layout's text stays.
                        if (page.isRet()) {
                            ((TextView) findViewById(R.id.tv_community_main_name)).setText(page.getApp_name());
                        }
                    }
                });
    }

    /** Shows the tab's fragment at the given bar position and hides the one shown before. */
    void switchTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first switch nothing is shown yet.
        if (current != null) {
            transaction.hide(current);
        }
        // A fragment is added once and later only shown or hidden, so a tab keeps its state
        // between switches.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_community_main_content, fragments[index]);
        }
        // commitNow makes isAdded true before the next switch asks it.
        transaction.commitNow();
        current = fragments[index];
        // Only the chosen tab's entry is marked selected.
        for (int i = 0; i < TABS.length; i++) {
            findViewById(TABS[i]).setSelected(i == index);
        }
    }
}
