package com.eltevio.dgc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.entity.ActFlag;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;
import com.eltevio.dgc.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * A channel's picture posts in its waterfall: each post's picture and subject.
 */
public class WaterfallAdapter extends BaseAdapter {
    private final Context context;
    private final List<PostsSimpleInfo> posts = new ArrayList<>();
    private ActFlag actFlag;

    public WaterfallAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PostsSimpleInfo> list, ActFlag actFlag) {
        posts.clear();
        addData(list, actFlag);
    }

    public void addData(List<PostsSimpleInfo> list, ActFlag actFlag) {
        this.actFlag = actFlag;
        if (list != null) {
            posts.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** A finger scroll: the pictures already asked for keep coming, nothing more is to do. */
    public void onTouchScroll() {
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public Object getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_waterfall, parent, false);
        PostsSimpleInfo post = posts.get(position);
        ((TextView) view.findViewById(R.id.tv_waterfall_subject)).setText(post.getSubject());
        ImageView picture = (ImageView) view.findViewById(R.id.iv_waterfall_picture);
        picture.setVisibility(TextUtils.isEmpty(post.getImg_id()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(post.getImg_id())) {
            ImageLoader.load(context, context.getString(R.string.comm_cut_img_url, post.getImg_id()), picture);
        }
        return view;
    }
}
