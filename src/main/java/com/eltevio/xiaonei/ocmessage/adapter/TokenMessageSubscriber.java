/*
 * Receives the reply to the token-to-user lookup started for one conversation row. A successful
 * reply always writes the name, tx id and uid into the ChatMessage. Only if this subscriber is
 * still the one tagged on the holder's name view does it show the user name and load an avatar
 * with Glide. The avatar URL is built from the tx id and the stored app credentials. Failed
 * replies and errors are only logged.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.TokenMessageApi;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.ocmessage.model.ChatMessage;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

import rx.Subscriber;

class TokenMessageSubscriber extends Subscriber {
    final MessageFriendAdapter adapter;
    final ChatMessage message;
    final MessageFriendAdapter.ViewHolder holder;
    TokenMessageSubscriber(MessageFriendAdapter messageFriendAdapter, ChatMessage chatMessage, MessageFriendAdapter.ViewHolder viewHolder) {
        this.adapter = messageFriendAdapter;
        this.message = chatMessage;
        this.holder = viewHolder;
        // The row's latest request: a reply to an earlier one leaves the recycled row alone.
        viewHolder.name.setTag(this);
    }
    @Override
    public void onCompleted() {
    }
    @Override
    public void onError(Throwable e) {
        Logger.info(e.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        handleTokenMessage((TokenMessageApi) obj);
    }
    public void handleTokenMessage(TokenMessageApi tokenMessageApi) {
        if (!tokenMessageApi.isRet()) {
            Logger.info(tokenMessageApi.msg);
        } else {
            Logger.info("tokenMessageApi==" + tokenMessageApi);
            // The message is updated before the tag check, so the fields later passed on by the
            // click listener stay current even when the row has since been reused.
            this.message.setName(tokenMessageApi.getUser_name());
            this.message.setTxId(tokenMessageApi.getTx_id());
            this.message.setUid(tokenMessageApi.getUid());
            // Compared by identity with the tag set in the constructor; any later bind of this
            // holder stores a newer subscriber there.
            if (this.holder.name.getTag() != this) {
                return;
            }
            this.holder.name.setText(tokenMessageApi.getUser_name());
            String url = ImageUrlBuilder.build(this.adapter.context, R.string.comm_cut_img_url, tokenMessageApi.getTx_id(), UserHelper.AppConfig.getInstance().getAppKey(), UserHelper.AppConfig.getInstance().getToken(), UserHelper.AppConfig.getInstance().getUserToken(), UserHelper.AppConfig.getInstance().getSId(), UserHelper.AppConfig.getInstance().getUid(), UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getAreaCode(), UserHelper.AppConfig.getInstance().getSecretKey(), UserHelper.AppConfig.getInstance().getDeviceId(), UserHelper.AppConfig.getInstance().getVersionName(), UserHelper.AppConfig.getInstance().getChannelId(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
            // DiskCacheStrategy.ALL makes Glide keep both the source and the transformed image on
            // disk, so rebinding the same URL can be served from the disk cache.
            Glide.with(this.adapter.context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.holder.icon);
        }
    }
}
