/*
 * Builds the discover list screen and asks the server for the app's links by its app kind, handing
 * the answer to DiscoverCallback along with this fragment. The click listener reads from the same
 * items list that backs the adapter, so a clicked position indexes straight into items.
 */
package com.eltevio.dgc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.MoreInfoWebViewActivity;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.entity.api.DiscoverApi;
import com.eltevio.dgc.util.UserHelper;

import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * The community's discover entries (app/app_link_list); an entry opens its page.
 */
public class DiscoverFragment extends BaseFragment {
    /**
     * Backing list shared with the adapter; it starts empty and is filled only after the link
     * request answers.
     */
    final List<Object> items = new ArrayList<>();
    ListView listView;
    ArrayAdapter<Object> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void initViews(View contentView) {
        listView = (ListView) contentView.findViewById(R.id.lv_discover);
        adapter = new ArrayAdapter<>(getHostContext(), android.R.layout.simple_list_item_1, items);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Only AppLink entries react; a tap on any other kind of item does nothing.
            if (items.get(position) instanceof DiscoverApi.AppLink) {
                DiscoverApi.AppLink link = (DiscoverApi.AppLink) items.get(position);
                // The web page reads its url and title from one bundle under the "data" extra, not
                // from separate extras.
                Bundle data = new Bundle();
                data.putString("load_url", link.url);
                data.putString("title", link.name);
                startActivity(new Intent(getHostContext(), MoreInfoWebViewActivity.class).putExtra("data", data));
            }
        });
        ApiClient.getApiService().getAppLinks(UserHelper.AppConfig.getInstance().getAppKind())
                .compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new DiscoverCallback(this));
    }
}
