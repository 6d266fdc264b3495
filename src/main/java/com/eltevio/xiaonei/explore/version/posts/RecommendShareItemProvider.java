/*
 * Renders the recommend-share row of a posts list. renderItem inflates or reuses a row, builds an
 * image URL with ImageUrlBuilder for each entry of the post's recommend list, and hands each URL
 * to ImageLoader for one of five ShapeImageView slots. It then wires the share layout to open the
 * community screen. Rows are recycled through a ViewHolder kept in the view's tag. Instances come
 * from newInstance with a mode, or from getInstance, which returns one shared instance built with
 * the no-argument constructor.
 */
package com.eltevio.xiaonei.explore.version.posts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.zhuanlingqian.R;

import java.util.List;

/**
 * Implements ItemRenderer so a list adapter can hand row rendering to it; the BaseAdapter passed
 * in as host is not read here.
 */
public class RecommendShareItemProvider extends PostsItemBase implements ItemRenderer {

    /**
     * Holds the context of the latest renderItem call, and every URL build in that call reads it.
     * It is assigned on entry so that it is set before the first build.
     */
    private Context context2;

    /**
     * Stores the mode in the field inherited from PostsItemBase; renderItem in this class does not
     * branch on it.
     */
    public RecommendShareItemProvider(int mode) {
        super.mode = mode;
    }

    /**
     * Leaves mode at whatever PostsItemBase gives it by default; the singleton holder below builds
     * its instance this way.
     */
    public RecommendShareItemProvider() {

    }

    /**
     * Returns a new renderer on every call, so different lists can carry different modes, unlike
     * getInstance.
     */
    public static ItemRenderer newInstance(int mode) {
        return new RecommendShareItemProvider(mode);
    }

