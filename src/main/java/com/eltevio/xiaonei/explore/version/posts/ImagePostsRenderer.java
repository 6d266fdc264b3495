/*
 * Builds or reuses a list row for a post with text and pictures. A new row is inflated from
 * item_rcmd_common_new, with its views cached in a FileViewHolder tag. Each call fills the title,
 * a summary, up to three thumbnails and a picture count, then hands the shared author and stats
 * views to PostsItemBase.bindData. Tapping the row goes through ImageItemClickListener.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;

import selnotia.zhuanlingqian.R;

import java.util.List;
import java.util.Map;

public class ImagePostsRenderer extends PostsItemBase implements ItemRenderer {

	public ImagePostsRenderer(int mode) {
		this.mode = mode;
	}
	public ImagePostsRenderer(){}
	/**
	 * The shared instance is made on first call through InstanceHolder with mode 0; newInstance
	 * gives a separate instance that carries the given mode.
	 */
	public static final ItemRenderer getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public static final ItemRenderer newInstance(int mode) {
		return new ImagePostsRenderer(mode);
	}

	@Override
	public View renderItem(int position, View view, ViewGroup parent, List<PostsSimpleInfo> list, Context context, BaseAdapter adapter) {
		PostsSimpleInfo data = list.get(position);
		FileViewHolder holder;
		if (view == null) {
			holder = new FileViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_rcmd_common_new, parent, false);
			initViews(holder, view);
			holder.quinaryText = (ImageView) view.findViewById(R.id.iv_pic1);
			holder.senaryText = (ImageView) view.findViewById(R.id.iv_pic2);
			holder.pic3 = (ImageView) view.findViewById(R.id.iv_pic3);
			holder.title = (TextView) view.findViewById(R.id.tv_title);
			holder.quaternaryText = (TextView) view.findViewById(R.id.tv_content);
			holder.picsNum = (TextView) view.findViewById(R.id.tv_pics_num);
			holder.linearLayout = (LinearLayout) view.findViewById(R.id.ll_image_group);
			view.setTag(holder);
		} else {
			holder = (FileViewHolder) view.getTag();
		}
		holder.title.setText(data.getSubject());

		// The summary falls back from content_simple to simple when the first is null or empty; a
		// null result is left as is and not trimmed.
		String text = data.getContent_simple();
		if (TextUtils.isEmpty(text)) {
			text = data.getSimple();
		}
		if (text != null) {
			text = text.trim();
		}
		holder.quaternaryText.setText(text);

		List<String> imgList = data.getImg_list();
		Map<String, String> img_wh = data.getImg_wh();
		// The image strip appears only when img_list has at least one id; otherwise the whole
		// group is GONE and no thumbnail is loaded.
		if (imgList != null && imgList.size() != 0) {
			int imgSize = imgList.size();
			holder.linearLayout.setVisibility(View.VISIBLE);
			String imgId1 = imgList.get(0);
			// getWidth returns the measured width, which is 0 before the row is laid out;
			// computeScaledSize then returns 500, so a first bind asks for a 500 by 500 crop.
			int imgWidth1 = computeScaledSize(holder.quinaryText.getWidth(), imgId1, img_wh);
			String cutPath1 = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, imgId1, imgWidth1, imgWidth1, false, UserHelper.AppConfig.getInstance().firstUrlParam(),
					UserHelper.AppConfig.getInstance().secondUrlParam(), UserHelper.AppConfig.getInstance().thirdUrlParam(), UserHelper.AppConfig.getInstance().fourthUrlParam(), UserHelper.AppConfig.getInstance().fifthUrlParam(), UserHelper.AppConfig.getInstance().sixthUrlParam(),
					UserHelper.AppConfig.getInstance().seventhUrlParam(), UserHelper.AppConfig.getInstance().eighthUrlParam(), UserHelper.AppConfig.getInstance().ninthUrlParam(), UserHelper.AppConfig.getInstance().tenthUrlParam(), UserHelper.AppConfig.getInstance().eleventhUrlParam(),
					Constants.XQ_INNER_VER, "example_app");
			ImageLoader.loadImage(context, cutPath1, holder.quinaryText);
			// A missing second or third image makes its slot INVISIBLE rather than GONE, so the
			// slot keeps its space; with two ids, slots one and two load and slot three is hidden.
			if (imgSize > 1) {
				String imgId2 = imgList.get(1);
				int imgWidth2 = computeScaledSize(holder.senaryText.getWidth(), imgId2, img_wh);
				holder.senaryText.setVisibility(View.VISIBLE);
				String cutPath2 = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, imgId2, imgWidth2, imgWidth2, false, UserHelper.AppConfig.getInstance().firstUrlParam(),
						UserHelper.AppConfig.getInstance().secondUrlParam(), UserHelper.AppConfig.getInstance().thirdUrlParam(), UserHelper.AppConfig.getInstance().fourthUrlParam(), UserHelper.AppConfig.getInstance().fifthUrlParam(), UserHelper.AppConfig.getInstance().sixthUrlParam(),
						UserHelper.AppConfig.getInstance().seventhUrlParam(), UserHelper.AppConfig.getInstance().eighthUrlParam(), UserHelper.AppConfig.getInstance().ninthUrlParam(), UserHelper.AppConfig.getInstance().tenthUrlParam(), UserHelper.AppConfig.getInstance().eleventhUrlParam(),
						Constants.XQ_INNER_VER, "example_app");
				ImageLoader.loadImage(context, cutPath2, holder.senaryText);
			} else {
				// Hiding the slot also keeps a recycled row from showing the picture left over
				// from its previous post.
				holder.senaryText.setVisibility(View.INVISIBLE);
			}
			if (imgSize > 2) {
				String imgId3 = imgList.get(2);
				int imgWidth3 = computeScaledSize(holder.senaryText.getWidth(), imgId3, img_wh);
				holder.pic3.setVisibility(View.VISIBLE);
				String cutPath3 = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, imgId3, imgWidth3, imgWidth3, false, UserHelper.AppConfig.getInstance().firstUrlParam(),
						UserHelper.AppConfig.getInstance().secondUrlParam(), UserHelper.AppConfig.getInstance().thirdUrlParam(), UserHelper.AppConfig.getInstance().fourthUrlParam(), UserHelper.AppConfig.getInstance().fifthUrlParam(), UserHelper.AppConfig.getInstance().sixthUrlParam(),
						UserHelper.AppConfig.getInstance().seventhUrlParam(), UserHelper.AppConfig.getInstance().eighthUrlParam(), UserHelper.AppConfig.getInstance().ninthUrlParam(), UserHelper.AppConfig.getInstance().tenthUrlParam(), UserHelper.AppConfig.getInstance().eleventhUrlParam(),
						Constants.XQ_INNER_VER, "example_app");
				ImageLoader.loadImage(context, cutPath3, holder.pic3);
			} else {
				holder.pic3.setVisibility(View.INVISIBLE);
			}
			// The count shows only beyond three pictures: five ids show "5" followed by the
			// xn_picture text, while three ids leave it GONE even though its text is still set.
			holder.picsNum.setVisibility(imgSize > 3 ? View.VISIBLE : View.GONE);
			holder.picsNum.setText(imgSize + context.getResources().getString(R.string.xn_picture));
		} else {
			holder.linearLayout.setVisibility(View.GONE);
		}
		// bindData runs after the row-specific fields and sets the author, stats and badge views
		// shared with the other renderers.
		bindData(holder, data, context, adapter);
		// A fresh listener on each bind carries this position's post and replaces any listener
		// from a recycled row.
		view.setOnClickListener(new ImageItemClickListener(this, context, data));
		return view;
	}

	private static class InstanceHolder {
		private static final ImagePostsRenderer INSTANCE = new ImagePostsRenderer();
	}
}
