/*
 * Shows community notices, each with a creation time, title, content and an optional image.
 * Tapping a notice's container opens its post. Child views are found once in the
 * ShequnNoticeViewHolder constructor, and the holder is kept in the view's tag for recycling. The
 * image URL is built from the notice's image id plus AppConfig values and loaded with ImageLoader;
 * notices without an image hide the image view. The list is kept by reference, and null counts as
 * empty.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.ShequnNoticeApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class ShequnNoticeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Assigned by reference from the constructor; getCount treats null as zero rows.
     */
    private ArrayList<ShequnNoticeApi.ShequnNoticeEntity> entities;

    public ShequnNoticeAdapter(Context context, ArrayList<ShequnNoticeApi.ShequnNoticeEntity> entities) {
        this.context = context;
        this.entities = entities;

    }

    @Override
    public int getCount() {
        return entities != null ? entities.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShequnNoticeViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.shequn_notice_item, null);
            viewHolder = new ShequnNoticeViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShequnNoticeViewHolder) convertView.getTag();
        }

        ShequnNoticeApi.ShequnNoticeEntity noticeEntity = entities.get(position);
        // Creation time is in seconds, and the 1000L factor makes the product a long. For example,
        // 3,000,000 × 1000 gives 3,000,000,000 ms, which is above the int maximum of
        // 2,147,483,647.
        viewHolder.time.setText(TimeUtils.formatTime(noticeEntity.getCreate_time_i() * 1000L));
        viewHolder.title.setText(noticeEntity.getTitle());
        viewHolder.content.setText(noticeEntity.getContent());
        // The image shows only when img_id is non-null and not "0"; otherwise the view is hidden,
        // so a recycled row does not keep showing an earlier notice's image.
        if (noticeEntity.getImg_id() != null && !"0".equals(noticeEntity.getImg_id())) {
            viewHolder.image.setVisibility(View.VISIBLE);
            // The URL is built with the application context, while the image itself is loaded
            // through the adapter's context below.
            String url = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url, noticeEntity.getImg_id(), 1000, 1000, false,
                    AppConfig.getInstance().getAppKind(),AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),AppConfig.getInstance().getChannelId(),
                    AppConfig.getInstance().getAppVersion(),AppConfig.getInstance().getOsVersion(),AppConfig.getInstance().getDeviceModel(),AppConfig.getInstance().getLatitude(),AppConfig.getInstance().getLongitude(),AppConfig.getInstance().getCityId(),
                    Constants.XQ_INNER_VER,"selnotia_zhuanlingqian");
            ImageLoader.displayImage(context, url, viewHolder.image);
        } else {
            viewHolder.image.setVisibility(View.GONE);
        }
        // Only the container is clickable, not the whole row view. A new listener on each bind
        // keeps a recycled row pointing at its current notice.
        viewHolder.container.setOnClickListener(new ShequnNoticeClickListener(this, noticeEntity));
        return convertView;
    }

    static class ShequnNoticeViewHolder {
        TextView time;
        TextView title;
        TextView content;
        ImageView image;
        LinearLayout container;

        /**
         * Finds each child once per inflated view; later binds reuse these references through the
         * tag.
         */
        public ShequnNoticeViewHolder(View convertView) {
            time = (TextView) convertView.findViewById(R.id.tv_shequn_notice_item_time);
            title = (TextView) convertView.findViewById(R.id.tv_shequn_notice_item_title);
            content = (TextView) convertView.findViewById(R.id.tv_shequn_notice_item_content);
            image = (ImageView) convertView.findViewById(R.id.iv_shequn_notice_item);
            container = (LinearLayout) convertView.findViewById(R.id.ll_shequn_notice_item);
        }
    }
}
