/*
 * Builds or reuses a list row for a date-type post. A new row is inflated from item_rcmd_date_new,
 * and its views are cached in a FileViewHolder kept as the view's tag. Every call then fills the
 * title, discount, cover image, price and buyer count from the list item. The shared author and
 * stats views come from PostsItemBase: initViews runs once per inflated row, and bindData runs on
 * every call after the date-specific fields.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.channel.date.widget.DateMoneyView;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;

import selnotia.zhuanlingqian.R;

import java.util.List;
import java.util.Map;

public class DateRenderer extends PostsItemBase implements ItemRenderer {

	public DateRenderer(int mode) {
		// Stored for the mode switch at the end of PostsItemBase.bindData.
		this.mode = mode;
	}
	
	public DateRenderer(){}
	
	public static ItemRenderer newInstance(int mode) {
		return new DateRenderer(mode);
	}

	/**
	 * The shared instance is created on first call through InstanceHolder with the no-arg
	 * constructor, so its mode is 0.
	 */
	public static final ItemRenderer getInstance() {
		return InstanceHolder.INSTANCE;
	}

	@Override
	public View renderItem(int position, View view, ViewGroup parent, List<PostsSimpleInfo> list, Context context, BaseAdapter adapter) {
		PostsSimpleInfo data = list.get(position);
		FileViewHolder holder;
		if (view == null) {
			holder = new FileViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_rcmd_date_new, parent, false);
			// initViews must run before bindData, since it fills the base holder fields that
			// bindData writes to.
			initViews(holder, view);
			holder.quinaryText = (ImageView) view.findViewById(R.id.iv_pic1);
			holder.title = (TextView) view.findViewById(R.id.tv_title);
			holder.moneyView = (DateMoneyView) view.findViewById(R.id.tv_money);
			holder.septenaryText = (TextView) view.findViewById(R.id.tv_date_num);
			view.setTag(holder);
		} else {
			holder = (FileViewHolder) view.getTag();
		}
		holder.title.setText(data.getSubject());
		// vip_discount is multiplied as a double, so 0.8 renders as "会员8.0折".
		holder.extraText.setText("会员" + data.vip_discount * 10.0 + "折");
		String coverImageId = data.getCover_img_id();
		// With no cover id, the image view is cleared so a recycled row shows no stale image.
		if (coverImageId != null) {
			Map<String, String> img_wh = data.getImg_wh();
			// The declared layout width is used here; when it is 0, computeScaledSize falls back
			// to 500.
			int width = holder.quinaryText.getLayoutParams().width;
			int imgSize = computeScaledSize(width, coverImageId, img_wh);
			// The cover is requested as a square crop of imgSize on each side.
			String cutPath = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, coverImageId, imgSize, imgSize, false, UserHelper.AppConfig.getInstance().firstUrlParam(), UserHelper
					.AppConfig.getInstance().secondUrlParam(), UserHelper.AppConfig.getInstance().thirdUrlParam(), UserHelper.AppConfig.getInstance().fourthUrlParam(), UserHelper.AppConfig.getInstance().fifthUrlParam(), UserHelper.AppConfig.getInstance().sixthUrlParam(), UserHelper
					.AppConfig.getInstance().seventhUrlParam(), UserHelper.AppConfig.getInstance().eighthUrlParam(), UserHelper.AppConfig.getInstance().ninthUrlParam(), UserHelper.AppConfig.getInstance().tenthUrlParam(), UserHelper.AppConfig.getInstance().eleventhUrlParam(), Constants
					.XQ_INNER_VER, "example_app");
			ImageLoader.loadImage(context, cutPath, holder.quinaryText);
		} else {
			holder.quinaryText.setImageDrawable(null);
		}
		holder.moneyView.setSmallTextSize(R.style.text_size_small_small);
		holder.moneyView.setText(data.getPay_value());
		String payNum = data.getPay_num();
		// The buyer count is hidden for null, empty or "0"; otherwise it is made visible again,
		// undoing a GONE left on a recycled row.
		if ("0".equals(payNum) || TextUtils.isEmpty(payNum)) {
			holder.septenaryText.setVisibility(View.GONE);
		} else {
			holder.septenaryText.setVisibility(View.VISIBLE);
			// k_status 256 picks the "人约" suffix, and every other value picks "购买".
			if (data.getK_status() == 256) {
				holder.septenaryText.setText(payNum + "人约");
			} else {
				holder.septenaryText.setText(payNum + "购买");
			}
		}

		bindData(holder, data, context, adapter);
		// A new listener on each bind ties the click to this call's data and replaces the one a
		// recycled row carried.
		view.setOnClickListener(new DateItemClickListener(this, context, data));
		return view;
	}

	private static class InstanceHolder {
		private static final ItemRenderer INSTANCE = new DateRenderer();
	}
}
