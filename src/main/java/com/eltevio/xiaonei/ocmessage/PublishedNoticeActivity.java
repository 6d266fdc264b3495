/*
 * Shows the published community notices in a ListView backed by NoticeAdapter over the notices
 * list. initViews binds the back button to PublishedNoticeBackClickListener, attaches the adapter
 * and then starts the request. getOcAnnounceList results go to PublishedNoticeSubscriber, which
 * receives this activity. The notices and noticeAdapter fields are package-private, so classes in
 * this package can reach them.
 */
package com.eltevio.xiaonei.ocmessage;

import android.os.Build;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.OCShequnNoticeApi;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.xiaonei.ocmessage.adapter.NoticeAdapter;
import com.waychel.tools.util.SystemBarTint;
import com.eltevio.dgc.util.ThemeUtils;

import java.util.ArrayList;

import selnotia.zhuanlingqian.R;

public class PublishedNoticeActivity extends BaseFragmentActivity {
    private ImageView backButton;
    private ListView listView;

    NoticeAdapter noticeAdapter;
    /**
     * Created with the field, so the adapter built in initViews gets a non-null list to display
     * from the start.
     */
    ArrayList<OCShequnNoticeApi.ShequnNoticeEntity> notices = new ArrayList<OCShequnNoticeApi.ShequnNoticeEntity>();

    @Override
    protected void initStatusBarLayout() {
        // Sets the layout first so that the findViewById calls in initViews resolve the back
        // button and list.
        setContentView(R.layout.activity_published_notice);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint mTintManager = new SystemBarTint(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                mTintManager.setStatusBarTintResource(R.color.xn_title_bg_color);
            } else {
                mTintManager.setStatusBarTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        backButton = (ImageView)findViewById(R.id.iv_activity_published_notice_back);
        backButton.setOnClickListener(new PublishedNoticeBackClickListener(PublishedNoticeActivity.this));
        listView = (ListView)findViewById(R.id.lv_activity_published_notice);
        noticeAdapter = new NoticeAdapter(PublishedNoticeActivity.this, notices);
        listView.setAdapter(noticeAdapter);

        // The request starts here, after the adapter is bound, so loadData has nothing left to do.
        loadNotices();
    }

    /**
     * Runs the request through the RxSchedulers transformer and hands results to a subscriber that
     * holds this activity.
     */
    private void loadNotices() {
        // The "yes" argument is passed as is to getOcAnnounceList.
        ApiClient.getApiService().getOcAnnounceList("yes").compose(RxSchedulers.applySchedulers())
                .subscribe(new PublishedNoticeSubscriber(PublishedNoticeActivity.this));
    }

    /**
     * Left empty because the notices are requested from initViews.
     */
    @Override
    protected void loadData() {

    }
}
