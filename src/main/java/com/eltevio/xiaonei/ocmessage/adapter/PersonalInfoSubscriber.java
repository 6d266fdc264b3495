/*
 * Fills a normal message row with the sender's avatar and name when the personal info request
 * returns. The constructor marks the holder's name view with this subscriber. When the row is
 * rebound, a newer subscriber takes over that tag, so an older reply finds the tag changed and
 * leaves the row alone. Errors and failed replies are shown as short toasts through the adapter's
 * context.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.widget.Toast;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

import rx.Subscriber;

class PersonalInfoSubscriber extends Subscriber {
    final MessageListAdapter adapter;
    final MessageListAdapter.ViewHolder holder;

    PersonalInfoSubscriber(MessageListAdapter messageListAdapter, MessageListAdapter.ViewHolder viewHolder) {
        this.adapter = messageListAdapter;
        this.holder = viewHolder;
        // The row's latest request: a reply to an earlier one leaves the recycled row alone.
        viewHolder.normalName.setTag(this);
    }

    public void onCompleted() {
    }

    /**
     * A transport error is toasted even when this request is no longer the row's latest, because
     * no tag check happens here.
     */
    public void onError(Throwable e) {
        Toast.makeText(this.adapter.context, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public void onNext(Object t) {
        showPersonalInfo((PersonalMainApi) t);
    }

    public void showPersonalInfo(PersonalMainApi personalMainApi) {
        if (personalMainApi.isRet()) {
            // The tag is checked only for a successful reply; a failed reply is still toasted
            // below.
            if (this.holder.normalName.getTag() != this) {
                return;
            }
            // The avatar URL is built from the returned tx_id together with the AppConfig session
            // values.
            String imgUrl = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url, personalMainApi.getTx_id(), AppConfig.getInstance().getAppId(), AppConfig.getInstance().getAppKey(), AppConfig.getInstance().getChannel(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getClientVersion(), AppConfig.getInstance().getOsVersion(), AppConfig.getInstance().getPhoneModel(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getAccessToken(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
            // Writes into the holder captured when the request started, while it shows that item.
            ImageLoader.loadImage(this.adapter.context, imgUrl, this.holder.normalIcon);
            this.holder.normalName.setText(personalMainApi.getName());
            return;
        }
        // Reached when isRet is false, whichever request the row now shows.
        Toast.makeText(this.adapter.context, personalMainApi.msg, Toast.LENGTH_SHORT).show();
    }
}
