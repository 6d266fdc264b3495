/*
 * Renders one list row of up to five recommended avatars taken from the row's PostsSimpleInfo
 * list; tapping the row's share area opens the community dynamic screen. renderItem reuses or
 * inflates the row through a ShareViewHolder in the view tag and loads the first entry's avatar
 * into image1. It then uses the list size to decide how many more avatars to load, sending entry i
 * to image i+1. Instances come from create with a view type or from the shared getInstance object,
 * and renderItem stores the caller's context on the instance before any image is loaded.
 */
package com.eltevio.xiaonei.ocmessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.xiaonei.explore.version.posts.ItemRenderer;
import com.eltevio.xiaonei.explore.version.posts.PostsItemBase;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.ShapeImageView;

import selnotia.zhuanlingqian.R;

import java.util.List;

public class RecommendShareView extends PostsItemBase implements ItemRenderer {

    /**
     * Class initialization of this holder runs on the first getInstance call and builds the shared
     * instance once, with the no-argument constructor.
     */
    private static class ShareSingletonHolder {
        private static final RecommendShareView instance = new RecommendShareView();
    }

    /**
     * Reassigned by every renderItem call and read by the image loads in that same call, so the
     * shared instance holds the most recent caller's context.
     */
    private Context context;

    /**
     * Stores the view type in the inherited mode field; the no-argument constructor leaves it
     * unassigned.
     */
    public RecommendShareView(int viewType) {
        this.mode = viewType;
    }

    public RecommendShareView() {}

    public static ItemRenderer create(int viewType) {
        return new RecommendShareView(viewType);
    }

    /**
     * Returns the shared instance created lazily by the holder class.
     *
     * @return the instance
     */
    public static final ItemRenderer getInstance() {
        return ShareSingletonHolder.instance;
    }

    /**
     * Looks up the five avatar views and the share area once per inflated row; the row's tag keeps
     * the holder for later binds.
     */
    static class ShareViewHolder {
        View root;
        ShapeImageView image1;
        ShapeImageView image2;
        ShapeImageView image3;
        ShapeImageView image4;
        ShapeImageView image5;
        RelativeLayout shareLayout;

        public ShareViewHolder(View root) {
            this.root = root;
            this.image1 = (ShapeImageView) root.findViewById(R.id.siv_recommend_share_1);
            this.image2 = (ShapeImageView) root.findViewById(R.id.siv_recommend_share_2);
            this.image3 = (ShapeImageView) root.findViewById(R.id.siv_recommend_share_3);
            this.image4 = (ShapeImageView) root.findViewById(R.id.siv_recommend_share_4);
            this.image5 = (ShapeImageView) root.findViewById(R.id.siv_recommend_share_5);
            this.shareLayout = (RelativeLayout) root.findViewById(R.id.rl_recommend_share);
        }
    }

