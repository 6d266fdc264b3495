/*
 * Shows the user's interest and skill labels and adds new ones. loadLabels fetches the labels with
 * a plain OkHttp call outside the Retrofit services and gives the response to LabelsLoadCallback.
 * The screen is updated through EventBus: a LabelsEvent with action "refresh" redraws both lists
 * from the two fields, and any other event shows its message. Registration happens in initViews
 * and is undone in onDestroy, so the two calls stay paired.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RetrofitClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.LabelsApi;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.xiaonei.ocmain.event.LabelsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import selnotia.zhuanlingqian.R;

/**
 * The user's interest and skill labels; a typed label is created and added to the user.
 */
public class MyLabelsActivity extends BaseFragmentActivity {
    /**
     * These lists are not filled in this class; they are read only when a refresh event arrives.
     */
    final ArrayList<LabelsApi.InterestLabelEntity> interestLabels = new ArrayList<>();
    final ArrayList<LabelsApi.SkillLabelEntity> skillLabels = new ArrayList<>();
    EditText interestEdit;
    EditText skillEdit;
    private TextView interestText;
    private TextView skillText;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_labels);
    }

    @Override
    protected void initViews() {
        interestText = (TextView) findViewById(R.id.tv_my_labels_interest);
        skillText = (TextView) findViewById(R.id.tv_my_labels_skill);
        interestEdit = (EditText) findViewById(R.id.et_my_labels_interest);
        skillEdit = (EditText) findViewById(R.id.et_my_labels_skill);
        findViewById(R.id.tv_my_labels_close).setOnClickListener(new MyLabelsCloseClickListener(this));
        // Type 1 marks an interest and type 2 a skill; each button passes its own field and its
        // own empty-field message.
        findViewById(R.id.tv_my_labels_interest_add).setOnClickListener(v ->
                addLabel(interestEdit, 1, R.string.oc_label_interest_empty));
        findViewById(R.id.tv_my_labels_skill_add).setOnClickListener(v ->
                addLabel(skillEdit, 2, R.string.oc_label_skill_empty));
        // Registering here means events posted before initViews are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        loadLabels();
    }

    final void loadLabels() {
        // A new OkHttpClient is made on each load; enqueue runs the request off the main thread,
        // and LabelsLoadCallback gets this activity.
        new OkHttpClient().newCall(new Request.Builder()
                .url(RetrofitClient.getBaseUrl() + "zhuanlingqian?action=oc/get_user_tags"
                        + "&oc_id=" + AppConfig.getInstance().getOcId()
                        + "&oc_s_id=" + AppConfig.getInstance().getOcSessionId())
                .build()).enqueue(new LabelsLoadCallback(this));
    }

    /** Creates the label, then adds it to the user as the given type (1 interest, 2 skill). */
    private void addLabel(EditText edit, int tagType, int emptyMessage) {
        // The label is trimmed, so a name of only spaces counts as empty and sends nothing.
        String name = edit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(emptyMessage));
            return;
        }
        // addTag only creates the label; the type and the fixed 1 go to LabelSaveSubscriber for
        // the step that follows.
        ApiClient.getApiService().addTag(name)
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LabelSaveSubscriber(this, tagType, 1));
    }

    /**
     * This handler runs on the main thread whichever thread posts the event, so it can touch the
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelsEvent event) {
        // The constant is compared first, so a null action falls to the else branch instead of
        // throwing.
        if ("refresh".equals(event.getAction())) {
            ArrayList<String> names = new ArrayList<>();
            for (LabelsApi.InterestLabelEntity label : interestLabels) {
                names.add(label.getTag_name());
            }
            // Names are joined with the Chinese enumeration comma, so "reading" and "chess" become
            // "reading、chess"; an empty list gives empty text.
            interestText.setText(TextUtils.join("、", names));
            // The same list is cleared and reused to collect the skill names.
            names.clear();
            for (LabelsApi.SkillLabelEntity label : skillLabels) {
                names.add(label.getTag_name());
            }
            skillText.setText(TextUtils.join("、", names));
        } else {
            showToast(event.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a screen that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
