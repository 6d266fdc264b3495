/*
 * Shared base for the post row renderers. initViews runs once when a row is inflated and looks up
 * the author, stats and badge views into a BaseViewHolder. bindData runs on every bind, fills
 * those views from a PostsSimpleInfo and wires the author-area tap to PostAuthorClickListener.
 * computeScaledSize turns a view width and an image's stored width and height into the crop size
 * the subclasses put in their image URLs.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.channel.main.ChannelPostsAdapter;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.PostFlagUtil;
import com.eltevio.dgc.util.TimeFormatter;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.xiaonei.widget.custom.OCPostsFlagLayout;

import selnotia.zhuanlingqian.R;

import java.util.Map;

public abstract class PostsItemBase implements ItemRenderer {

	/**
	 * Set by the subclasses' int constructors; the no-arg constructors leave it at 0.
	 */
	protected int mode;
	/**
	 * Taken from the row's root view in initViews; in bindData the context parameter hides this
	 * field.
	 */
	protected Context context;

	/**
	 * Must be called on a newly inflated row before bindData. Holder names do not follow the ids:
	 * countText holds tv_time and timeText holds tv_like, and bindData writes the time and the
	 * praise count into them to match.
	 */
	public void initViews(BaseViewHolder holder, View rootView) {
		context = rootView.getContext();
		holder.statusText = (TextView) rootView.findViewById(R.id.tv_nick);
		/** 头像 **/
		holder.coverImage = (ImageView) rootView.findViewById(R.id.iv_avatar);
		/** 评论数 **/
		holder.titleText = (TextView) rootView.findViewById(R.id.tv_comments);
		/** 查看数 **/
		holder.contentText = (TextView) rootView.findViewById(R.id.tv_browse);
		/** 发表时间 **/
		holder.countText = (TextView) rootView.findViewById(R.id.tv_time);
		/** 喜欢数 **/
		holder.timeText = (TextView) rootView.findViewById(R.id.tv_like);
		/** 频道名称 **/
		holder.authorText = (TextView) rootView.findViewById(R.id.tv_channel_name);
		holder.rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user);
		holder.flagLayout = (FlagLinearLayout) rootView.findViewById(R.id.fl_user_tag);
		// These three TextViews are created here rather than found in the layout.
		holder.subtitleText = new TextView(rootView.getContext());
		holder.dateText = new TextView(rootView.getContext());
		holder.commentText = new TextView(rootView.getContext());
		holder.postFlagLayout = (OCPostsFlagLayout) rootView.findViewById(R.id.oc_posts_flag_layout);
		/** 关注 **/
		holder.linkText = (TextView) rootView.findViewById(R.id.tv_add_concern);
		/** 认证标识 **/
		holder.avatarImage = (ImageView) rootView.findViewById(R.id.iv_v_logo);
		/** 身份名称 **/
		holder.tagText = (TextView) rootView.findViewById(R.id.tv_auth_name);
		/** 打折信息 **/
		holder.extraText = (TextView) rootView.findViewById(R.id.tv_vip_discount);

	}

	public void bindData(BaseViewHolder holder, PostsSimpleInfo data, Context context, BaseAdapter adapter) {
		String tx_id = data.getTx_id();
		// A null, empty or "0" avatar id loads the bundled channel logo; any other id loads its
		// cut URL with that logo as the placeholder.
		if (TextUtils.isEmpty(tx_id) || tx_id.equals("") || tx_id.equals("0")) {
			ImageLoader.loadDrawable(R.drawable.section_channel_logo, holder.coverImage);
		} else {
			String cutPath = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, tx_id, UserHelper.AppConfig.getInstance().firstUrlParam(), UserHelper.AppConfig.getInstance().secondUrlParam(), UserHelper.AppConfig.getInstance().thirdUrlParam(),
					UserHelper.AppConfig.getInstance().fourthUrlParam(), UserHelper.AppConfig.getInstance().fifthUrlParam(), UserHelper.AppConfig.getInstance().sixthUrlParam(), UserHelper.AppConfig.getInstance().seventhUrlParam(),
					UserHelper.AppConfig.getInstance().eighthUrlParam(), UserHelper.AppConfig.getInstance().ninthUrlParam(), UserHelper.AppConfig.getInstance().tenthUrlParam(), UserHelper.AppConfig.getInstance().eleventhUrlParam(), Constants.XQ_INNER_VER, "example_app");
			ImageLoader.loadImageWithPlaceholder(holder.coverImage.getContext(), cutPath, R.drawable.section_channel_logo, holder.coverImage);
		}
		holder.statusText.setText(data.getUser_name());
		holder.flagLayout.setFlags(data.post_boss, data.getPost_pm(), data.getUser_level(), data.getVip());
		String praiseCount = data.getPraise_num();
		// Only the exact string "0" hides the praise count; any other value is shown with the
		// xn_praise suffix.
		if ("0".equals(praiseCount)) {
			holder.timeText.setVisibility(View.GONE);
		} else {
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(praiseCount + context.getString(R.string.xn_praise));
		}
		int k_status = data.getK_status();

		int commentCount = data.getReply_num();
		int relayCount = data.getSubr_num();
		int downloadNum = data.getFile_download_num();
		// Replies and sub-replies are summed, so 3 and 2 show "5" plus the xn_comment text.
		if (commentCount + relayCount > 0) {
			holder.titleText.setVisibility(View.VISIBLE);
			holder.titleText.setText((commentCount + relayCount) + context.getString(R.string.xn_comment));
		} else {
			holder.titleText.setVisibility(View.GONE);
		}
		// For k_status 1024 with downloads, the download count replaces the comment text and
		// forces the view visible, even when the comment sum was 0.
		if (k_status == 1024 && downloadNum > 0) {
			holder.titleText.setVisibility(View.VISIBLE);
			holder.titleText.setText(downloadNum + context.getString(R.string.oc_download));
		}

		String viewCount = data.getRead_num();
		if ("0".equals(viewCount)) {
			holder.contentText.setVisibility(View.GONE);
		} else {
			holder.contentText.setVisibility(View.VISIBLE);
			// k_status 4 labels the count with xn_listener, and every other status with xn_view.
			if (k_status == 4) {
				holder.contentText.setText(viewCount + context.getString(R.string.xn_listener));
			} else {
				holder.contentText.setText(viewCount + context.getString(R.string.xn_view));
			}
		}
		// create_time is in seconds; multiplying by 1000L keeps the product a long, since
		// 2,000,000,000 × 1000 would overflow an int.
		String time = TimeFormatter.formatRelativeTime(data.getCreate_time() * 1000L);
		holder.countText.setText(time);
		holder.postFlagLayout.setPostFlags(PostFlagUtil.parseFlags(data.getPost_flag()), 2);

		// The channel name is hidden inside a ChannelPostsAdapter and shown in any other adapter.
		if (adapter instanceof ChannelPostsAdapter) {
			holder.authorText.setVisibility(View.GONE);
		} else {
			holder.authorText.setVisibility(View.VISIBLE);
			holder.authorText.setText("" + data.getBbs_kind());
		}
		holder.rootLayout.setOnClickListener(new PostAuthorClickListener(this, context, data));
		// parseInt throws on any non-numeric auth_status. When auth_status is empty, tagText shows
		// only the time.
		if (!TextUtils.isEmpty(data.auth_status)) {
			// Status 1 shows the identity name, two spaces and the time, plus the verified badge;
			// any other number shows only the time.
			if (Integer.parseInt(data.auth_status) == 1) {
				holder.tagText.setText(data.auth_name + "  " + time);
				holder.avatarImage.setVisibility(View.VISIBLE);
			} else {
				holder.tagText.setText(time);
				holder.avatarImage.setVisibility(View.GONE);
			}
		} else {
			holder.tagText.setText(time);
			holder.avatarImage.setVisibility(View.GONE);
		}
		switch (mode) {
		default:
			break;
		}
	}

	/**
	 * 计算出图片裁剪尺寸
	 * 
	 * @param width
	 *            缩放图片的尺寸
	 * @param imgId
	 *            图片的Id
	 * @return 裁剪后的尺寸
	 */
	public int computeScaledSize(int width, String imgId, Map<String, String> img_wh) {
		// A zero width returns 500 without reading img_wh. Otherwise the width is scaled by the
		// image's long side over its short side, read from keys "w"+imgId and "h"+imgId: width 300
		// with w 800 and h 400 gives 600. A missing or non-numeric entry, or a null map, throws
		// inside the try, and the width comes back unchanged.
		int size = width;
		if (size == 0) {
			size = 500;
		} else {
			try {
				int w = Integer.parseInt(img_wh.get("w" + imgId));
				int h = Integer.parseInt(img_wh.get("h" + imgId));
				if (w > h) {
					size = (int) ((((float) w) / h) * size);
				} else {
					size = (int) ((((float) h) / w) * size);
				}
			} catch (Exception e) {
				// The failure is only printed, and size still holds the width that was passed in.
				e.printStackTrace();
			}
		}
		return size;
	}
}