    @Override
    public View renderItem(int position, View convertView, ViewGroup parent, List<PostsSimpleInfo> dataList, Context context, BaseAdapter adapter) {
        ShareViewHolder holder;
        // Stored before any load, because every URL build and ImageLoader call below reads
        // this.context rather than the parameter.
        this.context = context;

        // position must index an existing element of dataList, and that element's list supplies
        // every avatar in this row.
        PostsSimpleInfo info = dataList.get(position);

        // Only a missing row is inflated, against parent but not attached to it, so the list can
        // add the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.recommend_share_new, parent, false);
            holder = new ShareViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row must come from this renderer, since its tag is cast to
            // ShareViewHolder; any other tag type throws ClassCastException.
            holder = (ShareViewHolder) convertView.getTag();
        }
        // The list needs at least one entry, because list.get(0) is read whatever the size; an
        // empty list throws IndexOutOfBoundsException on that read.
        List<PostsSimpleInfo.RecommendEntity> list = info.getList();
        // Each URL combines the entry's tx id with values read from AppConfig at call time, so a
        // configuration change shows up on the next bind.
        String url = ImageUrlBuilder.build(this.context, R.string.comm_cut_img_url, list.get(0).getTx_id(),
                AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSessionId(),
                AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getChannelCode(),
                AppConfig.getInstance().getAppVersionName(), AppConfig.getInstance().getOsVersion(),
                AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getNetworkType(),
                AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                AppConfig.getInstance().getCityName(), Constants.XQ_INNER_VER,
                "selnotia_zhuanlingqian");
        // image1 is loaded for every list size, including sizes the switch below does not handle.
        ImageLoader.load(this.context, url, holder.image1);
        // fill the remaining avatars according to the number of entries
        switch (list.size()) {
            // Five entries fill all five avatars: entries 1 to 4 go to image2 to image5, after
            // entry 0 has already gone to image1.
            case 5:
                // The case guarantees five entries, so each index read here, 1 to 4, stays below
                // list.size().
                url = ImageUrlBuilder.build(this.context, R.string.comm_cut_img_url,
                        list.get(1).getTx_id(),
                        AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getChannelCode(),
                        AppConfig.getInstance().getAppVersionName(), AppConfig.getInstance().getOsVersion(),
                        AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getNetworkType(),
                        AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                        AppConfig.getInstance().getCityName(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(this.context, url, holder.image2);
                url = ImageUrlBuilder.build(this.context, R.string.comm_cut_img_url,
                        list.get(2).getTx_id(),
                        AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getChannelCode(),
                        AppConfig.getInstance().getAppVersionName(), AppConfig.getInstance().getOsVersion(),
                        AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getNetworkType(),
                        AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                        AppConfig.getInstance().getCityName(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(this.context, url, holder.image3);
                url = ImageUrlBuilder.build(this.context, R.string.comm_cut_img_url,
                        list.get(3).getTx_id(),
                        AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getChannelCode(),
                        AppConfig.getInstance().getAppVersionName(), AppConfig.getInstance().getOsVersion(),
                        AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getNetworkType(),
                        AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                        AppConfig.getInstance().getCityName(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(this.context, url, holder.image4);
                url = ImageUrlBuilder.build(this.context, R.string.comm_cut_img_url,
                        list.get(4).getTx_id(),
                        AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getChannelCode(),
                        AppConfig.getInstance().getAppVersionName(), AppConfig.getInstance().getOsVersion(),
                        AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getNetworkType(),
                        AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                        AppConfig.getInstance().getCityName(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(this.context, url, holder.image5);
                // Without this break the code would fall into case 4 and load image2 to image4 a
                // second time from the same entries.
                break;

            // Four entries: entries 1 to 3 go to image2 to image4, and this call does not load
            // image5.
            case 4:
                // The build arguments match the case 5 calls; only the entry index and the target
                // view differ.
                url = ImageUrlBuilder.build(this.context, R.string.comm_cut_img_url,
                        list.get(1).getTx_id(),
                        AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getChannelCode(),
                        AppConfig.getInstance().getAppVersionName(), AppConfig.getInstance().getOsVersion(),
                        AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getNetworkType(),
                        AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                        AppConfig.getInstance().getCityName(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(this.context, url, holder.image2);
                url = ImageUrlBuilder.build(this.context, R.string.comm_cut_img_url,
                        list.get(2).getTx_id(),
                        AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getChannelCode(),
                        AppConfig.getInstance().getAppVersionName(), AppConfig.getInstance().getOsVersion(),
                        AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getNetworkType(),
                        AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                        AppConfig.getInstance().getCityName(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(this.context, url, holder.image3);
                url = ImageUrlBuilder.build(this.context, R.string.comm_cut_img_url,
                        list.get(3).getTx_id(),
                        AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getChannelCode(),
                        AppConfig.getInstance().getAppVersionName(), AppConfig.getInstance().getOsVersion(),
                        AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getNetworkType(),
                        AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                        AppConfig.getInstance().getCityName(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(this.context, url, holder.image4);
                // Without this break the code would fall into case 3 and reload image2 and image3.
                break;

            // Worked case: with three entries, entry 0 is already in image1, entry 1 goes to
            // image2 and entry 2 to image3; image4 and image5 are left as they are.
            case 3:
                url = ImageUrlBuilder.build(this.context, R.string.comm_cut_img_url,
                        list.get(1).getTx_id(),
                        AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getChannelCode(),
                        AppConfig.getInstance().getAppVersionName(), AppConfig.getInstance().getOsVersion(),
                        AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getNetworkType(),
                        AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                        AppConfig.getInstance().getCityName(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(this.context, url, holder.image2);
                url = ImageUrlBuilder.build(this.context, R.string.comm_cut_img_url,
                        list.get(2).getTx_id(),
                        AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getChannelCode(),
                        AppConfig.getInstance().getAppVersionName(), AppConfig.getInstance().getOsVersion(),
                        AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getNetworkType(),
                        AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                        AppConfig.getInstance().getCityName(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(this.context, url, holder.image3);
                break;

            // Two entries add only image2, from entry 1.
            case 2:
                // Same build as in the cases above, for entry 1; this case does not touch image3
                // to image5.
                url = ImageUrlBuilder.build(this.context, R.string.comm_cut_img_url,
                        list.get(1).getTx_id(),
                        AppConfig.getInstance().getUserId(), AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getChannelCode(),
                        AppConfig.getInstance().getAppVersionName(), AppConfig.getInstance().getOsVersion(),
                        AppConfig.getInstance().getDeviceModel(), AppConfig.getInstance().getNetworkType(),
                        AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                        AppConfig.getInstance().getCityName(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(this.context, url, holder.image2);
                break;

            // A size of one, or of six or more, loads no further avatars, so only image1 is set;
            // with six or more, entries after the first are not shown.
            default:
                break;
        }

        // A new CommunityDynamicClickListener is attached on every bind, carrying the context
        // passed to this call.
        holder.shareLayout.setOnClickListener(new CommunityDynamicClickListener(this ,context));
        // The returned row is either the recycled convertView or the newly inflated one, now
        // filled with this position's avatars.
        return convertView;
    }

}
