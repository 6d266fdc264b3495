/*
 * Binds a question-and-answer post from a list of PostsSimpleInfo into a recycled list row, and
 * supplies the grid adapter for that post's images. getView inflates the row once and caches its
 * views in a FaqViewHolder kept as the view's tag. It then sets each part in turn: poster name and
 * avatar, text, red-packet or answer count, first attached file, value lines, pictures, follow
 * button and auth line. Most parts set both their shown and hidden state, so a reused row does not
 * keep the last post's look. The image cell width is computed on the first bind and kept on the
 * renderer, where PicGridAdapter reads it for its square cells.
 */
package com.eltevio.dgc.main.recommend.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.format.FileSizeFormatter;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.xiaonei.dynamic.DynamicGridView;

import selnotia.util.DensityUtil;
import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

import java.util.List;
import java.util.Map;

/**
 * One instance is shared through getInstance, or a fresh one bound to a list type is made through
 * create; that type decides whether the follow button may show.
 */
public class FaqItemView extends BaseItemView implements ItemRenderer {

	private Context context;
	/**
	 * Pixel width of one cell in the multi-image grid, 0 until the first getView computes it; it
	 * lives on the instance, so every row bound by one renderer shares the value.
	 */
	private int itemWidth;

	public FaqItemView() {
	}

	public FaqItemView(int type) {
		this.type = type;
	}

	/**
	 * Holder-class idiom: the JVM builds the shared instance only when getInstance first touches
	 * this class, and class initialisation makes that creation happen once even across threads.
	 */
	private static class FaqInstanceHolder {
		private static final FaqItemView instance = new FaqItemView();
	}

	public static final ItemRenderer getInstance() {
		return FaqInstanceHolder.instance;
	}

	public static ItemRenderer create(int type) {
		return new FaqItemView(type);
	}

	/**
	 * Looks up the row's child views once per inflated row, so later binds of a reused row skip
	 * findViewById.
	 */
	public static class FaqViewHolder {
		View itemView;// item布局
		TextView userName;// 发表人昵称
		ImageView userIcon;// 发表人头像
		TextView content;// 内容
		DynamicGridView picGrid;// 图片
		ImageView singlePic;
		FlagLinearLayout flowLayout;
		TextView authName;
		TextView concernButton;// 关注按钮
		ImageView vLogo;// V图标
		TextView value;// 问答价值 :￥49
		TextView valueDesc;// 列表页第二行描述 :发8元红包，看全部回答
		TextView remainsPacket;// 抢红包
		LinearLayout robLayout;// 抢红包布局
		TextView answerNum;// 回答数
		TextView fileName;// 文件名
		TextView fileSize;// 文件大小
		TextView download;// 下载
		RelativeLayout extraFile;

		public FaqViewHolder(View view) {
			itemView = view;
			userName = (TextView) view.findViewById(R.id.tv_user_name);
			userIcon = (ImageView) view.findViewById(R.id.iv_user_icon);
			content = (TextView) view.findViewById(R.id.tv_content);
			picGrid = (DynamicGridView) view.findViewById(R.id.gv_pic_list);
			singlePic = (ImageView) view.findViewById(R.id.iv_single_big);
			flowLayout = (FlagLinearLayout) view.findViewById(R.id.flowlayout);
			authName = (TextView) view.findViewById(R.id.tv_auth_name);
			concernButton = (TextView) view.findViewById(R.id.tv_add_concern);
			vLogo = (ImageView) view.findViewById(R.id.iv_v_logo);
			value = (TextView) view.findViewById(R.id.tv_value);
			valueDesc = (TextView) view.findViewById(R.id.tv_value_desc);
			remainsPacket = (TextView) view.findViewById(R.id.tv_remains_packet);
			robLayout = (LinearLayout) view.findViewById(R.id.ll_rob_red);
			answerNum = (TextView) view.findViewById(R.id.tv_answer_num);
			fileName = (TextView) view.findViewById(R.id.tv_file_name);
			fileSize = (TextView) view.findViewById(R.id.tv_file_size);
			download = (TextView) view.findViewById(R.id.tv_download);
			extraFile = (RelativeLayout) view.findViewById(R.id.rl_extra_file);
		}

	}

