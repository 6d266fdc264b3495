/*
 * Searches communities by the key stored in its arguments and lists the ones found, by name.
 * withKey stores the key, and subclasses use it too; initViews reads the key back, wires the list
 * and starts the search at once. Results are appended as they arrive, and tapping a row sends that
 * result as target_app to AssociationInfoActivity.
 */
package com.eltevio.xiaonei.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragment;
import com.eltevio.dgc.entity.api.SearchApi;
import com.eltevio.xiaonei.adapter.ChannelSearchAdapter;
import com.eltevio.xiaonei.ocmain.AssociationInfoActivity;

import selnotia.zhuanlingqian.R;

/**
 * The communities whose name holds the searched key ("search_key"); a row opens the community's card.
 */
public class SearchMoreFragment extends BaseFragment {

    public static SearchMoreFragment newInstance(String key) {
        return withKey(new SearchMoreFragment(), key);
    }

    /**
     * Generic so each subclass gets its own type back, e.g. SearchResultFragment.newInstance
     * returns a SearchResultFragment.
     */
    static <T extends SearchMoreFragment> T withKey(T fragment, String key) {
        Bundle args = new Bundle();
        args.putString("search_key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void initViews(View contentView) {
        ChannelSearchAdapter adapter = new ChannelSearchAdapter(getHostContext());
        ListView list = (ListView) contentView.findViewById(R.id.lv_discover);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(getHostContext(), AssociationInfoActivity.class).putExtra("target_app", adapter.getItem(position))));
        // getArguments() is null unless the fragment came from withKey, so any other construction
        // fails here; the first search argument is an empty string.
        ApiClient.getApiService().searchApps("", getArguments().getString("search_key")).compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle()).subscribe(new ApiObserver<SearchApi>() {
                    @Override
                    public void onSuccess(SearchApi result) {
                        // A failed reply, or one with no list, shows the server's message and
                        // leaves the list empty.
                        if (result.isRet() && result.list != null) {
                            adapter.addAll(result.list);
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                });
    }
}
