/*
 * Turns a list of community notice entities into ListView rows that show a formatted time, a
 * title, the content and an optional image. getView reuses rows through a NoticeViewHolder kept in
 * the view tag, rebinds every field on each call, and attaches a listener that opens the bound
 * notice's post.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.OCShequnNoticeApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;
import selnotia.util.TimeUtils;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<OCShequnNoticeApi.ShequnNoticeEntity> notices;

    public NoticeAdapter(Context context, ArrayList<OCShequnNoticeApi.ShequnNoticeEntity> notices) {
        this.context = context;
        this.notices = notices;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows; getItem and getView index the list directly and depend on
        // that count.
        return notices != null ? notices.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder = null;
        // Only a freshly inflated row looks up its child views; a recycled row gets them back from
        // the holder stored in its tag.
        if (convertView == null) {
            holder = new NoticeViewHolder();
            convertView = View.inflate(context, R.layout.published_notice_item, null);

            holder.time = (TextView) convertView.findViewById(R.id.tv_published_notice_time);
            holder.title = (TextView) convertView.findViewById(R.id.tv_published_notice_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_published_notice_content);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_published_notice_icon);

            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }

        // The creation time below is multiplied by 1000L, which keeps the arithmetic in long:
        // 1,500,000,000 seconds becomes 1,500,000,000,000 milliseconds, more than an int can hold.
        OCShequnNoticeApi.ShequnNoticeEntity notice = notices.get(position);

        // create time is in seconds
        holder.time.setText("" + TimeUtils.formatTime(notice.getCreate_time_i() * 1000L));
        holder.title.setText(notice.getTitle());
        holder.content.setText(notice.getContent());

        // A null id or the string "0" means no image; both branches set visibility because a
        // recycled row may still show the previous notice's icon.
        if (notice.getImg_id() != null && !("0".equals(notice.getImg_id()))) {
            holder.icon.setVisibility(View.VISIBLE);
            String iconurl = ImageUrlBuilder.build(context,R.string.comm_cut_img_url, notice.getImg_id(), 300, 150, false, AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getChannelCode(), AppConfig.getInstance().getAppVersionName(), AppConfig.getInstance().getOsVersion(), AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getNetworkType(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getCityName(), Constants.XQ_INNER_VER,"selnotia_zhuanlingqian");
            ImageLoader.load(context,iconurl, holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so a recycled row opens the notice it now
        // shows, not the one it was first created for.
        convertView.setOnClickListener(new NoticeClickListener(this,notice));
        return convertView;
    }

    static class NoticeViewHolder {
        TextView time;
        TextView title;
        TextView content;
        ImageView icon;
    }
}
