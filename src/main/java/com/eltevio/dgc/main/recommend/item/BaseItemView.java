package com.eltevio.dgc.main.recommend.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.TimeFormatter;
import com.eltevio.xiaonei.explore.version.ExplorePersonalInfoActivity;

import selnotia.zhuanlingqian.R;

import java.util.Map;

/**
 * The part shared by the recommend rows: the author's avatar, name and time, a tap on them
 * opening the author's page, and the crop size of a picture.
 */
public abstract class BaseItemView {

    /** The recommend column that the renderer serves. */
    protected int columnType;
    protected int type;

    public void initCommonViews(ItemRenderer.CommonItemHolder holder, View rootView) {
        holder.userLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user);
        holder.avatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
        holder.nickName = (TextView) rootView.findViewById(R.id.tv_nick);
        holder.time = (TextView) rootView.findViewById(R.id.tv_time);
        holder.vipDiscount = (TextView) rootView.findViewById(R.id.tv_vip_discount);
    }

    public void bindCommonData(ItemRenderer.CommonItemHolder holder, final PostsSimpleInfo info, final Context context, BaseAdapter adapter) {
        ImageLoader.load(context, ImageUrlBuilder.build(context, R.string.comm_cut_img_url, info.getTx_id()), holder.avatar);
        holder.nickName.setText(info.getUser_name());
        // create_time is in seconds and is multiplied to milliseconds; the L keeps the product a
        // long even if create_time is an int.
        holder.time.setText(TimeFormatter.formatRelativeTime(info.getCreate_time() * 1000L));
        holder.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExplorePersonalInfoActivity.class);
                intent.putExtra("uid_ExplorePersonalInfoActivity", info.getUid());
                context.startActivity(intent);
            }
        });
    }

    /**
     * The crop size of a picture shown {@code width} wide: the long side scaled to the short one,
     * 500 while the view has no width yet.
     */
    public int getImageSize(int width, String imgId, Map<String, String> imgWh) {
        // A width of 0 or less means the view has not been laid out yet.
        if (width <= 0) {
            return 500;
        }
        // A missing key, a non-numeric value or a null map falls back to the plain width.
        try {
            // Sizes are keyed "w" + id and "h" + id.
            int w = Integer.parseInt(imgWh.get("w" + imgId));
            int h = Integer.parseInt(imgWh.get("h" + imgId));
            // E.g. an 800x400 picture shown 300 wide gives 800 / 400 * 300 = 600.
            return (int) ((float) Math.max(w, h) / Math.min(w, h) * width);
        } catch (Exception e) {
            return width;
        }
    }
}
