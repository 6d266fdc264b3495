/*
 * Shows a saved snapshot image whose file path arrives in the intent, with a count text also taken
 * from the intent, and offers two actions. Sharing hands that same file path to a OnekeyShare
 * menu. Finishing goes to a listener that receives the info-screen flag. uploadRecruitment is
 * package-visible so collaborators can ask the server to enter the community by app kind;
 * ShareEnterAssociationSubscriber receives the answer.
 */
package com.eltevio.xiaonei.ocmain;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.share.ShareCallback;

import selnotia.zhuanlingqian.R;

/**
 * The recruitment poster just published: the captured card, how many the community has
 * published, sharing it, and closing, which after creating a community enters it.
 */
public class ShareRecruitmentActivity extends BaseFragmentActivity {
    String snapshotPath;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_share_recruitment);
    }

    @Override
    protected void initViews() {
        // Kept in a field because share() later passes this same path as the image to share. If
        // the file cannot be decoded, the image view is left without a bitmap.
        snapshotPath = getIntent().getStringExtra("snapShot_url");
        ((ImageView) findViewById(R.id.iv_share_recruitment)).setImageBitmap(BitmapFactory.decodeFile(snapshotPath));
        ((TextView) findViewById(R.id.tv_share_recruitment_size)).setText(
                getString(R.string.manage_recruit_size, getIntent().getStringExtra("recruit_size")));
        findViewById(R.id.tv_share_recruitment_share).setOnClickListener(v -> share());
        // The flag defaults to false when absent; the listener decides from it what closing does.
        findViewById(R.id.tv_share_recruitment_finish).setOnClickListener(
                new ShareRecruitmentFinishListener(this, getIntent().getBooleanExtra("from_info_activity", false)));
    }

    /**
     * A new menu is built on each tap, so no settings carry over between shares. ShareCallback
     * receives the outcome, and ShareContentCallback is given the chance to adjust the content.
     */
    private void share() {
        OnekeyShare shareMenu = new OnekeyShare();
        shareMenu.setImagePath(snapshotPath);
        shareMenu.setShareType(2);
        shareMenu.setCallback(new ShareCallback(this));
        shareMenu.setShareContentCustomizeCallback(new ShareContentCallback(this));
        shareMenu.show(this);
    }

    /**
     * Only the app kind is sent; both trailing arguments are null.
     */
    final void uploadRecruitment(String appKind) {
        ApiClient.getApiService().enterShequn(appKind, null, null).compose(RxSchedulers.applySchedulers())
                .subscribe(new ShareEnterAssociationSubscriber(this));
    }
}