	@Override
	public View getView(int position, View view, ViewGroup parent, List<PostsSimpleInfo> list, Context context, BaseAdapter adapter) {
		this.context = context;
		// Three cells fit across the screen width less four 8dp gaps; e.g. a 1080px screen at
		// density 3 makes 8dp 24px, so (1080 - 96) / 3 = 328px per cell.
		if (itemWidth == 0){
			itemWidth = (DensityUtil.getScreenSize().x - DensityUtil.dp2px(MainApplication.getAppContext(), 8.0F) * 4) / 3 ;
		}
		PostsSimpleInfo info = list.get(position);
		FaqViewHolder holder;
		// A null view means there is nothing to recycle, so the layout is inflated and its holder
		// attached as the tag; otherwise the holder stored at that earlier inflate is reused.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_recommend_faqs_info_view, parent, false);
			holder = new FaqViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (FaqViewHolder) view.getTag();
		}
		// Only a vip value of exactly 1 gets the gold name colour; any other value resets it to
		// grey, which a recycled row needs after it showed a vip.
		if(info.getVip()==1){
			holder.userName.setTextColor(context.getResources().getColor(R.color.xn_vip_gold));
		}else{
			holder.userName.setTextColor(Color.parseColor("#ff787878"));
		}
		holder.userName.setText(info.getUser_name());// 用户名
		// The avatar URL is built from the poster's tx_id at a 200 by 200 size with the current
		// AppConfig values, then handed to ImageLoader for the avatar view.
		String url = ImageUrlBuilder.build(MainApplication.getAppContext(),
				R.string.comm_cut_img_url, info.getTx_id(), 200, 200, false,
				AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getAppVersion(), AppConfig.getInstance().getChannel(),
				AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getDeviceId(),
				AppConfig.getInstance().getPhoneModel(), AppConfig.getInstance().getOsVersion(), AppConfig.getInstance().getNetworkType(),
				AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(), Constants.XQ_INNER_VER,
				"example_app");
		ImageLoader.load(context, url, holder.userIcon);// 用户头像

		// 问答内容
		if (TextUtils.isEmpty(info.getContent())) {
			holder.content.setVisibility(View.GONE);
		} else {
			if (holder.content.getVisibility() == View.GONE) {
				holder.content.setVisibility(View.VISIBLE);
			}
			holder.content.setText(info.getContent());
		}
		// While red packets remain, the grab layout shows with the count, e.g. 3 gives 还剩3个红包; at
		// zero or below, the answer count shows in its place.
		if (info.packet_num_left > 0) {
			holder.answerNum.setVisibility(View.GONE);
			holder.robLayout.setVisibility(View.VISIBLE);
			holder.remainsPacket.setText("还剩" + info.packet_num_left + "个红包");
		} else {
			holder.robLayout.setVisibility(View.GONE);
			holder.answerNum.setVisibility(View.VISIBLE);
			holder.answerNum.setText(info.answer_num + "个回答");
		}

		// 处理文件
		if (info.file_list == null || info.file_list.size() <= 0 || info.file_info.isEmpty()) {
			holder.extraFile.setVisibility(View.GONE);
		} else {
			holder.extraFile.setVisibility(View.VISIBLE);
			String fileId = info.file_list.get(0);
			holder.fileName.setText(info.file_info.get("file_name_" + fileId));
			// The size text is parsed as a double and truncated to a long before formatting, so
			// "2048.9" is formatted as 2048.
			holder.fileSize.setText(FileSizeFormatter.format((long) Double.parseDouble(info.file_info.get("file_size_" + fileId))));
		}

		// 价值
		holder.value.setText("问答价值￥" + info.qa_value);
		holder.valueDesc.setText("发" + info.need_pay_money + "元红包，看全部回答");

