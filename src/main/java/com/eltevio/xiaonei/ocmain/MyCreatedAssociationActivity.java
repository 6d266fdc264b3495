/*
 * Lists the communities the user created. loadData fetches them with listShequn and appends each
 * returned create_list to items. items is the same list that was handed to the adapter in
 * initViews, and notifyDataSetChanged makes the rows redraw. The create button and back button are
 * handled by their own listeners.
 */
package com.eltevio.xiaonei.ocmain;

import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.OCCAssociationsApi;
import com.eltevio.xiaonei.ocmain.adapter.CreatedAssociationAdapter;

import java.util.ArrayList;

import rx.Subscriber;
import selnotia.zhuanlingqian.R;

/**
 * The communities the user created; a row enters one, "create" goes on to choosing a new one's kind.
 */
public class MyCreatedAssociationActivity extends BaseFragmentActivity {
    /**
     * This single list instance goes to the adapter; this class only ever appends to it.
     */
    private final ArrayList<OCCAssociationsApi.CreatedAssociation> items = new ArrayList<>();
    private CreatedAssociationAdapter adapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_created_association);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_activity_my_created_association_back).setOnClickListener(new MyAssociationCloseClickListener(this));
        findViewById(R.id.tv_activity_my_created_association_create).setOnClickListener(new MyAssociationChoiceClickListener(this));
        adapter = new CreatedAssociationAdapter(this, items);
        ((ListView) findViewById(R.id.lv_activity_my_created_association)).setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        ApiClient.getApiService().listShequn().compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new Subscriber<OCCAssociationsApi>() {
                    @Override
                    public void onNext(OCCAssociationsApi api) {
                        // A failed result or a missing list changes nothing. Rows are appended
                        // rather than replaced, so if loadData ran again the earlier rows would
                        // stay and appear twice.
                        if (api.isRet() && api.getCreate_list() != null) {
                            items.addAll(api.getCreate_list());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error shows only its message; the list stays as it was.
                        showToast(e.getMessage());
                    }
                });
    }
}
