/*
 * Renders a dynamic-feed row: author avatar and name, optional text, time and counters, a follow
 * button, flag badges, and either no image, one large image or a grid of images. getView computes
 * a cell width once and recycles rows through an ItemViewHolder kept in the view tag. It then
 * rebinds every view from the PostsSimpleInfo at the given position. For two or more images it
 * gives the row's DynamicGridView a new ImageGridAdapter, which reads the renderer's itemWidth to
 * size each square cell, so that width is set at the top of getView before any grid binds. Every
 * image is requested at 500 by 500 through ImageUrlBuilder using the current AppConfig values.
 */
package com.eltevio.dgc.main.recommend.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.xiaonei.dynamic.DynamicGridView;

import selnotia.util.DensityUtil;
import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

import java.util.List;
import java.util.Map;

/**
 * 推荐图文混排
 */
public class PicTextItemRenderer extends BaseItemView implements ItemRenderer {
    /**
     * Builds a separate renderer whose columnType drives the follow-button override in getView.
     */
    public static ItemRenderer newInstance(int columnType) {
        return new PicTextItemRenderer(columnType);
    }

    /**
     * Shared renderer built once, on first use, through the holder class with the no-argument
     * constructor.
     */
    public static final ItemRenderer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final PicTextItemRenderer INSTANCE = new PicTextItemRenderer();
    }

    public PicTextItemRenderer(int columnType) {
        this.columnType = columnType;
    }

    public PicTextItemRenderer() {
    }
    private Context context;
    /**
     * Side length in pixels of a grid cell, computed once per renderer and read by
     * ImageGridAdapter. A value of 0 means it has not been computed yet.
     */
    private int itemWidth;



    @Override
    public View getView(int position, View convertView, ViewGroup parent, List<PostsSimpleInfo> itemList, Context c, BaseAdapter adapter) {
        this.context = c;

        // Width of one of three columns after four 8dp gaps. If dip2px returns 24 on a
        // 1080-px-wide screen, the result is (1080 - 96) / 3 = 328. Integer division drops any
        // remainder.
        if (itemWidth == 0) {
            itemWidth = (DensityUtil.getScreenSize().x - DensityUtil.dip2px(MainApplication.getAppContext(), 8f) * 4) / 3;
        }

        ItemViewHolder holder;
        PostsSimpleInfo bean = itemList.get(position);
        // A new row inflates and finds its views once inside ItemViewHolder. A recycled row reuses
        // the tagged holder, so each view below is reset on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(R.layout.item_recommend_dynamic_pic_text, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.userName.setText(bean.getUser_name());
        UserHelper.AppConfig cfg = UserHelper.AppConfig.getInstance();
        // The avatar is requested as a 500x500 crop of tx_id. The application context goes to the
        // URL builder, while the row's context goes to the loader.
        String url = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url, bean.getTx_id(), 500, 500, false, cfg.getAppKind(), cfg.getAppVersion(),
                cfg.getChannelId(), cfg.getSessionId(), cfg.getUid(), cfg.getDeviceId(),
                cfg.getPhoneModel(), cfg.getOsVersion(), cfg.getNetworkType(), cfg.getScreenInfo(), cfg.getLanguage(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        ImageLoader.load(c, url, holder.userIcon);

        if (TextUtils.isEmpty(bean.content_text)) {
            holder.content.setVisibility(View.GONE);
        } else {
            // A recycled row that hid the text for an empty item is made visible again here before
            // the new text is set.
            if (holder.content.getVisibility() == View.GONE) {
                holder.content.setVisibility(View.VISIBLE);
            }
            holder.content.setText(bean.content_text);

        }

        // The L suffix makes the multiplication long, so a seconds value near 1,700,000,000
        // becomes milliseconds without overflowing int range.
        holder.timeText.setText(TimeUtils.formatTime(bean.create_time_i * 1000L));
        StringBuilder sb = new StringBuilder();
        // Read and praise counts arrive as strings and are parsed, so a non-numeric value throws
        // NumberFormatException. Zero counts are left out: read 12, praise 0 and reply 3 give "12
        // 查看 3 评论".
        if (Integer.parseInt(bean.getRead_num()) > 0) {
            sb.append(bean.getRead_num()).append(" 查看 ");
        }
        if (Integer.parseInt(bean.getPraise_num()) > 0) {
            sb.append(bean.getPraise_num()).append(" 点赞  ");
        }
        if (bean.getReply_num() > 0) {
            sb.append(bean.getReply_num()).append(" 评论");
        }

        holder.otherInfo.setText(sb.toString());

        // The image count picks the layout. None hides both image views, one shows singleBigImage,
        // and two or more show the grid. Each branch hides the other view so a recycled row does
        // not keep the previous item's images.
        switch (bean.getImg_list().size()) {
            case 0:
                if (holder.picGrid.getVisibility() == View.VISIBLE) {
                    holder.picGrid.setVisibility(View.GONE);
                }
                if (holder.singleBigImage.getVisibility() == View.VISIBLE) {
                    holder.singleBigImage.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (holder.picGrid.getVisibility() == View.VISIBLE) {
                    holder.picGrid.setVisibility(View.GONE);
                }
                holder.singleBigImage.setVisibility(View.VISIBLE);
                UserHelper.AppConfig cfg2 = UserHelper.AppConfig.getInstance();
                String url2 = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url, bean.getImg_list().get(0), 500, 500, false, cfg2.getAppKind(), cfg2.getAppVersion(),
                        cfg2.getChannelId(), cfg2.getSessionId(), cfg2.getUid(), cfg2.getDeviceId(),
                        cfg2.getPhoneModel(), cfg2.getOsVersion(), cfg2.getNetworkType(), cfg2.getScreenInfo(), cfg2.getLanguage(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
                ImageLoader.load(c, url2, holder.singleBigImage);

                break;
            default:
                if (holder.singleBigImage.getVisibility() == View.VISIBLE) {
                    holder.singleBigImage.setVisibility(View.GONE);
                }
                // A new adapter is built on each bind with this item's list and size map.
                // dynamic_id must parse as an int at this point.
                holder.picGrid.setAdapter(new ImageGridAdapter(bean.getImg_list(), Integer.parseInt(bean.dynamic_id), bean.getImg_wh()));
                holder.picGrid.setVisibility(View.VISIBLE);
                break;
        }

        holder.flowLayout.setFlags(bean.is_boss, bean.getPm(), bean.getUser_level(), bean.getVip());

        // The follow button is hidden for authors already followed and for the current user's own
        // posts, which are matched by uid string.
        if (bean.is_follow || UserHelper.AppConfig.getInstance().getUid().equals(bean.getUid())) {
            holder.addConcernText.setVisibility(View.GONE);
        } else {
            holder.addConcernText.setVisibility(View.VISIBLE);
            holder.addConcernText.setText("关注");
        }

        // Column types 98 and 99 hide the follow button whatever the check above decided. Any
        // other value keeps that result.
        switch (columnType) {
            case 98:
                holder.addConcernText.setVisibility(View.GONE);
                break;
            case 99:
                holder.addConcernText.setVisibility(View.GONE);

                break;
        }

        // With an empty auth_status, authName shows only the time and vLogo is hidden.
        if (!TextUtils.isEmpty(bean.auth_status)) {
            // Only an auth_status that parses to 1 shows the verified logo and puts auth_name
            // before the time, two spaces apart. Any other number shows just the time.
            if (Integer.parseInt(bean.auth_status) == 1) {
                holder.vLogo.setVisibility(View.VISIBLE);
                holder.authName.setText(bean.auth_name + "  " + TimeUtils.formatTime(bean.create_time_i * 1000L));
            } else {
                holder.authName.setText(TimeUtils.formatTime(bean.create_time_i * 1000L));
                holder.vLogo.setVisibility(View.GONE);
            }
        } else {
            holder.authName.setText(TimeUtils.formatTime(bean.create_time_i * 1000L));
            holder.vLogo.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Caches the row's child views so that findViewById runs only when a row is inflated.
     */
    public static class ItemViewHolder {

        ImageView userIcon;
        TextView content;
        TextView otherInfo;
        TextView addConcernText;
        View rootView;
        DynamicGridView picGrid;
        TextView userName;
        TextView timeText;
        FlagLinearLayout flowLayout;
        ImageView singleBigImage;
        ImageView vLogo;
        TextView authName;

        public ItemViewHolder(View convertView) {
            rootView = convertView;
            userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            userIcon = (ImageView) convertView.findViewById(R.id.iv_user_icon);
            content = (TextView) convertView.findViewById(R.id.tv_content);
            picGrid = (DynamicGridView) convertView.findViewById(R.id.gv_pic_list);
            timeText = (TextView) convertView.findViewById(R.id.tv_time);
            otherInfo = (TextView) convertView.findViewById(R.id.tv_other_info);
            singleBigImage = (ImageView) convertView.findViewById(R.id.iv_single_big);
            flowLayout = (FlagLinearLayout) convertView.findViewById(R.id.flowlayout);
            addConcernText = (TextView) convertView.findViewById(R.id.tv_add_concern);
            vLogo = (ImageView) convertView.findViewById(R.id.iv_v_logo);
            authName = (TextView) convertView.findViewById(R.id.tv_auth_name);
        }

    }


    /**
     * A non-static inner class, so its cells can read the enclosing renderer's itemWidth. It shows
     * one square thumbnail for each image id in the list.
     */
    public class ImageGridAdapter extends BaseAdapter {
        private List<String> imageUrls;
        private int dynamicId;
        private Map<String, String> imgWh;

        public ImageGridAdapter(List<String> imageUrls, int dynamicId, Map<String, String> imgWh) {
            this.imageUrls = imageUrls;
            this.dynamicId = dynamicId;
            this.imgWh = imgWh;
        }

        @Override
        public int getCount() {
            // A null list yields zero cells instead of an exception.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the image id string at that position.
            return imageUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemViewHolder holder;
            // A cell's size is fixed when it is inflated: an itemWidth square set through
            // FrameLayout params, which take effect only when iv_pic sits inside a FrameLayout.
            // Recycled cells keep that size.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_pic_111, parent, false);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemWidth);
                holder = new GridItemViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.image.setLayoutParams(layoutParams);
                holder.root = convertView;
                convertView.setTag(holder);

            } else {
                holder = (GridItemViewHolder) convertView.getTag();
            }
            // Each grid image is requested as a 500x500 crop whatever itemWidth is, and loads into
            // the holder's ImageView, which may be recycled.
            UserHelper.AppConfig cfg = UserHelper.AppConfig.getInstance();
            String url = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url, imageUrls.get(position), 500, 500, false, cfg.getAppKind(), cfg.getAppVersion(),
                    cfg.getChannelId(), cfg.getSessionId(), cfg.getUid(), cfg.getDeviceId(),
                    cfg.getPhoneModel(), cfg.getOsVersion(), cfg.getNetworkType(), cfg.getScreenInfo(), cfg.getLanguage(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
            ImageLoader.load(parent.getContext(), url, holder.image);

            return convertView;
        }

        /**
         * Per-cell holder kept in the cell's tag, so a recycled cell skips findViewById.
         */
        public class GridItemViewHolder {
            ImageView image;
            View root;
        }

    }
}
