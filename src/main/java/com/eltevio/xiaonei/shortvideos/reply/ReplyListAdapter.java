/*
 * Binds a list of post replies to ListView rows. Each row shows the author with VIP or plain
 * flags, the time, the floor, a preview of sub-replies with a "more" footer when there are many,
 * the avatar, a praise toggle and rich content rendered by CommodityHelper. Rows share state
 * through the adapter: zanInfos remembers replies whose praise was toggled here, and requesting
 * blocks a second delete while one is pending. Clicks and long-presses go to small listener
 * classes, which call back into toggleZan and requestDeleteReply; their subscribers then update
 * the list, the flag and the row views.
 */
package com.eltevio.xiaonei.shortvideos.reply;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.util.ResourceUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.dgc.widget.custom.AudioPlayLayout;
import com.eltevio.xiaonei.helper.CommodityHelper;
import com.eltevio.xiaonei.shortvideos.ShortVideoReplyActivity;
import com.eltevio.xiaonei.widget.content.ReplyActionDialog;
import com.waychel.tools.log.Logger;

import selnotia.util.TimeUtils;
import selnotia.lbbs.InnerListView;
import selnotia.lbbs.LbbsPostReplyInfo;
import selnotia.lbbs.PostSubReplyAdapter;
import selnotia.lbbs.PostSubReplyInfo;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ReplyListAdapter extends BaseAdapter {
    public String tag = "BbsKindAdapter-TAG";
    /**
     * Used to post the delayed sub-reply adapter swaps; it must be non-null whenever a row with
     * sub-replies is bound.
     */
    Handler handler = null;
    /**
     * getView casts this to Activity and ShortVideoReplyActivity, and the long-press listener
     * casts it to FragmentActivity, so it must be all three.
     */
    Context context = null;
    /**
     * Held by reference, not copied: deletions and addSubReply change the caller's list too.
     */
    List<LbbsPostReplyInfo> replies;
    /**
     * Replaced by a new empty list for every bound row before being handed to the renderer, so it
     * only reflects the row bound last.
     */
    List<AudioPlayLayout> audioLayouts;
    private LayoutInflater inflater;
    private ReplyListener listener;

    /**
     * Keyed by replyId. It holds replies whose praise toggle succeeded in this adapter, and an
     * entry takes precedence over the reply's own isZan when picking the icon and the next
     * request.
     */
    Map<String, LbbsPostReplyInfo> zanInfos = new LinkedHashMap<>();
    /**
     * Set by requestDeleteReply and cleared only by DeleteReplySubscriber, so at most one delete
     * is pending at a time.
     */
    boolean requesting = false;

    public ReplyListAdapter(
            Context context,
            List<LbbsPostReplyInfo> replys,
            Handler handler) {
        this.context = context;
        this.replies = replys;
        inflater = LayoutInflater.from(context);
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside the list return null instead of throwing.
        return (replies == null || position >= replies.size()) ? null : replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a reply is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ReplyViewHolder holder = null;
        // A null list or a position past the end skips binding, and the method returns a null
        // view.
        if (replies != null && position < replies.size()) {
            LbbsPostReplyInfo replyInfo = replies.get(position);
            String sUdid = UserHelper.AppConfig.getInstance().getUdid();
            Logger.info("LbbsReplyAdapter -> getView: " + "------------- info.uid=" + replyInfo.uid + "------------------------ sUdid=" + sUdid);
            // Only a new row inflates the layout and looks up its views; a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {

                view = inflater.inflate(R.layout.lbbs_post_reply_item, null);

                holder = new ReplyViewHolder();
                holder.flowLayout = (FlagLinearLayout) view.findViewById(R.id.flowlayout);
                holder.nameText = (TextView) view.findViewById(R.id.reply_name_tv);
                holder.nameFlagLayout = (RelativeLayout) view.findViewById(R.id.name_and_flag_rl);
                holder.timeText = (TextView) view.findViewById(R.id.time);

                holder.layerText = (TextView) view.findViewById(R.id.layer);
                holder.image = (ImageView) view.findViewById(R.id.img);
                holder.contentLink = view.findViewById(R.id.content_link);
                holder.avatar = (ImageView) view.findViewById(R.id.touxiang);

                holder.subRepliesList = (InnerListView) view.findViewById(R.id.list);

                holder.zanLayout = (LinearLayout) view.findViewById(R.id.post_zan_ly);
                holder.zanIcon = (ImageView) view.findViewById(R.id.reply_zan_ico);
                holder.zanText = (TextView) view.findViewById(R.id.reply_zan_text);


                //更多引入项
                holder.moreView = inflater.inflate(R.layout.sub_more_layout, null);
                holder.moreText = (TextView) holder.moreView.findViewById(R.id.more_sub_text);
                holder.imageLayout = (RelativeLayout) view.findViewById(R.id.lbbs_post_img);
                holder.popupLayout = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.hot_more_popupwindow_layout, null);
                holder.popZanLayout = (LinearLayout) holder.popupLayout.findViewById(R.id.hot_more_pop_zan_ll);
                holder.popFavoriteLayout = (LinearLayout) holder.popupLayout.findViewById(R.id.hot_more_pop_favorite_ll);
                holder.popWarningLayout = (LinearLayout) holder.popupLayout.findViewById(R.id.hot_more_pop_warning_ll);

                holder.dynamicView = (LinearLayout) view.findViewById(R.id.dynamic_view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ReplyViewHolder) view.getTag();
            }

            holder.nameText.setText(replyInfo.userName + "");

            // A gold name and VIP flags apply when the reply's vipType is 1, or when the reply's
            // uid is the current udid and the stored user type is 1. The first argument to the
            // flag layout is true when the reply author is the post owner.
            if (replyInfo.vipType == 1 || (replyInfo.uid.equals(UserHelper.AppConfig.getInstance().getUdid()) && UserHelper.AppConfig.getInstance().getUserType() == 1)) {//判断是不是大V
                holder.nameText.setTextColor(context.getResources().getColor(R.color.xn_vip_gold));

                holder.flowLayout.showVipFlags(replyInfo.postOwnerUid == null ? false : (replyInfo.postOwnerUid.equals(replyInfo.uid)), replyInfo.userFlags, replyInfo.userBadges);
            } else {
                holder.nameText.setTextColor(Color.parseColor("#3769B0"));
                holder.flowLayout.showFlags(replyInfo.postOwnerUid == null ? false : (replyInfo.postOwnerUid.equals(replyInfo.uid)), replyInfo.userFlags, replyInfo.userBadges);

            }

            if (Constants.XQ_INNER_VER.contains("qin")) {
            }


            // createTime is in seconds; the L suffix keeps the multiplication in long arithmetic.
            // For example, 3000000 s becomes 3000000000 ms, which is past the int maximum.
            holder.timeText.setText(TimeUtils.formatTime(replyInfo.createTime * 1000L) + "");

            holder.layerText.setText(replyInfo.floor + context.getString(R.string.oc_posts_details_layer));


            // Hidden first, so that a recycled row that showed sub-replies does not keep the link
            // visible.
            holder.contentLink.setVisibility(View.GONE);
            if (replyInfo.subReplies != null && replyInfo.subReplies.size() > 0) {
                holder.contentLink.setVisibility(View.VISIBLE);
                // With three or more sub-replies, only the first two are previewed and a footer
                // counts the rest. For example, 5 sub-replies show 2 rows plus a footer naming 3.
                if (replyInfo.subReplies.size() >= 3) {


                    List<PostSubReplyInfo> tempSubReplies = new ArrayList<>();
                    int count = 0;
                    // Copies the first two entries. count is 0 after the first add and 1 after the
                    // second add, which ends the loop.
                    for (PostSubReplyInfo subReply : replyInfo.subReplies) {
                        tempSubReplies.add(subReply);
                        if (count == 1) {
                            break;
                        }
                        count++;
                    }

                    // The sub adapter is cached on the reply itself, so the first bind decides
                    // what it wraps. Later binds reuse it until SubReplyClickListener clears it.
                    if (replyInfo.subReplyAdapter == null) {
                        replyInfo.subReplyAdapter = new PostSubReplyAdapter(context, tempSubReplies);
                    }
                    // The swap is posted only when the row's inner list is not already showing
                    // this adapter. It runs 30 ms later on the handler instead of now.
                    if (replyInfo.subReplyAdapter != null && !replyInfo.subReplyAdapter.equals(holder.subRepliesList.getAdapter())) {
                        handler.postDelayed(new SubAdapterRefreshTask(this, holder, replyInfo), 30L);
                    }

                    // The footer is removed before it is added, so a recycled row never carries it
                    // twice; a failed removal is only logged.
                    try {
                        holder.subRepliesList.removeFooterView(holder.moreView);
                    } catch (Exception e) {
                        Logger.error(e.getMessage(), e);
                    }

                    holder.subRepliesList.addFooterView(holder.moreView);
                    if (replyInfo.subReplies != null) {
                        // size - 2 is the number of sub-replies left out of the two-item preview.
                        holder.moreText.setText(String.format(context.getString(R.string.oc_posts_details_replay_more), (replyInfo.subReplies.size() - 2) + ""));
                    }

                    holder.moreView.setOnClickListener(new SubReplyClickListener(this, replyInfo, position));

                } else {
                    // With one or two sub-replies, any footer left by a recycled row is removed.
                    // The cached adapter then wraps the reply's own sub-reply list rather than a
                    // copy, so sub-replies added later appear in it.
                    if (holder.moreView != null && holder.subRepliesList.getFooterViewsCount() > 0) {
                        holder.subRepliesList.removeFooterView(holder.moreView);
                    }
                    if (replyInfo.subReplyAdapter == null) {
                        replyInfo.subReplyAdapter = new PostSubReplyAdapter(context, replyInfo.subReplies);
                    }
                    if (replyInfo.subReplyAdapter != null &&
                            !replyInfo.subReplyAdapter.equals(holder.subRepliesList.getAdapter())) {
                        handler.postDelayed(new SubAdapterRefreshTaskAlt(this, holder, replyInfo), 30L);

                    }

                }
                holder.subRepliesList.setVisibility(View.VISIBLE);
            } else {
                holder.subRepliesList.setVisibility(View.GONE);
            }
            // Creating the inner listener requires context to be a ShortVideoReplyActivity. The
            // name area and the avatar share this one listener for the reply.
            ShortVideoReplyActivity.UserClickListener listener = ((ShortVideoReplyActivity)context).new UserClickListener(replyInfo);
            holder.nameFlagLayout.setOnClickListener(listener);
            holder.avatar.setOnClickListener(listener);
            // Combines the reply's avatarId with the current user's stored configuration values to
            // form the avatar URL.
            String url = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, replyInfo.avatarId, UserHelper.AppConfig.getInstance().getUserId(), UserHelper.AppConfig.getInstance().getCityId(), UserHelper.AppConfig.getInstance().getProvinceId(), UserHelper.AppConfig.getInstance().getSchoolId(),
                    UserHelper.AppConfig.getInstance().getUdid(), UserHelper.AppConfig.getInstance().getGradeId(), UserHelper.AppConfig.getInstance().getClassId(), UserHelper.AppConfig.getInstance().getRoleId(), UserHelper.AppConfig.getInstance().getSiteId(), UserHelper.AppConfig.getInstance().getAppVersion(), UserHelper.AppConfig.getInstance().getRegionId(), Constants.XQ_INNER_VER, "your_app_kind");
            // default_head is shown until the avatar loads into the reused ImageView.
            Glide.with(context).load(url).placeholder(R.drawable.default_head).dontAnimate().into(holder.avatar);

            // A new listener is made on every bind, so it always carries this row's current holder
            // and reply.
            holder.zanLayout.setOnClickListener(new ZanClickListener(this, holder, replyInfo));

            // A reply toggled in this adapter is looked up in zanInfos first; otherwise the icon
            // follows the isZan value the reply arrived with.
            LbbsPostReplyInfo cachedInfo = zanInfos.get(replyInfo.replyId);
            if (cachedInfo != null) {
                if (cachedInfo.isZan) {
                    holder.zanIcon.setBackgroundResource(R.drawable.oc_posts_zan2_ico);
                    holder.zanIcon.setBackgroundDrawable(ResourceUtils.getDrawable("oc_posts_zan2_ico"));
                } else {
                    holder.zanIcon.setBackgroundResource(R.drawable.post_details_z1);
                }
            } else {

                if (replyInfo.isZan) {
                    holder.zanIcon.setBackgroundResource(R.drawable.oc_posts_zan2_ico);
                    holder.zanIcon.setBackgroundDrawable(ResourceUtils.getDrawable("oc_posts_zan2_ico"));
                } else {
                    holder.zanIcon.setBackgroundResource(R.drawable.post_details_z1);
                }
            }

            holder.zanText.setText("" + replyInfo.zanCount);


            audioLayouts = new ArrayList<AudioPlayLayout>();
            audioLayouts.clear();

            // append the audio tag to the content once, so the renderer shows a player
            if (replyInfo.type != null && replyInfo.type.equals("audio")) {
                // The pattern matches a tag such as [yy:12:34], made of two runs of 1 to 15
                // digits. The content is changed on the reply object itself, so later binds find
                // the tag and skip. A reply whose audioLength is zero gets no tag.
                if (replyInfo.audioLength > 0 && !Pattern.compile("\\[yy:[0-9]{1,15}:[0-9]{1,15}\\]").matcher(replyInfo.content).find()) {
                    replyInfo.content = replyInfo.content + "[yy:" + replyInfo.audioId + ":" + replyInfo.audioLength + "]";
                }
            }
            ArrayList<com.eltevio.xiaonei.util.model.CommodityItem> commodityItems = new ArrayList<>();
            // A new helper is made per bind. Rendered content sends clicks to ReplyClickListener
            // and long-presses to ReplyLongClickListener, both fixed to this position.
            CommodityHelper commodityHelper = new CommodityHelper(context, false);
            commodityHelper.setListeners(new ReplyClickListener(position), new ReplyLongClickListener(position, holder));
            commodityHelper.render(context, replyInfo.content, holder.dynamicView, null, null, audioLayouts, replyInfo.contentExtra, commodityItems, null);

            holder.imageLayout.setOnClickListener(new ReplyClickListener(position));


        }
        return view;

    }

    /**
     * Does nothing while another delete is pending. The request sends the reply id and the reply
     * author's uid, and its outcome arrives in DeleteReplySubscriber, which clears the flag again.
     */
    void requestDeleteReply(LbbsPostReplyInfo replyInfo) {
        if (!requesting) {
            requesting = true;
            ApiClient.getPostService().deleteReply(replyInfo.replyId, replyInfo.uid)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new DeleteReplySubscriber(this, replyInfo));
        }
    }

    /**
     * Appends subReply to the first reply whose replyId matches, creating that reply's sub-reply
     * list if it is null, and returns that reply's position. When nothing matches or the list is
     * null, it returns 0, the same value as a match on the first row. Rows are refreshed whenever
     * the list is non-null.
     */
    public int addSubReply(PostSubReplyInfo subReply) {
        int theOne = 0;
        if (replies != null) {
            int count = replies.size();
            for (int i = 0; i < count; i++) {
                LbbsPostReplyInfo postReplyInfo = replies.get(i);
                if(postReplyInfo.replyId.equals(subReply.replyId)) {
                    theOne = i;
                    if(postReplyInfo.subReplies == null) {
                        postReplyInfo.subReplies = new ArrayList<>();
                    }
                    postReplyInfo.subReplies.add(subReply);
                    break;
                }
            }
            notifyDataSetChanged();
        }
        return theOne;
    }

    /**
     * Receives clicks on reply content and images; with a null listener those clicks do nothing.
     */
    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the reply id, the reply author's uid, the current udid and config values, then sends
     * add or delete praise. ZanResultSubscriber changes state and views only after the server
     * accepts.
     */
    final void toggleZan(ReplyViewHolder holder, LbbsPostReplyInfo reply) {

        String postId = reply.replyId;
        String udid = reply.uid;
        String sUdid = UserHelper.AppConfig.getInstance().getUdid();
        UserHelper.AppConfig.getInstance().getSchoolId();
        String appVersion = UserHelper.AppConfig.getInstance().getAppVersion();
        String regionId = UserHelper.AppConfig.getInstance().getRegionId();
        String siteId = UserHelper.AppConfig.getInstance().getSiteId();

        // zanInfos is checked before reply.isZan, so a toggle made in this adapter decides the
        // next request.
        LbbsPostReplyInfo cachedInfo = zanInfos.get(reply.replyId);
        // an already praised reply gets its praise cancelled, otherwise it is praised
        (cachedInfo != null
                ? cachedInfo.isZan
                        ? ApiClient.getPostService().deletePraise(postId, udid, sUdid, 2)
                        : ApiClient.getPostService().addPraise(postId, udid, sUdid, 2, appVersion, regionId, siteId)
                : reply.isZan
                        ? ApiClient.getPostService().deletePraise(postId, udid, sUdid, 2)
                        : ApiClient.getPostService().addPraise(postId, udid, sUdid, 2, appVersion, regionId, siteId))
                .compose(RxSchedulers.applySchedulers()).subscribe(new ZanResultSubscriber(this, reply, holder));

    }

    /**
     * Receives the reply whose content or image area was clicked.
     */
    public interface ReplyListener {
        void onReplyAction(LbbsPostReplyInfo info);
    }

    /**
     * Caches one row's views. It is created only in getView and kept in the row's tag.
     */
    class ReplyViewHolder {
        RelativeLayout nameFlagLayout;
        TextView nameText;
        protected FlagLinearLayout flowLayout;
        TextView timeText;
        TextView layerText;
        ImageView image;
        View contentLink;
        ImageView avatar;
        InnerListView subRepliesList = null;
        LinearLayout zanLayout;
        ImageView zanIcon;
        TextView zanText;

        LinearLayout popupLayout;
        LinearLayout popZanLayout;
        LinearLayout popFavoriteLayout;
        LinearLayout popWarningLayout;
        View moreView;
        TextView moreText;
        RelativeLayout imageLayout;
        LinearLayout dynamicView;

        private ReplyViewHolder() {
        }
    }

    /**
     * Looks the reply up by position at click time, so it gets whatever the list holds there when
     * clicked.
     */
    private class ReplyClickListener implements View.OnClickListener {

        private int position;

        private ReplyClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            LbbsPostReplyInfo info = replies.get(this.position);
            if (listener != null) {
                listener.onReplyAction(info);
            }
        }
    }

    /**
     * Long-press opens an action dialog for the reply. Whether the dialog offers delete is decided
     * afterwards by ReplyStateUpdater.
     */
    class ReplyLongClickListener implements View.OnLongClickListener {

        /**
         * Exposed so DeleteConfirmListener can reach the adapter from outside this class.
         */
        final ReplyListAdapter outer = ReplyListAdapter.this;

        private int position;

        private ReplyLongClickListener(int position, ReplyViewHolder holder) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View view) {
            boolean result = false;
            // Any exception, for example a context that is not a FragmentActivity, is swallowed,
            // and the long-press is reported as not handled.
            try {
                LbbsPostReplyInfo info = replies.get(this.position);
                String sUdid = UserHelper.AppConfig.getInstance().getUdid();
                String token = UserHelper.AppConfig.getInstance().getToken();
                ReplyActionDialog dialog = ReplyActionDialog.newInstance();
                dialog.setContent(info.content);
                dialog.setOnActionListener(new DeleteConfirmListener(this, info));
                dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
                // Posted to the view's queue so it runs after show; it uses the token and udid
                // read before the dialog opened.
                view.post(new ReplyStateUpdater(this, token, info, sUdid, dialog));
                result = true;
            } catch (Exception e) {

            }
            return result;
        }
    }
}
