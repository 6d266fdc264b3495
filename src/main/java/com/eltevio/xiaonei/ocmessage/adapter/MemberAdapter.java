/*
 * Binds ManageEntity members into member_normal_item rows. Each row shows the avatar, flag tabs
 * for role, level, medals and tags, the introduction, certification, last-active time, verified
 * marks and a name colored by VIP status or role. On each bind the avatar URL is built from the
 * item's avatar id plus app, session, device and location values read from AppConfig, then loaded
 * through ImageLoader. Rows are recycled through a holder in the view's tag, and every row gets a
 * ManageMemberClickListener for its item. The list is kept by reference, and null counts as empty.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.TimeFormatter;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.ocmessage.member.MemberData;
import com.eltevio.xiaonei.ocmessage.member.MemberData.ManageEntity;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;
import java.util.Locale;

public class MemberAdapter extends BaseAdapter {
	Context context;
	/**
	 * Assigned by reference from the constructor; getCount treats null as zero rows.
	 */
	private ArrayList<ManageEntity> items;

	public MemberAdapter(Context context, ArrayList<MemberData.ManageEntity> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemberViewHolder holder;
		if (convertView == null) {
			holder = new MemberViewHolder();
			convertView = View.inflate(context, R.layout.member_normal_item, null);
			holder.avatar = (ShapeImageView) convertView.findViewById(R.id.siv_member_normal_icon);
			holder.verifiedIcon = (ImageView) convertView.findViewById(R.id.iv_member_normal_v);
			holder.name = (TextView) convertView.findViewById(R.id.tv_member_normal_name);
			holder.certification = (TextView) convertView.findViewById(R.id.tv_member_normal_certification);
			holder.time = (TextView) convertView.findViewById(R.id.tv_member_normal_time);
			holder.introduce = (TextView) convertView.findViewById(R.id.tv_association_member_introduce);
			holder.tabs = (FlagLinearLayout) convertView.findViewById(R.id.fl_member_normal_tab);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}

		ManageEntity item = items.get(position);
		// The role is passed to setFlags as an Integer, together with VIP, level, medals and tags.
		holder.tabs.setFlags(item.isVip(), Integer.valueOf(item.getRole()), item.getLevel(), item.getMedals(), item.getTags());
		// Rebuilt on every bind from the current AppConfig values, so a change to session or
		// location shows up on the next bind.
		String avatarUrl = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, item.getAvatarId(),
                AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(),AppConfig.getInstance().getSessionId(),AppConfig.getInstance().getDeviceId(),AppConfig.getInstance().getChannelId(),
				AppConfig.getInstance().getAppVersion(), AppConfig.getInstance().getOsVersion(),AppConfig.getInstance().getDeviceModel(),AppConfig.getInstance().getLatitude(),AppConfig.getInstance().getLongitude(),
				AppConfig.getInstance().getCityId(), Constants.XQ_INNER_VER,"selnotia_zhuanlingqian");
		ImageLoader.displayImage(context, avatarUrl, holder.avatar);

		holder.introduce.setText(item.getIntroduce());
		holder.certification.setText(item.getCertification());
		// Last-active time is stored in seconds and scaled to milliseconds for the formatter, so
		// 1,500,000,000 becomes 1,500,000,000,000. The L suffix keeps the product in long
		// arithmetic. A "刚刚" result is then shown as "在线".
		String time = TimeFormatter.formatRelativeTime(item.getLastActiveTime() * 1000L);
		if (time.equals("刚刚")) {
			time = "在线";
		}
		holder.time.setText(String.format(Locale.CHINESE, time));

		// Verify status 1 shows both the V badge and the certification text; any other value hides
		// both.
		if (item.getVerifyStatus() == 1) {
			holder.verifiedIcon.setVisibility(View.VISIBLE);
			holder.certification.setVisibility(View.VISIBLE);
		} else {
			holder.verifiedIcon.setVisibility(View.GONE);
			holder.certification.setVisibility(View.GONE);
		}

		// VIP is checked first, so a VIP with role "0" is still red. Role "0" alone gives gold,
		// and everyone else is black.
		if (item.isVip()) {
			holder.name.setTextColor(Color.RED);
		} else if ("0".equals(item.getRole())) {
			holder.name.setTextColor(context.getResources().getColor(R.color.oc_gold_D7AE5C));
		} else {
			holder.name.setTextColor(Color.BLACK);
		}
		holder.name.setText(item.getUserName());

		// A new listener is made on each bind, so a recycled row opens the member it currently
		// shows.
		convertView.setOnClickListener(new ManageMemberClickListener(this, item));

		return convertView;
	}

	/**
	 * View references for one inflated row, found once and kept in the view's tag.
	 */
	static class MemberViewHolder {
		ShapeImageView avatar;
		ImageView verifiedIcon;
		TextView name;
		TextView certification;
		TextView time;
		TextView introduce;
		FlagLinearLayout tabs;
	}
}