    /**
     * Uses the holder idiom: the JVM initializes SingletonHolder on the first call, so INSTANCE is
     * created once and every caller shares it, including its context2 field.
     */
    public static final ItemRenderer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Preconditions: position is a valid index into data, and the item's recommend list is
     * non-null with at least one entry, because index 0 is read before any size check. A recycled
     * itemView must have been inflated here, or the cast of its tag to ViewHolder fails.
     */
    @Override
    public View renderItem(int position, View itemView, ViewGroup container, List<PostsSimpleInfo> data, Context context, BaseAdapter host) {
        this.context2 = context;
        // List.get throws IndexOutOfBoundsException if position is out of range.
        PostsSimpleInfo item = data.get(position);
        ViewHolder viewHolder;
        // A null itemView means there is no row to recycle. A new row is inflated without being
        // attached, leaving the parent to add it, and its holder is stored in the tag so later
        // calls skip findViewById.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.recommend_share_new, container, false);
            viewHolder = new ViewHolder(itemView);
            itemView.setTag(viewHolder);
        } else {
            // A recycled row reuses the holder saved when it was first inflated, so its image
            // slots and layout are already found.
            viewHolder = (ViewHolder) itemView.getTag();
        }
        // At most the first five entries are shown, and entries past the first are used only when
        // the list has two to five of them.
        List<PostsSimpleInfo.RecommendEntity> listLogo = item.getList();
        // The first entry always fills image1, whatever the list size. Its URL is built from the
        // entry's tx_id plus the eleven AppConfig values, the inner version constant and a fixed
        // string, passed in this order.
        String pic01 = ImageUrlBuilder.build(context2, R.string.comm_cut_img_url, listLogo.get(0).getTx_id(),
                AppConfig.getInstance().getFirstParam(), AppConfig.getInstance().getSecondParam(),
                AppConfig.getInstance().getThirdParam(), AppConfig.getInstance().getFourthParam(),
                AppConfig.getInstance().getFifthParam(), AppConfig.getInstance().getSixthParam(),
                AppConfig.getInstance().getSeventhParam(), AppConfig.getInstance().getEighthParam(),
                AppConfig.getInstance().getNinthParam(), AppConfig.getInstance().getTenthParam(),
                AppConfig.getInstance().getEleventhParam(), Constants.XQ_INNER_VER,
                "selnotia_zhuanlingqian");
        ImageLoader.load(context2, pic01, viewHolder.image1);
        //有几个图片填充几个
        switch (listLogo.size()) {
            // Each case fills slots 2 through size from entries 1 through size-1. For example, a
            // list of 3 loads entry 1 into image2 and entry 2 into image3. A size of 1, or more
            // than 5, matches no case, so this call loads only image1.
            case 2:
                String pic2 = ImageUrlBuilder.build(context2, R.string.comm_cut_img_url, listLogo.get(1).getTx_id(),
                        AppConfig.getInstance().getFirstParam(), AppConfig.getInstance().getSecondParam(),
                        AppConfig.getInstance().getThirdParam(), AppConfig.getInstance().getFourthParam(),
                        AppConfig.getInstance().getFifthParam(), AppConfig.getInstance().getSixthParam(),
                        AppConfig.getInstance().getSeventhParam(), AppConfig.getInstance().getEighthParam(),
                        AppConfig.getInstance().getNinthParam(), AppConfig.getInstance().getTenthParam(),
                        AppConfig.getInstance().getEleventhParam(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                // With two entries, entry 1 fills image2; image3 to image5 are not loaded in this
                // call.
                ImageLoader.load(context2, pic2, viewHolder.image2);
                // Without this break, a two-entry list would fall into case 3, whose get(2) would
                // throw IndexOutOfBoundsException.
                break;
            // With three entries, entries 1 and 2 go to image2 and image3; image4 and image5 are
            // not loaded in this call.
            case 3:
                String pic3 = ImageUrlBuilder.build(context2, R.string.comm_cut_img_url, listLogo.get(1).getTx_id(),
                        AppConfig.getInstance().getFirstParam(), AppConfig.getInstance().getSecondParam(),
                        AppConfig.getInstance().getThirdParam(), AppConfig.getInstance().getFourthParam(),
                        AppConfig.getInstance().getFifthParam(), AppConfig.getInstance().getSixthParam(),
                        AppConfig.getInstance().getSeventhParam(), AppConfig.getInstance().getEighthParam(),
                        AppConfig.getInstance().getNinthParam(), AppConfig.getInstance().getTenthParam(),
                        AppConfig.getInstance().getEleventhParam(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(context2, pic3, viewHolder.image2);
                String pic4 = ImageUrlBuilder.build(context2, R.string.comm_cut_img_url, listLogo.get(2).getTx_id(),
                        AppConfig.getInstance().getFirstParam(), AppConfig.getInstance().getSecondParam(),
                        AppConfig.getInstance().getThirdParam(), AppConfig.getInstance().getFourthParam(),
                        AppConfig.getInstance().getFifthParam(), AppConfig.getInstance().getSixthParam(),
                        AppConfig.getInstance().getSeventhParam(), AppConfig.getInstance().getEighthParam(),
                        AppConfig.getInstance().getNinthParam(), AppConfig.getInstance().getTenthParam(),
                        AppConfig.getInstance().getEleventhParam(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(context2, pic4, viewHolder.image3);
                break;
            // With four entries, entries 1 to 3 fill image2 to image4. The case repeats the image2
            // and image3 loads instead of relying on fall-through.
            case 4:
                String pic5 = ImageUrlBuilder.build(context2, R.string.comm_cut_img_url, listLogo.get(1).getTx_id(),
                        AppConfig.getInstance().getFirstParam(), AppConfig.getInstance().getSecondParam(),
                        AppConfig.getInstance().getThirdParam(), AppConfig.getInstance().getFourthParam(),
                        AppConfig.getInstance().getFifthParam(), AppConfig.getInstance().getSixthParam(),
                        AppConfig.getInstance().getSeventhParam(), AppConfig.getInstance().getEighthParam(),
                        AppConfig.getInstance().getNinthParam(), AppConfig.getInstance().getTenthParam(),
                        AppConfig.getInstance().getEleventhParam(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(context2, pic5, viewHolder.image2);
                String pic6 = ImageUrlBuilder.build(context2, R.string.comm_cut_img_url, listLogo.get(2).getTx_id(),
                        AppConfig.getInstance().getFirstParam(), AppConfig.getInstance().getSecondParam(),
                        AppConfig.getInstance().getThirdParam(), AppConfig.getInstance().getFourthParam(),
                        AppConfig.getInstance().getFifthParam(), AppConfig.getInstance().getSixthParam(),
                        AppConfig.getInstance().getSeventhParam(), AppConfig.getInstance().getEighthParam(),
                        AppConfig.getInstance().getNinthParam(), AppConfig.getInstance().getTenthParam(),
                        AppConfig.getInstance().getEleventhParam(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(context2, pic6, viewHolder.image3);
                String pic7 = ImageUrlBuilder.build(context2, R.string.comm_cut_img_url, listLogo.get(3).getTx_id(),
                        AppConfig.getInstance().getFirstParam(), AppConfig.getInstance().getSecondParam(),
                        AppConfig.getInstance().getThirdParam(), AppConfig.getInstance().getFourthParam(),
                        AppConfig.getInstance().getFifthParam(), AppConfig.getInstance().getSixthParam(),
                        AppConfig.getInstance().getSeventhParam(), AppConfig.getInstance().getEighthParam(),
                        AppConfig.getInstance().getNinthParam(), AppConfig.getInstance().getTenthParam(),
                        AppConfig.getInstance().getEleventhParam(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(context2, pic7, viewHolder.image4);
                break;
            // With five entries, the most this row shows, entries 1 to 4 fill image2 to image5, so
            // every slot is loaded.
            case 5:
                String pic8 = ImageUrlBuilder.build(context2, R.string.comm_cut_img_url, listLogo.get(1).getTx_id(),
                        AppConfig.getInstance().getFirstParam(), AppConfig.getInstance().getSecondParam(),
                        AppConfig.getInstance().getThirdParam(), AppConfig.getInstance().getFourthParam(),
                        AppConfig.getInstance().getFifthParam(), AppConfig.getInstance().getSixthParam(),
                        AppConfig.getInstance().getSeventhParam(), AppConfig.getInstance().getEighthParam(),
                        AppConfig.getInstance().getNinthParam(), AppConfig.getInstance().getTenthParam(),
                        AppConfig.getInstance().getEleventhParam(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(context2, pic8, viewHolder.image2);
                String pic9 = ImageUrlBuilder.build(context2, R.string.comm_cut_img_url, listLogo.get(2).getTx_id(),
                        AppConfig.getInstance().getFirstParam(), AppConfig.getInstance().getSecondParam(),
                        AppConfig.getInstance().getThirdParam(), AppConfig.getInstance().getFourthParam(),
                        AppConfig.getInstance().getFifthParam(), AppConfig.getInstance().getSixthParam(),
                        AppConfig.getInstance().getSeventhParam(), AppConfig.getInstance().getEighthParam(),
                        AppConfig.getInstance().getNinthParam(), AppConfig.getInstance().getTenthParam(),
                        AppConfig.getInstance().getEleventhParam(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(context2, pic9, viewHolder.image3);
                String pic10 = ImageUrlBuilder.build(context2, R.string.comm_cut_img_url, listLogo.get(3).getTx_id(),
                        AppConfig.getInstance().getFirstParam(), AppConfig.getInstance().getSecondParam(),
                        AppConfig.getInstance().getThirdParam(), AppConfig.getInstance().getFourthParam(),
                        AppConfig.getInstance().getFifthParam(), AppConfig.getInstance().getSixthParam(),
                        AppConfig.getInstance().getSeventhParam(), AppConfig.getInstance().getEighthParam(),
                        AppConfig.getInstance().getNinthParam(), AppConfig.getInstance().getTenthParam(),
                        AppConfig.getInstance().getEleventhParam(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(context2, pic10, viewHolder.image4);
                String pic11 = ImageUrlBuilder.build(context2, R.string.comm_cut_img_url, listLogo.get(4).getTx_id(),
                        AppConfig.getInstance().getFirstParam(), AppConfig.getInstance().getSecondParam(),
                        AppConfig.getInstance().getThirdParam(), AppConfig.getInstance().getFourthParam(),
                        AppConfig.getInstance().getFifthParam(), AppConfig.getInstance().getSixthParam(),
                        AppConfig.getInstance().getSeventhParam(), AppConfig.getInstance().getEighthParam(),
                        AppConfig.getInstance().getNinthParam(), AppConfig.getInstance().getTenthParam(),
                        AppConfig.getInstance().getEleventhParam(), Constants.XQ_INNER_VER,
                        "selnotia_zhuanlingqian");
                ImageLoader.load(context2, pic11, viewHolder.image5);
                break;
        }

        //逻辑处理
        viewHolder.shareLayout.setOnClickListener(new RecommendShareClickListener(this, context));
        // A new RecommendShareClickListener is attached on every render and replaces the one from
        // the row's earlier use. The returned view is either the recycled row or the fresh
        // inflation.
        return itemView;
    }

    /**
     * Caches the five image slots and the share layout found once per inflated row. The ids must
     * exist in recommend_share_new, and the casts assume those widget types.
     */
    static class ViewHolder {
        public ShapeImageView image1, image2, image3, image4, image5;
        public RelativeLayout shareLayout;
        public View itemView;

        public ViewHolder(View view) {
            itemView = view;
            image1 = (ShapeImageView) view.findViewById(R.id.siv_recommend_share_1);
            image2 = (ShapeImageView) view.findViewById(R.id.siv_recommend_share_2);
            image3 = (ShapeImageView) view.findViewById(R.id.siv_recommend_share_3);
            image4 = (ShapeImageView) view.findViewById(R.id.siv_recommend_share_4);
            image5 = (ShapeImageView) view.findViewById(R.id.siv_recommend_share_5);
            shareLayout = (RelativeLayout) view.findViewById(R.id.rl_recommend_share);
        }
    }


    /**
     * This class is initialized only when getInstance first reads it, so the shared instance is
     * not created until it is needed.
     */
    private static class SingletonHolder {
        private static final RecommendShareItemProvider INSTANCE = new RecommendShareItemProvider();
    }


}
