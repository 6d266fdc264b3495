/*
 * Reads two entry flags from the intent, wires the screen's five buttons to listener objects that
 * each hold this activity, and starts two requests at once: the community's chosen labels and a
 * block of hot labels. The callbacks receive the activity itself, so they can reach its
 * package-visible fields (adapters, grids, input, hotOffset) and call back into addLabel or the
 * loaders. That is why those members are not private.
 */
package com.eltevio.xiaonei.ocmain;

import android.text.TextUtils;
import android.widget.EditText;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.xiaonei.ocmain.adapter.HotLabelAdapter;
import com.eltevio.xiaonei.ocmain.adapter.ShequnLabelAdapter;
import com.waychel.tools.widget.XGridView;

import selnotia.zhuanlingqian.R;

/**
 * The skills a community offers (a step of creating one): its chosen skill labels, hot skill
 * labels to pick from, a typed one to add; then on to its recruitment poster or home.
 */
public class SettingShequnSkillsActivity extends BaseFragmentActivity {
    boolean fromCreate;
    boolean fromInfo;
    EditText labelInput;
    XGridView selectedGrid;
    XGridView hotGrid;
    ShequnLabelAdapter selectedAdapter;
    HotLabelAdapter hotAdapter;
    /**
     * Sent as the hot-label request's offset, with a count of 8. As an int field it starts at 0,
     * so the first load asks from offset 0.
     */
    int hotOffset;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting_shequn_skills);
    }

    @Override
    protected void initViews() {
        // Both flags default to false when the starter did not put them, so a plain launch counts
        // as neither from creation nor from the info screen.
        fromCreate = getIntent().getBooleanExtra("from_create_association", false);
        fromInfo = getIntent().getBooleanExtra("from_info_activity", false);
        labelInput = (EditText) findViewById(R.id.et_activity_shequn_skills);
        selectedGrid = (XGridView) findViewById(R.id.xgv_activity_shequn_skills_selected);
        hotGrid = (XGridView) findViewById(R.id.xgv_activity_shequn_skills_hot);
        findViewById(R.id.iv_activity_shequn_skills_back).setOnClickListener(new SkillsFinishListener(this));
        findViewById(R.id.tv_activity_shequn_skills_add).setOnClickListener(new SkillsSaveListener(this));
        findViewById(R.id.tv_activity_shequn_skills_change).setOnClickListener(new SkillsRefreshListener(this));
        findViewById(R.id.tv_activity_shequn_skills_home).setOnClickListener(new SkillsHomeListener(this));
        findViewById(R.id.tv_activity_shequn_skills_recruit).setOnClickListener(new SkillsRecruitListener(this));
        // The two loads run independently; neither waits for the other, and their callbacks may
        // arrive in either order.
        loadSelectedLabels();
        loadHotLabels();
    }

    final void addLabel() {
        // trim() makes input of only spaces count as empty, so it is refused below without sending
        // a request.
        String label = labelInput.getText().toString().trim();
        if (TextUtils.isEmpty(label)) {
            showToast("请输入技能标签！");
            return;
        }
        // The trimmed text is sent as it is, and SkillsLabelSaveCallback receives the server's
        // answer.
        ApiClient.getApiService().addTag(label).compose(RxSchedulers.applySchedulers())
                .subscribe(new SkillsLabelSaveCallback(this));
    }

    final void loadSelectedLabels() {
        ApiClient.getApiService().getShequnTags(2, UserHelper.AppConfig.getInstance().getAppKind())
                .compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new SkillsLabelListCallback(this));
    }

    final void loadHotLabels() {
        ApiClient.getApiService().getHotTags(2, hotOffset, 8).compose(RxSchedulers.applySchedulers())
                .subscribe(new SkillsHotLabelCallback(this));
    }
}
