/*
 * Binds one dynamic post (CommunityDynamicDetailApi) into a RecyclerView row: author name, avatar
 * and flags, text, time, read count, and then no picture, one large picture or a grid of pictures.
 * createDetailHolder inflates the row and stores the context and two pixel widths, which
 * bindDetail and the inner PicGridAdapter read, so binding must follow holder creation. Every
 * image URL comes from ImageUrlBuilder with the same AppConfig values. Tapping the single picture
 * or any grid cell goes through showPhotoPreview, which needs 'w' and 'h' size entries for every
 * path and opens PhotosPreviewActivity at the tapped image.
 */
package com.eltevio.xiaonei.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.CommunityDynamicDetailApi;
import com.eltevio.dgc.main.channel.adapter.BaseChannelAdapter;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.photoselector.PhotosPreviewActivity;
import com.eltevio.dgc.personal.PersonalActivity;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.waychel.tools.log.Logger;

import selnotia.util.DensityUtil;
import selnotia.util.TimeUtils;
import selnotia.lbbs.LbbsPostViewActivity;
import selnotia.zhuanlingqian.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DynamicDetailAdapter extends BaseChannelAdapter {
    /**
     * Set by createDetailHolder from the parent view and null until the first holder is created;
     * it is used for resources, image loading and starting activities.
     */
    private Context context;
    /**
     * Side length in pixels of each square grid cell.
     */
    private int imageWidth;
    /**
     * Width in pixels that the single large picture is scaled to.
     */
    private int maxWidth;

    /**
     * Looks up the row's child views once, so binding needs no findViewById calls.
     */
    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        TextView attentionText;
        FlagLinearLayout flagLayout;
        TextView content;
        View itemView;
        DynamicGridView picGrid;
        TextView readNumText;
        ImageView singlePic;
        TextView timeText;
        ImageView userIcon;
        TextView userName;

        /**
         * Each lookup expects the inflated layout to hold that id; findViewById returns null for a
         * missing id, and the field stays null.
         */
        public DetailViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            this.userIcon = (ImageView) itemView.findViewById(R.id.iv_user_icon);
            this.content = (TextView) itemView.findViewById(R.id.tv_content);
            this.picGrid = (DynamicGridView) itemView.findViewById(R.id.gv_pic_list);
            this.singlePic = (ImageView) itemView.findViewById(R.id.iv_single_big);
            this.timeText = (TextView) itemView.findViewById(R.id.tv_time_group);
            this.attentionText = (TextView) itemView.findViewById(R.id.tv_attention);
            this.readNumText = (TextView) itemView.findViewById(R.id.tv_read_num);
            this.flagLayout = (FlagLinearLayout) itemView.findViewById(R.id.flowlayout);
        }
    }

    /**
     * Feeds the picture grid for posts with two or more images; imageWh is kept only so a tap can
     * pass image sizes on to showPhotoPreview.
     */
    public class PicGridAdapter extends BaseAdapter {
        List<String> imageUrls;
        Map<String, String> imageWh;

        /**
         * Holds the cell position fixed at creation; getView makes a new listener on every call,
         * so a recycled cell never keeps a stale position.
         */
        class PicClickListener implements View.OnClickListener {
            final int position;

            PicClickListener(int i) {
                this.position = i;
            }

            @Override
            public void onClick(View view) {
                showPhotoPreview(imageUrls.get(this.position), imageUrls, imageWh);
            }
        }

        public class PicViewHolder {
            ImageView image;
            View itemView;
        }

        public PicGridAdapter(List<String> imageUrls, Map<String, String> imageWh) {
            this.imageUrls = imageUrls;
            this.imageWh = imageWh;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the grid shows no cells instead of failing.
            return this.imageUrls == null ? 0 : this.imageUrls.size();
        }

        @Override
        public Object getItem(int i) {
            return this.imageUrls.get(i);
        }

        /**
         * Item ids are plain positions, so they do not stay with an image when the list changes.
         */
        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String path;
            PicViewHolder holder;
            // A cell is inflated and sized to an imageWidth square only when there is nothing to
            // recycle. A recycled cell gets its holder back from the tag and keeps that size.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_pic_111, parent, false);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(imageWidth, imageWidth);
                holder = new PicViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.image.setLayoutParams(lp);
                holder.itemView = convertView;
                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }
            // Each cell asks for a 500 by 500 cut of the image, whatever the cell's size on
            // screen.
            path = ImageUrlBuilder.build(MainApplication.getContext(), R.string.comm_cut_img_url,
                        imageUrls.get(position), 500, 500,
                        false,
                        UserHelper.AppConfig.getInstance().getServerHost(),
                        UserHelper.AppConfig.getInstance().getAppId(),
                        UserHelper.AppConfig.getInstance().getAppKey(),
                        UserHelper.AppConfig.getInstance().getCityId(),
                        UserHelper.AppConfig.getInstance().getUserId(),
                        UserHelper.AppConfig.getInstance().getCommunityId(),
                        UserHelper.AppConfig.getInstance().getSessionId(),
                        UserHelper.AppConfig.getInstance().getDeviceId(),
                        UserHelper.AppConfig.getInstance().getLatitude(),
                        UserHelper.AppConfig.getInstance().getLongitude(),
                        UserHelper.AppConfig.getInstance().getAreaCode(),
                        Constants.XQ_INNER_VER, "example_app_kind");

            ImageLoader.display(DynamicDetailAdapter.this.context, path, holder.image);
            // The listener is set on every call because convertView may have shown another
            // position before.
            holder.itemView.setOnClickListener(new PicClickListener(position));
            return convertView;
        }
    }

    @NonNull
    protected DetailViewHolder createDetailHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Each new holder overwrites these shared fields, so all rows use the values from the
        // latest parent.
        context = parent.getContext();
        // Three columns with four 8dp gaps: if 8dp is 24px on a 1080px screen, (1080 - 96) / 3
        // gives 328px per cell.
        imageWidth = (DensityUtil.getScreenSize().x - (DensityUtil.dip2px(MainApplication.getContext(), 8.0f) * 4)) / 3;
        // On the same screen, 30dp at 90px leaves 990px for the single picture.
        maxWidth = DensityUtil.getScreenSize().x - DensityUtil.dip2px(context, 30.0f);
        return new DetailViewHolder(inflater.inflate(R.layout.item_dynamic_detail_pic_text, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createDetailHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Both casts expect this adapter to receive only CommunityDynamicDetailApi items; any
        // other type throws ClassCastException.
        bindDetail((DetailViewHolder) holder, (CommunityDynamicDetailApi) item);
    }

    protected void bindDetail(@NonNull DetailViewHolder viewHolder, @NonNull final CommunityDynamicDetailApi detailApi) {
        String avatarSrc;
        int height;
        String picPath;
        // A vip value of 1 gets the gold name colour, and any other value falls back to grey, so a
        // recycled holder never keeps gold.
        if (detailApi.vip == 1) {
            viewHolder.userName.setTextColor(this.context.getResources().getColor(R.color.xn_vip_gold));
        } else {
            viewHolder.userName.setTextColor(Color.parseColor("#ff787878"));
        }
        viewHolder.userName.setText(detailApi.user_name);
        // The avatar is requested as a 500 by 500 cut of tx_id.
        avatarSrc = ImageUrlBuilder.build(MainApplication.getContext(),
                R.string.comm_cut_img_url,
                detailApi.tx_id,
                500, 500,
                false,
                UserHelper.AppConfig.getInstance().getServerHost(),
                UserHelper.AppConfig.getInstance().getAppId(),
                UserHelper.AppConfig.getInstance().getAppKey(),
                UserHelper.AppConfig.getInstance().getCityId(),
                UserHelper.AppConfig.getInstance().getUserId(),
                UserHelper.AppConfig.getInstance().getCommunityId(),
                UserHelper.AppConfig.getInstance().getSessionId(),
                UserHelper.AppConfig.getInstance().getDeviceId(),
                UserHelper.AppConfig.getInstance().getLatitude(),
                UserHelper.AppConfig.getInstance().getLongitude(),
                UserHelper.AppConfig.getInstance().getAreaCode(),
                Constants.XQ_INNER_VER, "example_app_kind");

        ImageLoader.display(this.context, avatarSrc, viewHolder.userIcon);
        // Opens PersonalActivity for the post's author, passing uid under the key user_id.
        viewHolder.userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("user_id", detailApi.uid);
                intent.setClass(v.getContext(), PersonalActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        // Each bind must set both states, because recycled holders keep the state from their last
        // item.
        if (TextUtils.isEmpty(detailApi.content)) {
            viewHolder.content.setVisibility(View.GONE);
        } else {
            if (viewHolder.content.getVisibility() == View.GONE) {
                viewHolder.content.setVisibility(View.VISIBLE);
            }
            viewHolder.content.setText(detailApi.content);
        }
        // create_time_i is treated as seconds. Multiplying by 1000L keeps the math in long,
        // because int arithmetic would overflow for any value above 2,147,483.
        viewHolder.timeText.setText(TimeUtils.formatTime(detailApi.create_time_i * 1000L));
        // The view-count row is shown only when reply_num is above zero and is hidden otherwise.
        if (detailApi.reply_num > 0) {
            viewHolder.readNumText.setText(detailApi.read_num + " 查看");
            if (viewHolder.readNumText.getVisibility() == View.GONE) {
                viewHolder.readNumText.setVisibility(View.VISIBLE);
            }
        } else if (viewHolder.readNumText.getVisibility() == View.VISIBLE) {
            viewHolder.readNumText.setVisibility(View.GONE);
        }
        viewHolder.flagLayout.setFlags(detailApi.is_boss, detailApi.pm, detailApi.user_level, detailApi.vip);
        // The image count picks the layout: 0 hides both picture views, 1 uses the large view, and
        // 2 or more use the grid. img_list must not be null.
        switch (detailApi.img_list.size()) {
            case 0:
                if (viewHolder.picGrid.getVisibility() == View.VISIBLE) {
                    viewHolder.picGrid.setVisibility(View.GONE);
                }
                if (viewHolder.singlePic.getVisibility() == View.VISIBLE) {
                    viewHolder.singlePic.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (viewHolder.picGrid.getVisibility() == View.VISIBLE) {
                    viewHolder.picGrid.setVisibility(View.GONE);
                }
                viewHolder.singlePic.setVisibility(View.VISIBLE);

                // Width and height are looked up in img_wh under 'w' or 'h' plus the image path; a
                // missing key gives null and parseInt throws. The ratio here is maxWidth over
                // original width, so a 2000x1000 image with maxWidth 1000 requests height 500.
                int origWidth = Integer.parseInt(detailApi.img_wh.get('w' + detailApi.img_list.get(0)));
                // Casting to float keeps the fraction, which int division would drop.
                float viewScaleRatio = ((float)maxWidth) / ((float)origWidth);
                int origHeight =  Integer.parseInt(detailApi.img_wh.get('h' + detailApi.img_list.get(0)));
                // The cast truncates: a 1000x333 image at maxWidth 990 gives 333 * 0.99 = 329.67,
                // so the height is 329.
                height = (int) (((float)origHeight) * viewScaleRatio);
                Logger.debug("----------------------------------------- radio: " + origWidth / DynamicDetailAdapter.this.maxWidth + " height:" + origHeight);
                // The URL asks for a cut of maxWidth by the computed height.
                picPath = ImageUrlBuilder.build(MainApplication.getContext(),
                        R.string.comm_cut_img_url,
                        detailApi.img_list.get(0),
                        maxWidth, height,
                        false,
                        UserHelper.AppConfig.getInstance().getServerHost(),
                        UserHelper.AppConfig.getInstance().getAppId(),
                        UserHelper.AppConfig.getInstance().getAppKey(),
                        UserHelper.AppConfig.getInstance().getCityId(),
                        UserHelper.AppConfig.getInstance().getUserId(),
                        UserHelper.AppConfig.getInstance().getCommunityId(),
                        UserHelper.AppConfig.getInstance().getSessionId(),
                        UserHelper.AppConfig.getInstance().getDeviceId(),
                        UserHelper.AppConfig.getInstance().getLatitude(),
                        UserHelper.AppConfig.getInstance().getLongitude(),
                        UserHelper.AppConfig.getInstance().getAreaCode(),
                        Constants.XQ_INNER_VER, "example_app_kind");

                // Glide caches both source and resized data on disk and loads this picture at high
                // priority.
                Glide.with(DynamicDetailAdapter.this.context)
                        .load(picPath)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(viewHolder.singlePic);
                // A single picture opens the preview with a one-item list at position 0.
                viewHolder.singlePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPhotoPreview(detailApi.img_list.get(0), detailApi.img_list, detailApi.img_wh);
                    }
                });
                break;
            default:
                if (viewHolder.singlePic.getVisibility() == View.VISIBLE) {
                    viewHolder.singlePic.setVisibility(View.GONE);
                }
                // A new grid adapter is built for every bind, so the grid never shows the previous
                // item's images.
                viewHolder.picGrid.setAdapter(new PicGridAdapter(detailApi.img_list, detailApi.img_wh));
                viewHolder.picGrid.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds one PhotoItem per path, with a thumbnail URL at the image's original size taken from
     * the map, then opens the preview at selectedPath. If the path appears more than once, the
     * last match wins; if it is absent, the preview starts at 0. A path with no 'w' or 'h' entry
     * makes parseInt throw before any activity starts.
     */
    final void showPhotoPreview(String selectedPath, List<String> paths, Map<String, String> map) {
        int i;
        List<PhotoItem> thumbList = new ArrayList<>();
        int chosenPos = 0;
        String[] stringArray = new String[paths.size()];
        // stringArray matches paths index for index, so chosenPos points to the same entry in
        // thumbList.
        for (i = 0; i < stringArray.length; i++) {
            stringArray[i] = paths.get(i);
            if (stringArray[i].equals(selectedPath)) {
                chosenPos = i;
            }
            // Keys are the letter w or h followed directly by the path, the same keys bindDetail
            // uses.
            int w = Integer.parseInt(map.get(new StringBuilder(String.valueOf('w')).append(paths.get(i)).toString()));
            int h = Integer.parseInt(map.get(new StringBuilder(String.valueOf('h')).append(paths.get(i)).toString()));
            PhotoItem item = new PhotoItem();
            item.setPath(stringArray[i]);
            item.setType(0);
            // Unlike the list and grid URLs, the thumbnail passes true together with the original
            // width and height.
            item.setThumbnailPath(ImageUrlBuilder.build(this.context,
                    R.string.comm_cut_img_url,
                    stringArray[i],
                    w, h,
                    true,
                    UserHelper.AppConfig.getInstance().getServerHost(),
                    UserHelper.AppConfig.getInstance().getAppId(),
                    UserHelper.AppConfig.getInstance().getAppKey(),
                    UserHelper.AppConfig.getInstance().getCityId(),
                    UserHelper.AppConfig.getInstance().getUserId(),
                    UserHelper.AppConfig.getInstance().getCommunityId(),
                    UserHelper.AppConfig.getInstance().getSessionId(),
                    UserHelper.AppConfig.getInstance().getDeviceId(),
                    UserHelper.AppConfig.getInstance().getLatitude(),
                    UserHelper.AppConfig.getInstance().getLongitude(),
                    UserHelper.AppConfig.getInstance().getAreaCode(),
                    Constants.XQ_INNER_VER, "example_app_kind"));
            thumbList.add(item);
        }
        Intent intent = new Intent();
        intent.setClass(this.context, PhotosPreviewActivity.class);
        intent.addFlags(268435456);
        intent.putExtra("from", "preview_photos_action");
        // thumbList is an ArrayList, so the Serializable cast succeeds.
        intent.putExtra("photos_data", (Serializable) thumbList);
        intent.putExtra("chosen_position", chosenPos);
        intent.putExtra("save_photos_path", FileUtils.getPhotoSavePath());
        // The save button is hidden only when the stored context is an LbbsPostViewActivity whose
        // hide-save view exists and is visible; any other context leaves the extra unset.
        if ((this.context instanceof LbbsPostViewActivity) && ((LbbsPostViewActivity) this.context).getHideSaveView() != null && ((LbbsPostViewActivity) this.context).getHideSaveView().getVisibility() == View.VISIBLE) {
            intent.putExtra("hide_button_save", true);
        }
        this.context.startActivity(intent);
    }
}
