/*
 * Takes a PersonalMainApi reply for one MessageListAdapter row and writes the fan's avatar and
 * name into that row's ViewHolder. The constructor marks the holder's name view with this
 * subscriber, and showPersonalInfo checks that mark before touching the row, so only the most
 * recent subscriber for a recycled holder updates it. A reply whose ret flag is false shows its
 * msg as a toast, whether or not the mark still matches.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Context;
import android.widget.Toast;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PersonalMainApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

import rx.Subscriber;

class FansInfoSubscriber extends Subscriber {
    final MessageListAdapter owner;
    final MessageListAdapter.ViewHolder holder;

    FansInfoSubscriber(MessageListAdapter owner, MessageListAdapter.ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
        // The row's latest request: a reply to an earlier one leaves the recycled row alone.
        holder.fansName.setTag(this);
    }

    @Override
    public void onNext(Object args) {
        // With the raw Subscriber type, onNext receives Object, so anything other than a
        // PersonalMainApi makes this cast throw ClassCastException.
        PersonalMainApi api = (PersonalMainApi) args;
        showPersonalInfo(api);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Only the message is logged, so the row keeps whatever name and avatar it showed before
        // the request.
        Logger.error(e.getMessage());
    }

    public void showPersonalInfo(PersonalMainApi mainApi) {
        if (!mainApi.isRet()) {
            Toast.makeText(owner.context, mainApi.msg, Toast.LENGTH_SHORT).show();
        } else if (holder.fansName.getTag() == this) {
            String url = ImageUrlBuilder.build(MainApplication.getInstance(),R.string.comm_cut_img_url, mainApi.getTx_id(),
                    AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSessionId(),
                    AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getChannelCode(),
                    AppConfig.getInstance().getAppVersionName(), AppConfig.getInstance().getOsVersion(),
                    AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getNetworkType(),
                    AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                    AppConfig.getInstance().getCityName(), Constants.XQ_INNER_VER,
                    "selnotia_zhuanlingqian");
            ImageLoader.load((Context) owner.context, url, holder.fansIcon);
            holder.fansName.setText(mainApi.getName());
        }
    }
}
