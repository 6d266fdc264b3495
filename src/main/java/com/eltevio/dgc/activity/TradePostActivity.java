/*
 * Collects the subject in a first step, then hides that step and adds TradePostNextFragment for
 * the rest of the post. publishTrade is public so the next step can send the post. It reads
 * channelId and postKind, which come from the passed Channel, and subject, which comes from the
 * first step, so it relies on the next button having succeeded first.
 */
package com.eltevio.dgc.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.db.bean.Channel;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.content.PublicPostResult;
import com.eltevio.dgc.fragment.TradePostNextFragment;
import com.eltevio.dgc.util.UserHelper;

import selnotia.zhuanlingqian.R;

/**
 * Publishing a trade post (paid knowledge, flea market) in the channel handed in "pindao_info":
 * its title first, then TradePostNextFragment for the price, count, description and photos,
 * which hands them to publishTrade; a members' post when "post_vip" is 1 (the members' area).
 */
public class TradePostActivity extends BaseFragmentActivity {
    /**
     * Stays "" when no "pindao_info" was passed, and in that case "" is sent as the channel id.
     */
    public String channelId = "";
    /**
     * Holds the channel's k_status, which is sent as the post kind. It is 0 when no channel was
     * passed.
     */
    private int postKind;
    private String subject;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_trade_post);
        Channel channel = (Channel) getIntent().getSerializableExtra("pindao_info");
        if (channel != null) {
            channelId = channel.getKind_id();
            postKind = channel.getK_status();
            ((TextView) findViewById(R.id.tv_trade_post_title)).setText(channel.getTitle());
        }
        findViewById(R.id.tv_trade_post_next).setOnClickListener(v -> {
            // Kept in a field because publishTrade, which runs later, sends it as the post's
            // subject.
            subject = ((EditText) findViewById(R.id.et_trade_post_subject)).getText().toString().trim();
            if (TextUtils.isEmpty(subject)) {
                showToast(getString(R.string.posted_new_need_subject));
                return;
            }
            // The first step's views are hidden and the fragment is added into the container, so
            // only the second step is shown.
            findViewById(R.id.ll_trade_post_first).setVisibility(View.GONE);
            TradePostNextFragment next = TradePostNextFragment.newInstance(0f);
            next.setPostData(subject, null, null);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_trade_post_container, next).commit();
        });
    }

    public int getPostKind() {
        return postKind;
    }

    /** Publishes the trade: its price, description with the photos' tags, the photos and how many are offered. */
    public void publishTrade(Object value, String content, String tags, int count) {
        // Turns every [img:id] tag into "id," and keeps any other text. For example,
        // "[img:12][img:34]" gives "12,34,", with a trailing comma.
        String imgIds = tags.replaceAll("\\[img:([^\\]]*)\\]", "$1,");
        // value is sent as its String.valueOf text and count as the number offered. "post_vip" is
        // sent as an int that defaults to 0 when the extra is absent.
        ApiClient.getPostService().publishPost(UserHelper.AppConfig.getInstance().getUid(), subject, content, channelId, "", "", "",
                "0", "0", "", 0, "0", "", String.valueOf(value), imgIds, count, null, postKind, getIntent().getIntExtra("post_vip", 0))
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<PublicPostResult>() {
                    @Override
                    public void onSuccess(PublicPostResult result) {
                        // Only a successful reply closes the screen. Otherwise its message is
                        // shown and the second step stays open for another try.
                        if (result.isRet()) {
                            showToast(getString(R.string.trade_post_published));
                            finish();
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                });
    }
}