		// 图片
		switch (info.getImg_list().size()) {
			case 0:
				if (holder.picGrid.getVisibility() == View.VISIBLE)
					holder.picGrid.setVisibility(View.GONE);
				if (holder.singlePic.getVisibility() == View.VISIBLE)
					holder.singlePic.setVisibility(View.GONE);
				break;
			case 1:
				if (holder.picGrid.getVisibility() == View.VISIBLE)
					holder.picGrid.setVisibility(View.GONE);
				holder.singlePic.setVisibility(View.VISIBLE);
				String picurl = ImageUrlBuilder.build(
						MainApplication.getAppContext(), R.string.comm_cut_img_url,
						info.getImg_list().get(0), 500, 500, false,
						AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getAppVersion(),
						AppConfig.getInstance().getChannel(), AppConfig.getInstance().getSessionId(),
						AppConfig.getInstance().getUid(), AppConfig.getInstance().getDeviceId(),
						AppConfig.getInstance().getPhoneModel(), AppConfig.getInstance().getOsVersion(),
						AppConfig.getInstance().getNetworkType(), AppConfig.getInstance().getLatitude(),
						AppConfig.getInstance().getLongitude(), Constants.XQ_INNER_VER,
						"example_app");
				ImageLoader.load(context, picurl, holder.singlePic);
				break;
			default:
				if (holder.singlePic.getVisibility() == View.VISIBLE)
					holder.singlePic.setVisibility(View.GONE);
				// A new adapter is made on every bind, so the grid shows this post's images even
				// in a reused row.
				holder.picGrid.setAdapter(new PicGridAdapter(info.getImg_list(), info.qa_id, info.getImg_wh()));
				holder.picGrid.setVisibility(View.VISIBLE);
				break;
		}
		// 部分推荐类型不显示关注按钮
		switch (type) {
			case 98:
				holder.concernButton.setVisibility(View.GONE);
				break;
			case 99:
				holder.concernButton.setVisibility(View.GONE);
				break;
		}
		String uid = AppConfig.getInstance().getUid();
		// The button hides when the current user already follows the poster or is the poster,
		// compared by uid; otherwise it shows with its label set again.
		if (info.is_follow || uid.equals(info.getUid())) {
			holder.concernButton.setVisibility(View.GONE);
		} else {
			holder.concernButton.setVisibility(View.VISIBLE);
			holder.concernButton.setText("关注");
		}

		// 加v标签
		holder.flowLayout.setFlags(info.is_boss, info.getPm(), info.getUser_level(), info.getVip());
		// auth_status must be numeric text when present, or parseInt throws. create_time_i is in
		// seconds, which is why it is scaled to milliseconds. When auth_status is empty, authName
		// is cleared below so a recycled view does not keep its old text.
		if (!TextUtils.isEmpty(info.auth_status)) {
			if (Integer.parseInt(info.auth_status) == 1) {
				holder.vLogo.setVisibility(View.VISIBLE);
				holder.authName.setText(info.auth_name + "  " + TimeUtils.formatTime(info.create_time_i * 1000L));
			} else {
				holder.authName.setText(TimeUtils.formatTime(info.create_time_i * 1000L));
				holder.vLogo.setVisibility(View.GONE);
			}
		} else {
			holder.vLogo.setVisibility(View.GONE);
		}

		// 部分推荐类型不显示关注按钮
		switch (type) {
			case 98:
				holder.concernButton.setVisibility(View.GONE);
				break;
			case 99:
				holder.concernButton.setVisibility(View.GONE);
				break;
		}

		if (!TextUtils.isEmpty(info.auth_status)) {
			if (Integer.parseInt(info.auth_status) == 1) {
				holder.vLogo.setVisibility(View.VISIBLE);
				holder.authName.setText(info.auth_name + "  " + TimeUtils.formatTime(info.create_time_i * 1000L));
			} else {
				holder.authName.setText(TimeUtils.formatTime(info.create_time_i * 1000L));
				holder.vLogo.setVisibility(View.GONE);
			}
		} else {
			holder.authName.setText("");
			holder.vLogo.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * An inner class rather than a static one, so getView can read the renderer's itemWidth for
	 * the cell size.
	 */
	public class PicGridAdapter extends BaseAdapter {

		private List<String> items;
		private String qaId;
		private Map<String,String> imgWh;

		public PicGridAdapter(List<String> items, String qaId, Map<String,String> imgWh) {
			this.items = items;
			this.qaId = qaId;
			this.imgWh = imgWh;
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the grid draws no cells.
			return items == null ? 0 : items.size();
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
			PicViewHolder holder;
			if (convertView == null) {
				// The picture is set to an itemWidth square only when the cell is first inflated;
				// reused cells keep those layout params.
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_pic_111, parent, false);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth,itemWidth);
				holder = new PicViewHolder();
				holder.picView = (ImageView) convertView.findViewById(R.id.iv_pic);
				holder.picView.setLayoutParams(params);
				holder.itemView = convertView;
				convertView.setTag(holder);
			} else {
				holder = (PicViewHolder) convertView.getTag();
			}
			// Each grid image is requested at 500 by 500, the same size as the single-picture
			// case, and loaded with the grid's own context.
			String url = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url, items.get(position), 500, 500, false,AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getAppVersion(),AppConfig.getInstance().getChannel(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getDeviceId(),
					AppConfig.getInstance().getPhoneModel(), AppConfig.getInstance().getOsVersion(),AppConfig.getInstance().getNetworkType(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(), Constants.XQ_INNER_VER,"example_app");
			ImageLoader.load(parent.getContext(), url, holder.picView);
			return convertView;
		}

		public class PicViewHolder {
			ImageView picView;
			View itemView;
		}
	}


}
