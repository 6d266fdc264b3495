/*
 * Shows a list of image id strings as square thumbnails in an adapter-backed grid or list. For
 * each position it asks ImageUrlBuilder for a 500×500 cropped image URL built from the AppConfig
 * settings, then loads it into a recycled holder with ImageLoader. Every bound row gets a fresh
 * PictureClickHandler that reads this adapter's items and listener fields at click time. A click
 * therefore reaches the OnPictureClickListener only if one was set.
 */
package com.eltevio.xiaonei.reward.task.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.config.AppConfig;

import selnotia.util.DensityUtil;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

public class PictureAdapter extends BaseAdapter {
    ArrayList<String> items;
    private Context context;
    private int itemSize;

    /**
     * The item edge is fixed once per adapter, using integer division, so any leftover pixels are
     * dropped; for example, with a 1080px screen where 8dp gives 24px, the edge is (1080 − 96) / 3
     * = 328px.
     */
    public PictureAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
        // three square pictures per row, four 8dp gaps
        itemSize = (DensityUtil.getScreenSize().x - DensityUtil.dip2px(MainApplication.getAppContext(), 8.0F) * 4) / 3;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows.
        return null != items ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the stable id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        PictureViewHolder holder;
        // Inflation, sizing and the findViewById lookup happen only for a new row; recycled rows
        // reuse the holder stored in the view's tag.
        if (view==null){
            view=View.inflate(context, R.layout.reward_tasks_details_pic,null);
            RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(itemSize,itemSize);
            holder=new PictureViewHolder();
            holder.view=view;
            holder.photo= (ImageView) view.findViewById(R.id.iv_photo);
            holder.photo.setLayoutParams(lp);
            view.setTag(holder);
        }else {
            holder= (PictureViewHolder) view.getTag();
        }
        String item =items.get(i);
        // A 500×500 image is requested whatever the on-screen edge is; the loader scales it into
        // the itemSize square.
        String imgUrl = ImageUrlBuilder.build(MainApplication.getAppContext(), R.string.comm_cut_img_url,item , 500, 500, false, AppConfig.getInstance().getHost(),
                AppConfig.getInstance().getPort(),AppConfig.getInstance().getScheme(),AppConfig.getInstance().getImgHost(),AppConfig.getInstance().getImgPath(),
                AppConfig.getInstance().getImgQuality(),AppConfig.getInstance().getImgSuffix(),AppConfig.getInstance().getImgFormat(),
                AppConfig.getInstance().getImgVersion(),AppConfig.getInstance().getImgSalt(),AppConfig.getInstance().getImgKey(),
                Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");

        ImageLoader.display(context, imgUrl, holder.photo);
        // The listener is replaced on every bind because a recycled view must report its current
        // position, not the one it was first built for.
        holder.view.setOnClickListener(new PictureClickHandler(this,i));
        return view;
    }

    /**
     * Caches the row view and its image view so rebinding skips the lookups.
     */
    public class PictureViewHolder {
        View view;
        ImageView photo;
    }

    /**点击事件监听器 **/
    OnPictureClickListener listener;

    /**
     * Replaces any earlier listener; clicks that happen while it is null are ignored.
     */
    public void setListener(OnPictureClickListener listener){
        this.listener = listener;
    }

    /**
     * 图片被点击的事件监听器
     */
    public interface OnPictureClickListener{
        /**
         * Receives the raw item string at that position, not the built image URL.
         */
        void onClick(int position, String url);
    }
}
