/*
 * Runs the screen where the user picks interest labels. initViews finds the views, binds the
 * selected-label grid to interestLabels and attaches click listeners that each receive this
 * activity. It then registers with EventBus and sends two requests: one for the user's tags and
 * one for a page of hot tags. The responses go to subscriber objects built with this activity, and
 * the package-private fields are reachable from them. Posted events later reload the user's tags
 * or close the screen.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.LabelsApi;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.xiaonei.ocmain.adapter.HotLabelAdapter;
import com.eltevio.xiaonei.ocmain.adapter.InterestLabelAdapter;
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
 * 设置个人兴趣页面
 */

public class SettingPersonalInterestActivity extends BaseFragmentActivity {

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_setting_personal_interest);
		// Bars are tinted only on API 19 and above. The tint is oc_blue when
		// ThemeUtils.applyLightStatusBar returns true, and black otherwise.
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
		backButton = (ImageView) findViewById(R.id.iv_activity_setting_personal_interest_back);
		backButton.setOnClickListener(new InterestBackToMainListener(this));
		inputEditText = (EditText) findViewById(R.id.et_activity_setting_personal_interest);
		addTextView = (TextView) findViewById(R.id.tv_activity_setting_personal_interest_add);
		submitTextView = (TextView) findViewById(R.id.tv_activity_setting_personal_interest_submit);
		skipTextView = (TextView) findViewById(R.id.tv_activity_setting_personal_interest_skip);
		changeTextView = (TextView) findViewById(R.id.tv_activity_setting_personal_interest_change);
		selectedGrid = (XGridView) findViewById(R.id.xgv_activity_setting_personal_interest_selected);
		hotGrid = (XGridView) findViewById(R.id.xgv_activity_setting_personal_interest_hot);
		selectedAdapter = new InterestLabelAdapter(this, interestLabels);
		selectedGrid.setAdapter(selectedAdapter);
		addTextView.setOnClickListener(new InterestSubmitListener(this));
		changeTextView.setOnClickListener(new InterestRefreshListener(this));
		submitTextView.setOnClickListener(new InterestSkillsListener(this));
		skipTextView.setOnClickListener(new InterestSkipListener(this));
		// The @Subscribe handlers below receive events only between this registration and the
		// unregister in onDestroy.
		EventBus.getDefault().register(this);

		loadSelectedInterests();
		loadHotLabels();
	}

	private ImageView backButton;
	EditText inputEditText;
	private TextView addTextView;
	private TextView submitTextView;
	private TextView skipTextView;
	private TextView changeTextView;
	private XGridView selectedGrid;
	XGridView hotGrid;
	InterestLabelAdapter selectedAdapter;
	HotLabelAdapter hotLabelAdapter;
	ArrayList<LabelsApi.InterestLabelEntity> interestLabels = new ArrayList<LabelsApi.InterestLabelEntity>();
	/**
	 * Starts at 0 and is sent as the page argument of getHotTags. This class never changes it, so
	 * unless same-package code does, every hot-label request here is getHotTags(1, 0, 8).
	 */
	int pageIndex;

	final void loadSelectedInterests() {
		ApiClient.getApiService().getUserTags().compose(RxSchedulers.applySchedulers())
				.subscribe(new LabelsSubscriber(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check skips unregistering when registration never happened, for example if initViews
		// stopped before reaching register.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(LabelActionEvent event) {
		// Both "delete" and "interest_add" request the user's tags again so the selected grid can
		// follow the server. Other actions are ignored. A null action would throw
		// NullPointerException in this string switch.
		switch (event.getAction()) {
		case "delete":
		case "interest_add":
			loadSelectedInterests();
			break;
		default:
			break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(TextHolder holder) {
		switch (holder.getValue()) {
		case "finish":
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only Back's key-down is intercepted: it opens OCMainActivity and finishes this screen.
		// Returning true stops the default back handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent intent = new Intent(this, OCMainActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void addInterest(final int start, final int count, String data) {
		// start and count are not used here; they are handed, with this activity, to
		// LabelEntitySubscriber along with the response to adding data as a tag.
		ApiClient.getApiService().addTag(data).compose(RxSchedulers.applySchedulers())
				.subscribe(new LabelEntitySubscriber(this, start, count));
	}

	final void loadHotLabels() {
		ApiClient.getApiService().getHotTags(1, pageIndex, 8).compose(RxSchedulers.applySchedulers())
				.subscribe(new HotLabelSubscriber(this));
	}

}
