/*
 * Binds a picture post into a list row. It inflates the photo layout once per row and caches its
 * views, then sets the title. It sizes the main picture from the first image's stored width and
 * height, loads a crop of that image, and shows a picture count when there is more than one. Sizes
 * come from the post's img_wh map, keyed by the image string with an "h" or "w" prefix. Like the
 * other renderers, it finishes with bindData and a fresh click listener.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

import java.util.List;
import java.util.Map;

public class PhotoItemRenderer extends PostsItemBase implements ItemRenderer {

    public PhotoItemRenderer(int mode) {
        this.mode = mode;
    }

    public PhotoItemRenderer() {

    }

    public static ItemRenderer create(int mode) {
        return new PhotoItemRenderer(mode);
    }

    public static final ItemRenderer getInstance() {
        return PhotoInstanceHolder.instance;
    }

    /**
     * Built on the first getInstance call; Java class initialization guarantees a single instance.
     */
    private static class PhotoInstanceHolder {
        private static final ItemRenderer instance = new PhotoItemRenderer();
    }

    @Override
    public View renderItem(int position, View convertView, ViewGroup parent, List<PostsSimpleInfo> list,
            Context mContext, BaseAdapter mAdapter) {
        PostsSimpleInfo info = list.get(position);
        FileViewHolder holder;
        if (convertView == null) {
            holder = new FileViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rcmd_photo_new, parent, false);
            initViews(holder, convertView);
            holder.pic3 = (ImageView) convertView.findViewById(R.id.iv_pic3);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.picsNum = (TextView) convertView.findViewById(R.id.tv_pics_num);
            convertView.setTag(holder);
        } else {
            holder = (FileViewHolder) convertView.getTag();
        }

        holder.title.setText(info.getSubject());
        List<String> img_list = info.getImg_list();
        // Rows with a null or empty image list skip all picture work and get only the title, the
        // shared data and the listener.
        if (img_list != null && img_list.size() > 0) {
            int size = img_list.size();
            String img = img_list.get(0);
            Map img_wh = info.getImg_wh();
            if (img_wh != null) {
                // A missing key yields null, parseInt then throws, and the catch leaves the
                // picture height as it was.
                String h = (String) img_wh.get("h" + img);
                String w = (String) img_wh.get("w" + img);

                try {
                    int height = Integer.parseInt(h);
                    int width = Integer.parseInt(w);
                    // Portrait images get a square box; otherwise height follows aspect, e.g.
                    // 400x200 on a 300px view gives 150.
                    // The layout's width is used: before the first layout getWidth() is 0.
                    if (height > width) {
                        holder.pic3.getLayoutParams().height = holder.pic3.getLayoutParams().width;
                    } else {
                        holder.pic3.getLayoutParams().height = (int) (height * (((float) holder.pic3.getLayoutParams().width) / width));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // cutWH is sent as both crop dimensions to the URL builder, along with the app and
            // device values read from AppConfig.
            int cutWH = computeScaledSize(holder.pic3.getWidth(), img, img_wh);
            ImageLoader.load(mContext, ImageUrlBuilder.build(mContext, R.string.comm_cut_img_url, img, cutWH, cutWH, false,
                    AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getChannelId(),
                    AppConfig.getInstance().getAppId(), AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getAppVersion(), AppConfig.getInstance().getOsVersion(),
                    AppConfig.getInstance().getLanguage(), AppConfig.getInstance().getPhoneModel(),
                    AppConfig.getInstance().getNetworkType(),
                    Constants.XQ_INNER_VER, "selnotia_zhuanlingqian"), holder.pic3);
            // A single picture hides the count; three images show "3图".
            holder.picsNum.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
            holder.picsNum.setText(size + "图");
        }

        bindData(holder, info, mContext, mAdapter);
        convertView.setOnClickListener(new PhotoItemClickListener(this, mContext, info));
        return convertView;
    }
}
