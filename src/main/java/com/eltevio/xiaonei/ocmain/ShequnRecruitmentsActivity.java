/*
 * Borrows the generic search-list layout, hides its search controls, and fills a plain one-line
 * list with names from a single recruitment-list request made while the content view is set up.
 * Nothing is requested after that first response, so the list shows at most what that response
 * holds.
 */
package com.eltevio.xiaonei.ocmain;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.RecruitmentListApi;

import java.util.ArrayList;

import selnotia.zhuanlingqian.R;

/**
 * The communities' recruitment cards, by name, newest first.
 */
public class ShequnRecruitmentsActivity extends BaseFragmentActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search_plain_list);
        // INVISIBLE keeps the field's space in the layout, while GONE on the search button removes
        // the button's space as well.
        findViewById(R.id.et_search_plain_word).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_search_plain_search).setVisibility(View.GONE);
        findViewById(R.id.iv_search_plain_back).setOnClickListener(new RecruitmentFinishListener(this));
        // The adapter starts on an empty list and grows as names arrive; ArrayAdapter.add
        // refreshes the list by default.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.lv_search_plain)).setAdapter(adapter);
        // The request is sent with the arguments 0 and 15, and bindToLifecycle ties it to this
        // activity's lifecycle.
        ApiClient.getApiService().getRecruitList(0, 15).compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<RecruitmentListApi>() {
                    @Override
                    public void onSuccess(RecruitmentListApi result) {
                        // A failed answer or a missing list only shows the server's message. An
                        // empty list adds nothing and shows no message.
                        if (!result.isRet() || result.getList() == null) {
                            showToast(result.getMsg());
                            return;
                        }
                        for (RecruitmentListApi.RecruitmentEntity card : result.getList()) {
                            adapter.add(card.getApp_name());
                        }
                    }
                });
    }
}
