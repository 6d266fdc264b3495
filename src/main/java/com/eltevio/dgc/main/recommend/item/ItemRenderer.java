package com.eltevio.dgc.main.recommend.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.dgc.channel.date.widget.DateMoneyView;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;

import java.util.List;

/**
 * One kind of recommended-post row: the adapter picks a renderer per post and lets it inflate or
 * recycle the row.
 */
public interface ItemRenderer {

    /**
     * position is the post's index in itemList.
     */
    View getView(int position, View convertView, ViewGroup parent, List<PostsSimpleInfo> itemList, Context context,
            BaseAdapter adapter);

    /** The row's views, found once when the row is inflated; each renderer fills those its layout has. */
    class CommonItemHolder {
        /**
         * Package-private, set by initCommonViews and the renderers in this package.
         */
        RelativeLayout userLayout;
        ImageView avatar;
        TextView nickName;
        TextView time;
        TextView vipDiscount;
        TextView title;
        TextView content;
        TextView picsNum;
        TextView dateNum;
        TextView fileDesc;
        TextView lastTime;
        ImageView pic1;
        ImageView pic2;
        ImageView pic3;
        ImageView fileIcon;
        LinearLayout imageGroup;
        DateMoneyView moneyView;
        DateMoneyView money;
    }
}
