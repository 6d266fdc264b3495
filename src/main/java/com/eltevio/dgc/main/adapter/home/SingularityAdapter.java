/*
 * Adapts pages of posts to list rows, replacing or appending the data through the base class with
 * the adapter's flag. Each row shows only the post's subject and author name. It also holds a
 * header entry and opens a download link named by a check answer.
 */
package com.eltevio.dgc.main.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.adapter.base.BaseListAdapter;
import com.eltevio.dgc.entity.ActFlag;
import com.eltevio.dgc.entity.api.DiscoverNewApi;
import com.eltevio.dgc.entity.api.DynamicCheckApi;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;

import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * Post rows of one category or of the members' area: subject and author of each post.
 */
public class SingularityAdapter extends BaseListAdapter<PostsSimpleInfo, ActFlag> {
    private final int from;
    private DiscoverNewApi.DiscoverNewEntity discoverApi;

    public SingularityAdapter(Context context) {
        // Without a from value it is 0.
        this(context, 0);
    }

    public SingularityAdapter(Context context, int from) {
        super(context);
        this.from = from;
    }

    /** The category's own entry, shown by the host as its header. */
    public void setDiscoverApi(DiscoverNewApi.DiscoverNewEntity discoverApi) {
        this.discoverApi = discoverApi;
    }

    public void setAdapter(List<PostsSimpleInfo> list, boolean refresh) {
        // A refresh replaces the data with this page; otherwise the page is appended after what is
        // already shown. Both pass along the flag the base class holds.
        if (refresh) {
            setData(list, flag);
        } else {
            addData(list, flag);
        }
    }

    /** Opens the download page of the signing app that the check answer names. */
    public void downLoadSign(DynamicCheckApi version) {
        // A null or empty url opens nothing.
        if (!TextUtils.isEmpty(version.getUrl())) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; only a new row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_singularity_post, parent, false);
        }
        PostsSimpleInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_item_singularity_subject)).setText(info.getSubject());
        ((TextView) convertView.findViewById(R.id.tv_item_singularity_user)).setText(info.getUser_name());
        return convertView;
    }
}
