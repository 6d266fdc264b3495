/*
 * Receives the profile response requested by CommodityDetailsAdapter.loadUserInfo and fills the
 * detail header with the author's name, avatar, last-active time and verification badge. It stores
 * the profile in the adapter's author field and reads the adapter's context to build and load the
 * avatar URL. Errors and completion are ignored, so on failure the header views keep whatever they
 * showed before.
 */
package com.eltevio.xiaonei.explore.version.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiException;
import com.eltevio.api.ApiSubscriber;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.TimeFormatter;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.zhuanlingqian.R;

import java.util.Locale;

class UserInfoCallback extends ApiSubscriber {
    final CommodityDetailsAdapter commodityDetailsAdapter;

    final TextView nameView;

    final ShapeImageView avatarView;

    final TextView timeView;
    /**
     * The badge icon and the badge text are always shown or hidden together.
     */
    final ImageView avatarLabelView;
    final TextView avatarLabelname;
    UserInfoCallback(CommodityDetailsAdapter commodityDetailsAdapter, TextView nameView, ShapeImageView avatarView, TextView timeView, ImageView avatarLabelView, TextView avatarLabelname) {
        this.commodityDetailsAdapter =commodityDetailsAdapter;
        this.nameView = nameView;
        this.avatarView= avatarView;
        this.timeView =timeView;
        this.avatarLabelView= avatarLabelView;
        this.avatarLabelname=avatarLabelname;
    }

    @Override
    public void onNext(Object o) {
        // The response object is assumed to be a PersonalMainApi.
        bindUser((PersonalMainApi) o);
    }

    @Override
    protected void onError(ApiException apiException) {

    }

    @Override
    public void onCompleted() {

    }

    public void bindUser(PersonalMainApi author) {
        // When ret is false nothing is changed, including the adapter's author field.
        if(author.isRet()){
            this.nameView.setText(author.getName());
            commodityDetailsAdapter.author = author;
            // The avatar is requested at 200 by 200 using the profile's tx_id, with device,
            // session and location values from the AppConfig singleton.
            String imgUrl = ImageUrlBuilder.build(this.commodityDetailsAdapter.context,R.string.comm_cut_img_url, author.getTx_id(), 200, 200, false, UserHelper.AppConfig.getInstance().getDeviceId(), UserHelper.AppConfig.getInstance().getChannelId(), UserHelper.AppConfig.getInstance().getVersionCode(),
                    UserHelper.AppConfig.getInstance().getPhoneModel(), UserHelper.AppConfig.getInstance().getAppId(), UserHelper.AppConfig.getInstance().getOsVersion(), UserHelper.AppConfig.getInstance().getScreenSize(), UserHelper.AppConfig.getInstance().getNetworkType(), UserHelper.AppConfig.getInstance().getLatitude(), UserHelper.AppConfig.getInstance().getLongitude(),
                    UserHelper.AppConfig.getInstance().getSessionId(), Constants.XQ_INNER_VER, "example_app");
            ImageLoader.load(this.commodityDetailsAdapter.context,imgUrl,this.avatarView);
            // last_time is multiplied by 1000 before formatting, treating it as seconds.
            String active_time = TimeFormatter.formatRelativeTime(author.getLast_time() * 1000);
            // A "刚刚" (just now) result is shown as "在线" (online) instead.
            if (active_time.equals("刚刚"))
                active_time = "在线";
            this.timeView.setText(String.format(Locale.CHINESE, active_time));

            // The badge appears only when auth_status parses to 1. An empty or null value, or any
            // other number, hides both views, and a non-numeric value throws
            // NumberFormatException.
            if(!TextUtils.isEmpty(author.getAuth_status())){
                if (Integer.parseInt(author.getAuth_status())==1){
                    avatarLabelView.setVisibility(View.VISIBLE);
                    avatarLabelname.setVisibility(View.VISIBLE);
                    avatarLabelname.setText(author.getAuth_name());
                }else {
                    avatarLabelView.setVisibility(View.GONE);
                    avatarLabelname.setVisibility(View.GONE);
                }
            }else {
                avatarLabelView.setVisibility(View.GONE);
                avatarLabelname.setVisibility(View.GONE);

            }

        }
    }
}
