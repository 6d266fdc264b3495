/*
 * Shows PostsSimpleInfo items as waterfall cells, each with its subject and, when the post has an
 * image id, a picture that ImageLoader loads from an address built with a string resource. The
 * data and its flag arrive through BaseListAdapter's setData and addData.
 */
package com.eltevio.dgc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.adapter.base.BaseListAdapter;
import com.eltevio.dgc.entity.ActFlag;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;

import selnotia.zhuanlingqian.R;

/**
 * A channel's picture posts in its waterfall: each post's picture and subject.
 */
public class WaterfallAdapter extends BaseListAdapter<PostsSimpleInfo, ActFlag> {

    public WaterfallAdapter(Context context) {
        super(context);
    }

    /** A finger scroll: the pictures already asked for keep coming, nothing more is to do. */
    public void onTouchScroll() {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with the parent and false gives the cell the grid's layout params without
        // attaching it.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_waterfall, parent, false);
        PostsSimpleInfo post = data.get(position);
        ((TextView) view.findViewById(R.id.tv_waterfall_subject)).setText(post.getSubject());
        ImageView picture = (ImageView) view.findViewById(R.id.iv_waterfall_picture);
        // A null or empty image id hides the picture (GONE), so the cell shrinks to its subject.
        // Visibility is set on every bind because a recycled cell may come from a post that had a
        // picture.
        picture.setVisibility(TextUtils.isEmpty(post.getImg_id()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(post.getImg_id())) {
            // The image id is formatted into the comm_cut_img_url string resource to make the
            // address.
            ImageLoader.load(context, context.getString(R.string.comm_cut_img_url, post.getImg_id()), picture);
        }
        return view;
    }
}
