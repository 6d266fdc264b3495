/*
 * Fills the custom join dialog's view once it is created. It looks up the icon, title,
 * description, invite input and both buttons, loads the association logo, and prefills the invite
 * input with the code the recruitment screen has already fetched. joinType decides the input hint
 * and whether the description is hidden. The cancel and commit listeners are both given this
 * callback, and the commit listener reads activity and associationId from it.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.zhuanlingqian.R;

class JoinAssociationDialogCallback implements CustomDialog.DialogViewCallback {
    final RecruitmentActivity activity;
    final Context context;
    final String logoUrl;
    final int joinType;
    final String associationId;


    JoinAssociationDialogCallback(RecruitmentActivity activity, Context context,
                                  String logoUrl, int joinType, String associationId) {
        this.activity = activity;
        this.context = context;
        this.logoUrl = logoUrl;
        this.joinType = joinType;
        this.associationId = associationId;
    }

    @Override
    public void onViewCreated(View view, CustomDialog dialogBuilder) {
        ShapeImageView imageView = (ShapeImageView) view.findViewById(R.id.siv_join_association_dialog_icon);
        TextView titleTextView = (TextView) view.findViewById(R.id.tv_join_association_dialog_name);
        TextView contentTextView = (TextView) view.findViewById(R.id.tv_join_association_dialog_introduce);
        final EditText passwordEditText = (EditText) view.findViewById(R.id.et_join_association_dialog_invite);
        TextView cancelTextView = (TextView) view.findViewById(R.id.tv_join_association_dialog_cancel);
        TextView commitTextView = (TextView) view.findViewById(R.id.tv_join_association_dialog_commit);
        // The logo id is expanded into a full URL with the current session and device values from
        // AppConfig, built the same way as the logo on the recruitment screen.
        String url = ImageUrlBuilder.build(context,
                R.string.comm_cut_img_url,
                logoUrl,
                AppConfig.getInstance().getAppKind(),
                AppConfig.getInstance().getUid(),
                AppConfig.getInstance().getSessionId(),
                AppConfig.getInstance().getDeviceId(),
                AppConfig.getInstance().getChannelId(),
                AppConfig.getInstance().getShequnId(),
                AppConfig.getInstance().getLongitude(),
                AppConfig.getInstance().getLatitude(),
                AppConfig.getInstance().getAppVersion(),
                AppConfig.getInstance().getPhoneModel(),
                AppConfig.getInstance().getOsVersion(),
                Constants.XQ_INNER_VER,
                "selnotia_zhuanlingqian");
        ImageLoader.loadIcon(context, url, imageView);
        // The input gets the value invitePassword holds at the moment the view is created; later
        // changes to that field are not copied into it.
        passwordEditText.setText(activity.invitePassword);
        titleTextView.setText("朋友邀请加入");
        // Type 4 marks the invite code as required and type 2 as optional, and both hide the
        // description. Any other type keeps the description visible and the layout's own hint.
        if (4 == joinType) {
            passwordEditText.setHint("请输入朋友的邀请码(必填)");
            contentTextView.setVisibility(View.GONE);
        } else if (joinType == 2) {
            passwordEditText.setHint("请输入朋友的邀请码(选填)");
            contentTextView.setVisibility(View.GONE);
        }
        cancelTextView.setOnClickListener(new DialogDismissClickListener(this, dialogBuilder));
        commitTextView.setOnClickListener(new JoinAssociationCommitClickListener(this, passwordEditText, dialogBuilder));

    }
}
