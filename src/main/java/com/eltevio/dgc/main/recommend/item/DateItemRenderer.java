/*
 * Renders a paid-item row with a title, a member-discount label, one cover image, a price view and
 * a purchase count, and recycles rows through a CommonItemHolder kept as the view tag. getView
 * inflates item_rcmd_date and finds its views only for a new row. It then rebinds every field from
 * the item at the given position, and clears the cover when the item has no cover id. The cover
 * URL is built from the inherited getImageSize and the AppConfig values, and the base class's
 * bindCommonData completes the row. getInstance shares one renderer; newInstance makes one with a
 * set columnType.
 */
package com.eltevio.dgc.main.recommend.item;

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

public class DateItemRenderer extends BaseItemView implements ItemRenderer {
    public static ItemRenderer newInstance(int columnType) {
        return new DateItemRenderer(columnType);
    }

    /**
     * The instance is built once, on the first call, through JVM class initialisation of
     * InstanceHolder.
     */
    public static final ItemRenderer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final ItemRenderer INSTANCE = new DateItemRenderer();
    }

    public DateItemRenderer(int columnType) {
        this.columnType = columnType;
    }

    public DateItemRenderer() {
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, List<PostsSimpleInfo> itemList, Context context, BaseAdapter adapter) {
        PostsSimpleInfo dateLabel;
        CommonItemHolder holder;
        if (convertView == null) {
            holder = new CommonItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rcmd_date, parent, false);
            initCommonViews(holder, convertView);
            holder.pic1 = (ImageView) convertView.findViewById(R.id.iv_pic1);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.moneyView = (DateMoneyView) convertView.findViewById(R.id.tv_money);
            holder.dateNum = (TextView) convertView.findViewById(R.id.tv_date_num);
            convertView.setTag(holder);
        } else {
            holder = (CommonItemHolder) convertView.getTag();
        }
        // The item is fetched fresh on every call, because a recycled view may have shown a
        // different position.
        dateLabel = itemList.get(position);
        holder.title.setText(dateLabel.getSubject());
        // vip_discount is multiplied by 10.0 and concatenated as a double, so a value of 0.8
        // prints as 8.0 between the two Chinese words.
        holder.vipDiscount.setText("会员" + dateLabel.vip_discount * 10.0 + "折");

        // 设置图片显示
        String imgId = dateLabel.getCover_img_id();
        // With no cover id, pic1 is cleared so a recycled row shows no stale cover.
        if (imgId != null) {
            // Uses the width from the layout params, which exists before layout runs, rather than
            // the measured width. The result of getImageSize is used for both sides of the crop.
            int size = holder.pic1.getLayoutParams().width;
            Map<String, String> wh = dateLabel.getImg_wh();
            int imgSize = getImageSize(size, imgId, wh);
            String url = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, imgId, imgSize, imgSize, false, UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getAppVersion(),
                    UserHelper.AppConfig.getInstance().getChannelId(), UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getUid(), UserHelper.AppConfig.getInstance().getDeviceId(),
                    UserHelper.AppConfig.getInstance().getPhoneModel(), UserHelper.AppConfig.getInstance().getOsVersion(), UserHelper.AppConfig.getInstance().getNetworkType(), UserHelper.AppConfig.getInstance().getScreenInfo(), UserHelper.AppConfig.getInstance().getLanguage(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
            ImageLoader.load(context, url, holder.pic1);
        } else {
            holder.pic1.setImageDrawable(null);
        }

        holder.moneyView.setSmallTextSize(R.style.text_size_small_small);
        holder.moneyView.setText(dateLabel.getPay_value());
        // 设置已买数量
        String num = dateLabel.getPay_num();
        // The literal's equals handles a null num and isEmpty also catches null, so a missing,
        // empty or "0" count hides the label.
        if ("0".equals(num) || TextUtils.isEmpty(num)) {
            holder.dateNum.setVisibility(View.GONE);
        } else {
            holder.dateNum.setVisibility(View.VISIBLE);
            // Only a k_status of exactly 256 selects the 人约 suffix, and every other status uses
            // 购买. For example, num "12" with status 256 shows 12人约.
            if (dateLabel.getK_status() == 256) {
                holder.dateNum.setText(num + "人约");
            } else {
                holder.dateNum.setText(num + "购买");
            }
        }

        // Called last, after the row-specific views are bound.
        bindCommonData(holder, dateLabel, context, adapter);

        return convertView;
    }
}
