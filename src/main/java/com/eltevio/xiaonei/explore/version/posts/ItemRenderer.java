/*
 * Defines the contract that each list-row renderer here implements. It also holds the view-holder
 * classes that renderers cache as a row's tag, so a recycled row skips the findViewById lookups.
 * renderItem receives the whole list and the adapter rather than a single item.
 */
package com.eltevio.xiaonei.explore.version.posts;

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
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.xiaonei.widget.custom.OCPostsFlagLayout;

import java.util.List;

public interface ItemRenderer {

    /**
     * Binds the item at {@code position} into a (possibly recycled) row view and returns that view.
     */
    View renderItem(int position, View convertView, ViewGroup parent, List<PostsSimpleInfo> list, Context mContext,
            BaseAdapter mAdapter);

    /**
     * Fields common to every row; FileViewHolder and PublicItemRenderer's holder extend it and are
     * passed to initViews.
     */
    class BaseViewHolder {
        RelativeLayout rootLayout;
        TextView titleText;
        TextView countText;
        TextView extraText;
        TextView authorText;
        TextView tagText;
        TextView commentText;
        TextView timeText;
        TextView linkText;
        TextView secondaryText;
        ImageView avatarImage;
        TextView summaryText;
        FlagLinearLayout flagLayout;
        TextView subtitleText;
        ImageView coverImage;
        TextView dateText;
        TextView statusText;
        TextView contentText;
        OCPostsFlagLayout postFlagLayout;

    }

    /**
     * Shared by two renderers that fill different fields. FileItemRenderer looks up title,
     * fileIcon, fileDesc, moneyView and vipDiscount; PhotoItemRenderer looks up pic3, title and
     * picsNum. Each renderer reads only the fields it looked up itself.
     */
    class FileViewHolder extends BaseViewHolder {
        TextView tertiaryText;
        TextView quaternaryText;
        ImageView quinaryText;
        ImageView senaryText;
        TextView septenaryText;
        TextView lastTimeText;
        TextView title;
        TextView picsNum;
        ImageView fileIcon;
        TextView fileDesc;
        DateMoneyView moneyView;
        TextView vipDiscount;

        ImageView pic1;
        ImageView pic2;
        ImageView pic3;

        LinearLayout linearLayout;
    }
}
