/*
 * Fills the community info panel from a RecommendShequnMoreInfoApi result, then starts the
 * invite-code request. It extends the plain Rx Subscriber, so errors arrive as raw Throwables
 * whose message is logged and toasted. On success it fetches the logo on a new thread through
 * LogoLoadTask, sets the text, tag and price views, and finally subscribes InvitePwSubscriber. A
 * failed result only shows its message, and no invite request is made.
 */
package selnotia.lbbs;

import android.view.View;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.RecommendShequnMoreInfoApi;
import com.eltevio.dgc.util.config.AppConfig;
import com.waychel.tools.log.Logger;
import selnotia.util.TimeUtils;

import selnotia.zhuanlingqian.R;

import java.text.DecimalFormat;

import rx.Subscriber;

class ShequnInfoSubscriber extends Subscriber
{
    final LbbsPostViewActivity activity;

    ShequnInfoSubscriber(LbbsPostViewActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onNext(Object result)
    {
        showAppInfo((RecommendShequnMoreInfoApi) result);
    }

    public void onCompleted()
    {
    }

    public void onError(Throwable throwable)
    {
        Logger.debug(throwable.getMessage());
        activity.showToast(throwable.getMessage());
    }

    public void showAppInfo(RecommendShequnMoreInfoApi api)
    {
        if(!api.isRet()){
            activity.showToast(api.msg);
        }else{
            Logger.debug(api.toString());
            // ImageUrlBuilder combines the logo path and the fixed 2000, 200 and false arguments
            // with the app, session, user, device and location fields from AppConfig and two
            // constants.
            String logoUrl = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url
                    , api.getApp_logo()
                    , 2000
                    , 200
                    , false
                    , AppConfig.getInstance().getAppId(), AppConfig.getInstance().getAppVersion(), AppConfig.getInstance().getChannelId(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getOsVersion(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getLocationName(),
                    Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
            (new Thread(new LogoLoadTask(this, logoUrl))).start();
            // The invite hint puts the community name inside a fixed Chinese sentence about
            // searching for the invite code.
            activity.inviteHintView.setText((new StringBuilder()).append("打开群老大APP推荐页，搜索邀请码\n加入【").append(api.getApp_name()).append("】社群，可领取最高100元红包及10创世币奖励！").toString());
            activity.appNameView.setText(api.getApp_name());
            activity.appDescView.setText(api.getApp_desc());
            activity.userCountView.setText(api.getApp_user_num());
            activity.vipCountView.setText(api.getVip_count());
            // Totals below 10000 are shown as received; larger ones are divided by 10000 and shown
            // with one decimal and the 万 suffix, so "123456" becomes "12.3万". A non-numeric total
            // makes Float.parseFloat throw.
            if(Float.parseFloat(api.getTotalCount()) < 10000F)
            {
                activity.totalCountView.setText(api.getTotalCount());
            } else
            {
                DecimalFormat format = new DecimalFormat("0.0");
                activity.totalCountView.setText((new StringBuilder()).append(format.format(Float.parseFloat(api.getTotalCount()) / 10000F)).append("万").toString());
            }
            activity.contentCountView.setText(api.getContent_count());
            // The registration time is divided by 1000 before TimeUtils.formatDate, and the
            // creator name comes before the "created on" label.
            activity.creatorView.setText((new StringBuilder()).append(api.getBoss_name()).append(" 创建于").append(TimeUtils.formatDate(api.getRegist_time() / 1000L)).toString());
            // Type 6 gets the red name colour, the gold VIP tag and a visible price row. Types 4,
            // 2 and 8 get the normal name colour, a hidden price row and the private, public or
            // service tag. Any other type hides both the tag and the price row and leaves the name
            // colour unchanged.
            if(6 == api.getShequn_type()){
                activity.appNameView.setTextColor(activity.getResources().getColor(R.color.red_E83535));
                activity.shequnTagView.setVisibility(View.VISIBLE);
                activity.shequnTagView.setImageResource(R.drawable.vip_shequn_tag_gold);
                activity.vipPriceLayout.setVisibility(View.VISIBLE);
                String priceUnit = null;
                // Viptime "1", "2" and "3" choose a per-year, per-month or per-week suffix after
                // the 元 unit; for example, vipmoney "30" with viptime "2" shows "30元/月".
                switch(api.getViptime()){
                    case "1":
                        priceUnit = "/年";
                        break;
                    case "2":
                        priceUnit = "/月";
                        break;
                    case "3":
                        priceUnit = "/周";
                        break;
                }
                activity.vipPriceView.setText((new StringBuilder()).append(api.getVipmoney()).append("元").append(priceUnit).toString());
            }else{
                if(4 == api.getShequn_type()){
                    activity.vipPriceLayout.setVisibility(View.GONE);
                    activity.appNameView.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
                    activity.shequnTagView.setVisibility(View.VISIBLE);
                    activity.shequnTagView.setImageResource(R.drawable.private_shequn_tag);
                }else if(2 == api.getShequn_type()){
                    activity.vipPriceLayout.setVisibility(View.GONE);
                    activity.appNameView.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
                    activity.shequnTagView.setVisibility(View.VISIBLE);
                    activity.shequnTagView.setImageResource(R.drawable.public_shequn_tag);
                }else if(8 == api.getShequn_type()){
                    activity.vipPriceLayout.setVisibility(View.GONE);
                    activity.appNameView.setTextColor(activity.getResources().getColor(R.color.normal_black_1A1A1A));
                    activity.shequnTagView.setVisibility(View.VISIBLE);
                    activity.shequnTagView.setImageResource(R.drawable.service_shequn_tag);
                }else{
                    activity.vipPriceLayout.setVisibility(View.GONE);
                    activity.shequnTagView.setVisibility(View.GONE);
                }
            }

            // Reached only on the success path. InvitePwSubscriber keeps this subscriber so it can
            // reach the activity's invite views.
            ApiClient.getApiService().getInvitePassword(AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid()).compose(RxSchedulers.applySchedulers()).subscribe(new InvitePwSubscriber(this));
        }
    }
}
