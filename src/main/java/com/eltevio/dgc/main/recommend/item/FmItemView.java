/*
 * Renders a post as a recycled row with one cover picture, a title and a formatted length taken
 * from x_len. The first inflate finds the shared views through initCommonViews, along with the
 * picture, title and time views, and stores them all in a CommonItemHolder tag that later binds
 * reuse. Each bind sets the title and loads the first image at a square size from getImageSize. It
 * then formats x_len with TimeFormatter.formatDuration and calls bindCommonData. getInstance
 * returns a shared instance; create returns one with its own type.
 */
package com.eltevio.dgc.main.recommend.item;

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
import com.eltevio.dgc.util.TimeFormatter;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

import java.util.List;

public class FmItemView extends BaseItemView implements ItemRenderer {

    public FmItemView(){}

    public FmItemView(int type) {
        this.type = type;
    }

    private static class FmInstanceHolder {
        private static final ItemRenderer instance = new FmItemView();
    }

    public static final ItemRenderer getInstance() {
        return FmInstanceHolder.instance;
    }

    public static ItemRenderer create(int type) {
        return new FmItemView(type);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent, List<PostsSimpleInfo> list, Context context, BaseAdapter adapter) {
        PostsSimpleInfo info = list.get(position);
        ItemRenderer.CommonItemHolder holder;
        if (view == null) {
            holder = new ItemRenderer.CommonItemHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_rcmd_fm, parent, false);
            initCommonViews(holder, view);
            holder.pic1 = (ImageView) view.findViewById(R.id.iv_pic1);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.lastTime = (TextView) view.findViewById(R.id.tv_last_time);
            view.setTag(holder);
        } else {
            holder = (ItemRenderer.CommonItemHolder) view.getTag();
        }
        holder.title.setText(info.getSubject());
        List<String> imgList = info.getImg_list();
        // When there are no images, pic1 is cleared, so a recycled row does not keep the previous
        // post's picture.
        if (imgList != null && imgList.size() > 0) {
            String url = imgList.get(0);
            // The cut size comes from getImageSize, given pic1's layout width, the image key and
            // the post's img_wh map, and that one value is used for both sides of the request.
            int imageSize = getImageSize(holder.pic1.getLayoutParams().width, url, info.getImg_wh());
            url = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, url, imageSize, imageSize,false, AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getAppVersion(), AppConfig.getInstance().getChannel(),
                    AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getPhoneModel(), AppConfig.getInstance().getOsVersion(), AppConfig.getInstance().getNetworkType(),
                    AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(), Constants.XQ_INNER_VER, "example_app");
            ImageLoader.load(context, url, holder.pic1);
        } else {
            holder.pic1.setImageDrawable(null);
        }
        holder.lastTime.setText(TimeFormatter.formatDuration(info.getX_len()));
        // bindCommonData runs last, after the row-specific fields, on the same holder that
        // initCommonViews filled.
        bindCommonData(holder, info, context, adapter);
        return view;
    }


}
