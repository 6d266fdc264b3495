/*
 * Renders one recommendation row as a title, a trimmed text summary and up to three thumbnails,
 * and reuses recycled rows through a CommonItemHolder stored as the view tag. getView inflates
 * item_rcmd_common and finds its views only for a new row. On every call it rebinds the text,
 * image visibility and image URLs from the PostsSimpleInfo at the given position. Crop sizes come
 * from the inherited getImageSize and URLs from ImageUrlBuilder with the current AppConfig values,
 * and the base class's bindCommonData finishes each row. getInstance hands out one shared
 * renderer, while newInstance makes a separate one with a set columnType.
 */
package com.eltevio.dgc.main.recommend.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper;

import selnotia.zhuanlingqian.R;

import java.util.List;
import java.util.Map;

public class CommonItemRenderer extends BaseItemView implements ItemRenderer {

    /**
     * Holder-class idiom: the JVM initialises InstanceHolder on the first call, so exactly one
     * renderer is built without explicit locking, using the no-argument constructor.
     */
    public static final ItemRenderer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final CommonItemRenderer INSTANCE = new CommonItemRenderer();
    }

    /**
     * Builds a fresh, unshared renderer with its columnType set, instead of returning the shared
     * instance.
     */
    public static final ItemRenderer newInstance(int columnType) {
        return new CommonItemRenderer(columnType);
    }

    public CommonItemRenderer(int columnType) {
        this.columnType = columnType;
    }

    /**
     * Leaves columnType at whatever value BaseItemView gives it.
     */
    public CommonItemRenderer() {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, List<PostsSimpleInfo> itemList, Context context, BaseAdapter adapter) {
        final PostsSimpleInfo itemData = itemList.get(position);
        CommonItemHolder holder;
        // Only a new row pays for inflation and findViewById. A recycled row gets its holder back
        // from the tag, so every field below must be rebound on each call or the previous item's
        // data stays on screen.
        if (convertView == null) {
            holder = new CommonItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rcmd_common, parent, false);
            // The base-class setup fills the shared holder fields before this layout's own views
            // are looked up.
            initCommonViews(holder, convertView);
            holder.pic1 = (ImageView) convertView.findViewById(R.id.iv_pic1);
            holder.pic2 = (ImageView) convertView.findViewById(R.id.iv_pic2);
            holder.pic3 = (ImageView) convertView.findViewById(R.id.iv_pic3);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.picsNum = (TextView) convertView.findViewById(R.id.tv_pics_num);
            holder.imageGroup = (LinearLayout) convertView.findViewById(R.id.ll_image_group);
            convertView.setTag(holder);
        } else {
            holder = (CommonItemHolder) convertView.getTag();
        }

        // 设置标题
        holder.title.setText(itemData.getSubject());
        // 设置内容
        String content = itemData.getContent_simple();
        // Falls back from content_simple to simple when the first is null or empty. The fallback
        // can still be null, so the trim below is guarded.
        if (TextUtils.isEmpty(content)) {
            content = itemData.getSimple();
        }

        if (content != null) {
            content = content.trim();
        }

        holder.content.setText(content);

        // 设置图片
        List<String> imgList = itemData.getImg_list();
        Map<String, String> imgWhMap = itemData.getImg_wh();

        // A null or empty image list hides the whole image strip, which also clears images that a
        // recycled row showed before.
        if (imgList == null || imgList.size() == 0) {
            holder.imageGroup.setVisibility(View.GONE);
        } else {
            int imageSize = imgList.size();
            holder.imageGroup.setVisibility(View.VISIBLE);
            // 第1张图片
            String imgID = imgList.get(0);
            // On a row that was just inflated, getWidth() is still 0 because layout has not run
            // yet, so the first bind passes 0 to getImageSize. The returned value is used for both
            // sides of the requested crop.
            int wh = getImageSize(holder.pic1.getWidth(), imgID, imgWhMap);
            String url = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, imgID, wh, wh, false, UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getAppVersion(),
                    UserHelper.AppConfig.getInstance().getChannelId(), UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getUid(), UserHelper.AppConfig.getInstance().getDeviceId(),
                    UserHelper.AppConfig.getInstance().getPhoneModel(), UserHelper.AppConfig.getInstance().getOsVersion(), UserHelper.AppConfig.getInstance().getNetworkType(), UserHelper.AppConfig.getInstance().getScreenInfo(), UserHelper.AppConfig.getInstance().getLanguage(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
            ImageLoader.load(context, url, holder.pic1);

            // A missing second or third image is set to INVISIBLE rather than GONE, so the empty
            // slot keeps its space and the first thumbnail's size does not change. Each branch
            // also resets visibility for recycled rows.
            if (imageSize > 1) {
                // 第2张图片
                imgID = imgList.get(1);
                wh = getImageSize(holder.pic2.getWidth(), imgID, imgWhMap);

                holder.pic2.setVisibility(View.VISIBLE);
                url = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, imgID, wh, wh, false, UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getAppVersion(),
                        UserHelper.AppConfig.getInstance().getChannelId(), UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getUid(), UserHelper.AppConfig.getInstance().getDeviceId(),
                        UserHelper.AppConfig.getInstance().getPhoneModel(), UserHelper.AppConfig.getInstance().getOsVersion(), UserHelper.AppConfig.getInstance().getNetworkType(), UserHelper.AppConfig.getInstance().getScreenInfo(), UserHelper.AppConfig.getInstance().getLanguage(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
                ImageLoader.load(context, url, holder.pic2);
            } else {
                holder.pic2.setVisibility(View.INVISIBLE);
            }

            if (imageSize > 2) {
                // 第3张图片
                imgID = imgList.get(2);
                wh = getImageSize(holder.pic2.getWidth(), imgID, imgWhMap);

                holder.pic3.setVisibility(View.VISIBLE);
                url = ImageUrlBuilder.build(context, R.string.comm_cut_img_url, imgID, wh, wh, false, UserHelper.AppConfig.getInstance().getAppKind(), UserHelper.AppConfig.getInstance().getAppVersion(),
                        UserHelper.AppConfig.getInstance().getChannelId(), UserHelper.AppConfig.getInstance().getSessionId(), UserHelper.AppConfig.getInstance().getUid(), UserHelper.AppConfig.getInstance().getDeviceId(),
                        UserHelper.AppConfig.getInstance().getPhoneModel(), UserHelper.AppConfig.getInstance().getOsVersion(), UserHelper.AppConfig.getInstance().getNetworkType(), UserHelper.AppConfig.getInstance().getScreenInfo(), UserHelper.AppConfig.getInstance().getLanguage(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
                ImageLoader.load(context, url, holder.pic3);
            } else {
                holder.pic3.setVisibility(View.INVISIBLE);
            }

            // The count label shows only when there are more than three images. For example, 5
            // images loads three thumbnails and shows 5 followed by the xn_picture string. With 3
            // or fewer images the text is still set but stays hidden.
            holder.picsNum.setVisibility(imageSize > 3 ? View.VISIBLE : View.GONE);
            holder.picsNum.setText(imageSize + context.getResources().getString(R.string.xn_picture));
        }

        // Called last, after this layout's own views are bound.
        bindCommonData(holder, itemData, context, adapter);

        return convertView;
    }
}
