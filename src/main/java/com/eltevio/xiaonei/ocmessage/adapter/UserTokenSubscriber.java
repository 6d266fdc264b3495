/*
 * Receives the reply to the sender lookup started in ConversationAdapter.getView and writes the
 * sender's name, avatar id and uid into the ChatMessage. The constructor tags the row's name view
 * with this subscriber. showUserInfo changes the row's views only while that tag is still this
 * instance. So when a reply arrives after the row has been rebound to another message, the message
 * data is updated but the views are left alone. Errors and failed replies are only logged.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.TokenMessageApi;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

import rx.Subscriber;

class UserTokenSubscriber extends Subscriber {
    final ConversationAdapter adapter;
    final ChatMessage message;
    final ConversationAdapter.ConversationViewHolder holder;

    UserTokenSubscriber(ConversationAdapter adapter, ChatMessage message, ConversationAdapter.ConversationViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
        // The row's latest request: a reply to an earlier one leaves the recycled row alone.
        holder.name.setTag(this);
    }

    @Override
    public void onNext(Object o) {
        // Each emission is cast to TokenMessageApi, so any other type would throw
        // ClassCastException here.
        showUserInfo((TokenMessageApi) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // A failed request is only logged; the row keeps whatever name and avatar it already
        // shows.
        Logger.debug(e.getMessage());
    }

    public void showUserInfo(TokenMessageApi api) {
        // A reply whose ret flag is false stops here, so both the message and the row stay
        // unchanged.
        if (!api.isRet()) {
            Logger.debug(api.msg);
            return;
        }
        Logger.debug("tokenMessageApi==" + api.toString());
        // The message fields are updated before the tag check, so the data stays current even
        // after the row has moved on to another message.
        message.setUserName(api.getUser_name());
        message.setAvatarId(api.getTx_id());
        message.setUid(api.getUid());
        if (holder.name.getTag() != this) {
            return;
        }
        holder.name.setText(api.getUser_name());
        String featuredIconUrl = ImageUrlBuilder.build(adapter.context, R.string.comm_cut_img_url, api.getTx_id(),
                AppConfig.getInstance().getAppKind(),AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),AppConfig.getInstance().getChannelId(),
                AppConfig.getInstance().getAppVersion(),AppConfig.getInstance().getOsVersion(),AppConfig.getInstance().getDeviceModel(),AppConfig.getInstance().getLatitude(),AppConfig.getInstance().getLongitude(),
                AppConfig.getInstance().getCityId(), Constants.XQ_INNER_VER,"selnotia_zhuanlingqian");
        // Glide loads the avatar into the row's image view through the adapter's context, and
        // DiskCacheStrategy.ALL caches it on disk.
        Glide.with(adapter.context).load(featuredIconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.avatar);
    }

}
