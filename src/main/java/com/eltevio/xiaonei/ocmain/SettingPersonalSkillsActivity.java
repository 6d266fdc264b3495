/*
 * Runs the screen where the user picks skill labels, following the same pattern as the interest
 * screen. initViews wires the views and listeners, registers with EventBus, then loads the user's
 * tags and a page of hot tags. Subscriber objects built with this activity receive the responses,
 * and posted events reload the selected skills or close the screen. Unlike the interest screen,
 * this class does not override the Back key.
 */
package com.eltevio.xiaonei.ocmain;

import android.os.Build;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.LabelsApi;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.xiaonei.ocmain.adapter.HotLabelAdapter;
import com.eltevio.xiaonei.ocmain.adapter.SkillLabelAdapter;
import com.eltevio.xiaonei.ocmain.model.LabelActionEvent;
import com.eltevio.xiaonei.ocmain.model.TextHolder;
import com.waychel.tools.util.SystemBarTint;
import com.waychel.tools.widget.XGridView;

import java.util.ArrayList;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置个人技能页面
 */

public class SettingPersonalSkillsActivity extends BaseFragmentActivity {

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_setting_personal_skills);
		if (Build.VERSION.SDK_INT >= 19) {
			SystemBarTint tint = new SystemBarTint(this);
			tint.setStatusBarTintEnabled(true);
			tint.setNavigationBarTintEnabled(true);
			if (ThemeUtils.applyLightStatusBar(this, true)) {
				tint.setTintResource(R.color.oc_blue);
			} else {
				tint.setTintResource(R.color.black);
			}
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_activity_setting_personal_skills_back);
		backButton.setOnClickListener(new SettingPersonalSkillsBackListener(this));
		inputEditText = (EditText) findViewById(R.id.et_activity_setting_personal_skills);
		addTextView = (TextView) findViewById(R.id.tv_activity_setting_personal_skills_add);
		changeTextView = (TextView) findViewById(R.id.tv_activity_setting_personal_skills_change);
		submitTextView = (TextView) findViewById(R.id.tv_activity_setting_personal_skills_submit);
		skipTextView = (TextView) findViewById(R.id.tv_activity_setting_personal_skills_skip);
		selectedGrid = (XGridView) findViewById(R.id.xgv_activity_setting_personal_skills_selected);
		hotGrid = (XGridView) findViewById(R.id.xgv_activity_setting_personal_skills_hot);
		// Registered before the adapter and listeners are set up, and released in onDestroy.
		// Events posted in between reach the two handlers below.
		EventBus.getDefault().register(this);
		selectedAdapter = new SkillLabelAdapter(this, skillLabels);
		selectedGrid.setAdapter(selectedAdapter);
		changeTextView.setOnClickListener(new SettingPersonalSkillsRefreshListener(this));
		skipTextView.setOnClickListener(new SettingPersonalSkillsDoneListener(this));
		addTextView.setOnClickListener(new SkillTagSubmitListener(this));
		submitTextView.setOnClickListener(new SkillsToRecommendListener(this));

		loadSelectedSkills();
		loadHotSkills();
	}


	private ImageView backButton;
	EditText inputEditText;
	private TextView addTextView;
	private TextView changeTextView;
	private TextView submitTextView;
	private TextView skipTextView;
	private XGridView selectedGrid;
	XGridView hotGrid;
	SkillLabelAdapter selectedAdapter;
	HotLabelAdapter hotAdapter;
	ArrayList<LabelsApi.SkillLabelEntity> skillLabels = new ArrayList<LabelsApi.SkillLabelEntity>();
	/**
	 * Starts at 0 and is never changed in this class, so without outside changes the hot request
	 * is getHotTags(2, 0, 8).
	 */
	int pageIndex;

	final void addSkill(final int start, final int count, String data) {
		// Uses the same addTag endpoint as the interest screen. start and count are only passed on
		// to SkillLabelSubscriber, together with this activity.
		ApiClient.getApiService().addTag(data)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new SkillLabelSubscriber(this, start, count));
	}

	final void loadSelectedSkills() {
		// Calls the same getUserTags endpoint as the interest screen; only the subscriber that
		// handles the result differs.
		ApiClient.getApiService().getUserTags().compose(RxSchedulers.applySchedulers())
				.subscribe(new SkillLabelsSubscriber(this));
	}

	final void loadHotSkills() {
		// The first argument is 2 here, 1 on the interest screen and 3 on the community class
		// screen; 8 is the last argument in all three.
		ApiClient.getApiService().getHotTags(2, pageIndex, 8).compose(RxSchedulers.applySchedulers())
				.subscribe(new SkillHotLabelSubscriber(this));
	}

	@Override
	protected void initData() {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LabelActionEvent event) {
		// "delete" and "skill_add" reload the selected skills; all other actions are ignored. A
		// null action would throw NullPointerException in the string switch.
		switch (event.getAction()) {
		case "delete":
		case "skill_add":
			loadSelectedSkills();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(TextHolder holder) {
		// Only "finish" closes this screen, so other code can end it by posting a TextHolder with
		// that value.
		switch (holder.getValue()) {
		case "finish":
			finish();
			break;
		default:
			break;
		}
	}
}
