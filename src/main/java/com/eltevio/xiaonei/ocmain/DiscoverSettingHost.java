/*
 * Fills in the join-community dialog once CustomDialog has created its view. It builds the logo
 * URL from the community logo and the device and session values in AppConfig, loads it into the
 * icon, prefills the invite code from the activity's appInfo, and sets a hint that marks the code
 * as required for type "4" and optional otherwise. Cancel only closes the dialog. Commit hands the
 * typed code to the activity through JoinConfirmClickListener.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.SearchAppApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.CustomDialog.DialogViewCallback;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.zhuanlingqian.R;

class DiscoverSettingHost implements DialogViewCallback {
    final AssociationInfoActivity activity;
    final Context context;
    /**
     * Community being joined. JoinConfirmClickListener reads its app_kind, and its shequn_type
     * picks the hint below.
     */
    final SearchAppApi.AppDetailInfo info;

    DiscoverSettingHost(AssociationInfoActivity activity, Context context, SearchAppApi.AppDetailInfo appDetailInfo) {
        this.activity = activity;
        this.context = context;
        this.info = appDetailInfo;
    }

    @Override
    public void onViewCreated(View dialogView, CustomDialog dialog) {
        ShapeImageView iconView = (ShapeImageView) dialogView.findViewById(R.id.siv_join_association_dialog_icon);
        TextView nameView = (TextView) dialogView.findViewById(R.id.tv_join_association_dialog_name);
        TextView introduceView = (TextView) dialogView.findViewById(R.id.tv_join_association_dialog_introduce);
        EditText inviteInput = (EditText) dialogView.findViewById(R.id.et_join_association_dialog_invite);
        TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_join_association_dialog_cancel);
        TextView commitView = (TextView) dialogView.findViewById(R.id.tv_join_association_dialog_commit);
        // The arguments are positional, so their order must follow the parameter list of
        // ImageUrlBuilder.build. The URL template comes from the comm_cut_img_url string resource.
        String iconUrl = ImageUrlBuilder
                .build(context, R.string.comm_cut_img_url, info.app_logo,
                        AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getAppVersion(),
                        AppConfig.getInstance().getChannelId(), AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getUid(), AppConfig.getInstance().getDeviceId(),
                        AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getOsVersion(),
                        AppConfig.getInstance().getNetworkType(), AppConfig.getInstance().getScreenSize(),
                        AppConfig.getInstance().getLanguage(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        ImageLoader.load(context, iconUrl, iconView);
        // The title is fixed text, not the community name from info.
        nameView.setText("朋友邀请加入");
        // Both branches prefill the same invite_pw and hide the introduction. Only the hint
        // differs: the code is required for type "4" and optional for any other type, including a
        // null type.
        if ("4".equals(info.shequn_type)) {
            // 私有社群给出提示文字
            inviteInput.setText(activity.appInfo.invite_pw);
            inviteInput.setHint("请输入朋友的邀请码(必填)");
            introduceView.setVisibility(View.GONE);
        } else {
            inviteInput.setText(activity.appInfo.invite_pw);
            inviteInput.setHint("请输入朋友的邀请码(选填)");
            introduceView.setVisibility(View.GONE);
        }
        // Both listeners hold the same dialog, so either button closes it.
        cancelView.setOnClickListener(new DialogDismissListener(this,dialog));
        commitView.setOnClickListener(new JoinConfirmClickListener(this,inviteInput,dialog));
    }
}
