package com.eltevio.xiaonei.ocmain.association;

import android.view.View;

import com.google.gson.Gson;
import com.eltevio.dgc.entity.api.OCCAssociationsApi;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.ocmain.adapter.AssociationListAdapter;
import com.waychel.tools.log.Logger;

/**
 * Handles the association load: caches the reply, fills the fragment views, and builds the merged
 * list.
 */
class AssociationLoadSubscriber extends rx.Subscriber {

    final AssociationFragment owner;
    final LoadingDialog loadingDialog;

    AssociationLoadSubscriber(AssociationFragment owner, LoadingDialog loadingDialog) {
        this.owner = owner;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onNext(Object obj) {
        OCCAssociationsApi associationsApi = (OCCAssociationsApi) obj;
        this.handleResponse(associationsApi);
    }

    @Override
    public void onCompleted() {
        // The dialog is dismissed only on completion; on an error it stays up showing the message.
        loadingDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        loadingDialog.showError(e.getMessage());
        owner.refreshLayout.setRefreshing(false);
    }

    public void handleResponse(OCCAssociationsApi associationsApi) {
        if (!associationsApi.isRet()) {
            loadingDialog.showError(associationsApi.getMsg());
            // A failed reply stops the refresh spinner but leaves the cache and the current list
            // untouched.
            owner.refreshLayout.setRefreshing(false);
            return;
        }
        Logger.info(associationsApi.toString());
        Gson gson = new Gson();
        String cacheJson = gson.toJson(associationsApi);
        // The recruit cache is saved before buildCreatedList, so it holds the create list without
        // joined entries.
        AppConfig.getInstance().saveRecruitCache(cacheJson);
        owner.associations = associationsApi;
        owner.refreshLayout.setVisibility(View.VISIBLE);
        owner.nullLayout.setVisibility(View.GONE);
        owner.createCountView.setText(associationsApi.getCreate_num());
        if (associationsApi.getRecrult_unread() == 0) {
            owner.unreadCountView.setVisibility(View.GONE);
        } else {
            owner.unreadCountView.setVisibility(View.VISIBLE);
            if (associationsApi.getRecrult_unread() > 99) {
                owner.unreadCountView.setText("99+");
            } else {
                owner.unreadCountView.setText("" + associationsApi.getRecrult_unread());
            }
        }
        // This must run before the adapter is created, since the adapter displays the merged,
        // sorted create list.
        owner.buildCreatedList();
        owner.adapter = new AssociationListAdapter(owner.getHostContext(), owner.associations, owner.getActivity().getSupportFragmentManager());
        owner.listView.setAdapter(owner.adapter);
        owner.firstLoad = false;
        owner.refreshLayout.setRefreshing(false);
        // The create cache is saved after the merge, so it already contains the joined entries.
        String myCacheJson = gson.toJson(owner.associations);
        AppConfig.getInstance().saveCreateCache(myCacheJson);
    }
}
