/*
 * Binds the single header row of the user's profile page in a RecyclerView built on
 * BaseChannelAdapter. createHeaderHolder inflates the row and keeps the parent's context;
 * bindMeHeader fills it either as a login prompt or with the stored user's avatar, counts, badges
 * and certification text, then starts a request that writes the invite code into the row. Every
 * tappable part of the row routes to onClick, which sends users without a session to login and
 * otherwise picks a target activity by view id. The user object from the last bind is kept so
 * onClick can hand it to the edit screen.
 */
package com.eltevio.xiaonei.discover.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.api.RxSchedulers;
import com.eltevio.api.ApiClient;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.ActsListActivity;
import com.eltevio.dgc.activity.ApplyForVActivity;
import com.eltevio.dgc.activity.HistoryActivity;
import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.activity.MoreInfoWebViewActivity;
import com.eltevio.dgc.activity.MyFileActivity;
import com.eltevio.dgc.activity.PersonalInfoActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.dgc.personal.PersonalActivity;
import com.eltevio.dgc.personal.VisitorActivity;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.xiaonei.ocmain.BeforeJoinRecommendAssociationActivity;

import selnotia.zhuanlingqian.R;

public class MeHeaderAdapter extends BaseChannelAdapter implements View.OnClickListener {

    /**
     * Taken from the parent when a holder is created; bindMeHeader uses it to build and load the
     * avatar URL, so a bind needs an earlier createHeaderHolder.
     */
    private Context context;
    /**
     * Set only when a bind carries a user and kept across later binds; onClick passes it with the
     * edit action, and it stays null if no user was ever bound.
     */
    private LoginAutoApi userInfo;

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume this adapter only receives its own holder type and MeHeaderItem items;
        // anything else throws ClassCastException.
        bindMeHeader((MeHeaderViewHolder)holder, (MeHeaderItem)item);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHeaderHolder(inflater, parent);
    }

    @NonNull
    protected MeHeaderViewHolder createHeaderHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        return new MeHeaderViewHolder(inflater.inflate(R.layout.item_me_header, parent, false));
    }

    protected void bindMeHeader(@NonNull MeHeaderViewHolder holder, @NonNull MeHeaderItem item) {
        // No user means a logged-out row: only the login prompt shows, and it gets its own
        // listener.
        if (item.userInfo == null) {
            holder.loginText.setVisibility(View.VISIBLE);
            holder.loggedInLayout.setVisibility(View.GONE);
            holder.editText.setVisibility(View.GONE);
            holder.loginText.setOnClickListener(new LoginClickListener(this));
        } else {
            userInfo = item.userInfo;
            holder.loginText.setVisibility(View.GONE);
            holder.loggedInLayout.setVisibility(View.VISIBLE);
            holder.editText.setVisibility(View.VISIBLE);
            String imgUrl = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, item.userInfo.getImg_id(), 200, 200, false,
                    AppConfig.getInstance().getChannelId(),
                    AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getDeviceModel(),
                    AppConfig.getInstance().getOsVersion(),
                    AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getAppKind(),
                    AppConfig.getInstance().getAppVersion(),
                    AppConfig.getInstance().getVersionCode(),
                    AppConfig.getInstance().getNetworkType(),
                    AppConfig.getInstance().getScreenSize(),
                    AppConfig.getInstance().getLocale(),
                    Constants.XQ_INNER_VER,
                    "YOUR_APP_ID");
            ImageLoader.load(context, imgUrl, holder.avatarImage);
            holder.nameText.setText(item.userInfo.getName());
            holder.watchingNumText.setText(item.userInfo.getFollow_cnt());
            holder.fansNumText.setText(item.userInfo.getFollowed_cnt());
            // apply_v_status is parsed as an int only when non-empty; 1 shows the V badge, any
            // other number hides it, and a non-numeric value throws NumberFormatException.
            if (!TextUtils.isEmpty(AppConfig.getInstance().getString("apply_v_status"))) {
                holder.vLogoImage.setVisibility(Integer.parseInt(AppConfig.getInstance().getString("apply_v_status")) == 1 ? View.VISIBLE : View.GONE);
            } else {
                holder.vLogoImage.setVisibility(View.GONE);
            }

            // The VIP flag becomes 1 only when getVip is exactly "1"; values such as "0", "2" or
            // null give 0.
            holder.flowLayout.setFlags(item.userInfo.is_boss, AppConfig.getInstance().getUserPm(), AppConfig.getInstance().getUserLevel(), "1".equals(item.userInfo.getVip()) ? 1 : 0);
            // A pm of "-2" or "0" shows the management entry; other values read auth_status, where
            // 1 shows the certified name and any other number the prompt to certify. auth_status
            // must be numeric, or parseInt throws.
            if ("-2".equals(userInfo.getPm()) || "0".equals(userInfo.getPm())) {
                holder.vLabelText.setText("社群认证：");
                holder.vButtonText.setText("加V管理");
            } else {
                if (Integer.parseInt(userInfo.getAuth_status()) == 1) {
                    holder.vLabelText.setText("社群认证：");
                    holder.vButtonText.setText(userInfo.getAuth_name());
                } else {
                    holder.vLabelText.setText("社群认证：未认证，");
                    holder.vButtonText.setText("立即认证");
                }
            }
        }

        // Runs on every bind and in both states, using the app kind and uid from AppConfig rather
        // than the bound user, so each rebind issues a new request.
        loadInviteCode(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(), holder.inviteCodeText);

        // Listeners are set after both branches, so the logged-out row's other views also reach
        // onClick, which then opens login.
        holder.vButtonText.setOnClickListener(this);
        holder.avatarImage.setOnClickListener(this);
        holder.fileLayout.setOnClickListener(this);
        holder.readLayout.setOnClickListener(this);
        holder.collectionLayout.setOnClickListener(this);
        holder.editText.setOnClickListener(this);
        holder.fansLayout.setOnClickListener(this);
        holder.watchLayout.setOnClickListener(this);
        holder.itemView.setOnClickListener(this);
        holder.inviteLayout.setOnClickListener(this);
    }

    private void loadInviteCode(String applyId,String userId,TextView textView) {
        // Not bound to any lifecycle; when the response arrives the subscriber writes into the
        // TextView it was given.
        ApiClient.getApiService().getInvitePassword(applyId, userId)
                .compose(RxSchedulers.applySchedulers()).subscribe(new InvitePwSubscriber(this,textView));
    }

    @Override
    public void onClick(View v) {
        // A null or empty session id opens login and stops, so the switch below runs only with a
        // session.
        if (TextUtils.isEmpty(AppConfig.getInstance().getSessionId())) {
            v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
            return;
        }
        Intent mIntent = new Intent();
        // Every target gets to_uid set to the current uid, whichever view was tapped.
        mIntent.putExtra("to_uid", AppConfig.getInstance().getUid());
        switch (v.getId()) {
            case R.id.siv_user_icon:
                mIntent.putExtra("user_id", AppConfig.getInstance().getUid());
                mIntent.setClass(v.getContext(), PersonalActivity.class);
                break;
            case R.id.tv_edit:
                mIntent.putExtra("user_info_data", userInfo);
                mIntent.setClass(v.getContext(), PersonalInfoActivity.class);
                break;

            case R.id.tv_item_me_header_v:
                // Reads the user level stored in AppConfig, not the bound user's pm: -2 or 0 opens
                // a web page whose address is placed in a Bundle under the data extra; otherwise
                // the session decides between login and ApplyForVActivity.
                if (AppConfig.getInstance().getUserPm() == -2 || AppConfig.getInstance().getUserPm() == 0) {//加v管理
                    mIntent.setClass(v.getContext(), MoreInfoWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("load_url", "http://support.example/2tcrC");
                    mIntent.putExtra("data", bundle);
                } else if (AppConfig.getInstance().getSessionId() == null || AppConfig.getInstance().getSessionId().length() <= 0) {
                    mIntent.setClass(v.getContext(), LoginActivity.class);
                } else {
                    mIntent.setClass(v.getContext(), ApplyForVActivity.class);
                }
                break;
            case R.id.ll_me_header:
                mIntent.putExtra("user_id", AppConfig.getInstance().getUid());
                mIntent.setClass(v.getContext(), PersonalActivity.class);
                break;
            case R.id.ll_watch:
                mIntent.setClass(v.getContext(), VisitorActivity.class);
                mIntent.putExtra("user_id", AppConfig.getInstance().getUid());
                // Both counts open the same screen; cur_selected_tab picks tab 0 for watching and
                // tab 1 for fans.
                mIntent.putExtra("cur_selected_tab", 0);
                break;
            case R.id.ll_fans:
                mIntent.setClass(v.getContext(), VisitorActivity.class);
                mIntent.putExtra("user_id", AppConfig.getInstance().getUid());
                mIntent.putExtra("cur_selected_tab", 1);
                break;
            case R.id.ll_collection:
                mIntent.setClass(v.getContext(), ActsListActivity.class);
                break;
            case R.id.ll_read:
                mIntent.setClass(v.getContext(), HistoryActivity.class);
                break;
            case R.id.ll_file:
                mIntent.putExtra("can_edit", true);
                mIntent.setClass(v.getContext(), MyFileActivity.class);
                break;
            case R.id.rl_item_me_header_invite:
                mIntent.setClass(v.getContext(), BeforeJoinRecommendAssociationActivity.class);
                mIntent.putExtra("shequn_app_kind", AppConfig.getInstance().getAppKind());
                mIntent.putExtra("from_other", true);
                break;

            default:
                break;
        }
        // A single startActivity serves every case, using the class and extras set in the switch.
        v.getContext().startActivity(mIntent);
    }

    /**
     * Looks each child view up once when the holder is created, so later binds reuse the
     * references.
     */
    public class MeHeaderViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ShapeImageView avatarImage;
        TextView loginText;
        TextView nameText;
        TextView watchingNumText;
        TextView fansNumText;
        RelativeLayout loggedInLayout;
        FlagLinearLayout flowLayout;
        ImageView vLogoImage;
        LinearLayout collectionLayout;
        LinearLayout readLayout;
        LinearLayout fileLayout;
        TextView editText;
        LinearLayout watchLayout;
        LinearLayout fansLayout;
        TextView vLabelText;
        TextView vButtonText;
        RelativeLayout inviteLayout;
        TextView inviteCodeText;

        public MeHeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarImage = (ShapeImageView) itemView.findViewById(R.id.siv_user_icon);
            loginText = (TextView) itemView.findViewById(R.id.tv_login_in);
            nameText = (TextView) itemView.findViewById(R.id.tv_user_name);
            watchingNumText = (TextView) itemView.findViewById(R.id.tv_watching_num);
            fansNumText = (TextView) itemView.findViewById(R.id.tv_fans_num);
            loggedInLayout = (RelativeLayout) itemView.findViewById(R.id.rl_logined);
            flowLayout = (FlagLinearLayout) itemView.findViewById(R.id.flowlayout);
            vLogoImage = (ImageView) itemView.findViewById(R.id.iv_v_logo);
            collectionLayout = (LinearLayout) itemView.findViewById(R.id.ll_collection);
            readLayout = (LinearLayout) itemView.findViewById(R.id.ll_read);
            fileLayout = (LinearLayout) itemView.findViewById(R.id.ll_file);
            editText = (TextView) itemView.findViewById(R.id.tv_edit);
            watchLayout = (LinearLayout) itemView.findViewById(R.id.ll_watch);
            fansLayout = (LinearLayout) itemView.findViewById(R.id.ll_fans);
            vLabelText = (TextView) itemView.findViewById(R.id.tv_item_me_header_v_text);
            vButtonText = (TextView) itemView.findViewById(R.id.tv_item_me_header_v);
            inviteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_me_header_invite);
            inviteCodeText = (TextView) itemView.findViewById(R.id.tv_item_me_header_invite_code);
        }

    }
}
