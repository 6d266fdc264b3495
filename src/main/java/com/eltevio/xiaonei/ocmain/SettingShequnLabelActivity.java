/*
 * Edits a community's class and labels without the hot-label section. initViews wires the spinner,
 * input, selected grid and save buttons, registers with EventBus, then loads the class list and
 * the chosen labels. addLabel sends trimmed input as a new tag, and saveClass sends
 * selectedClassId for the user's uid while a loading dialog is shown. CodeHolder events reload the
 * labels. No event handler here closes the screen.
 */
package com.eltevio.xiaonei.ocmain;

import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.ocmain.adapter.DeletableShequnLabelAdapter;
import com.eltevio.xiaonei.ocmain.adapter.ShequnClassAdapter;
import com.eltevio.xiaonei.ocmain.model.CodeHolder;
import com.waychel.tools.util.SystemBarTint;
import com.waychel.tools.widget.XGridView;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置圈子标签界面
 */

public class SettingShequnLabelActivity extends BaseFragmentActivity {

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_setting_shequn_label);
		if (Build.VERSION.SDK_INT >= 19) {
			SystemBarTint tint = new SystemBarTint(this);
			tint.setStatusBarTintEnabled(true);
			tint.setNavigationBarTintEnabled(true);
			if (ThemeUtils.applyLightStatusBar(this, true)) {
				tint.setTintResource(R.color.xn_title_bg_color);
			} else {
				tint.setTintResource(R.color.black);
			}
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_activity_setting_shequn_label_back);
		backButton.setOnClickListener(new LabelFinishClickListener(this));
		saveTextView = (TextView) findViewById(R.id.tv_activity_setting_shequn_label_save);
		addTextView = (TextView) findViewById(R.id.tv_activity_setting_shequn_label_add);
		classSpinner = (Spinner) findViewById(R.id.spinner_activity_setting_shequn_label);
		labelInput = (EditText) findViewById(R.id.et_activity_setting_shequn_label);
		selectedGrid = (XGridView) findViewById(R.id.xgv_activity_setting_shequn_label_selected);
		addTextView.setOnClickListener(new LabelSaveClickListener(this));
		saveTextView.setOnClickListener(new SaveClassClickListener(this));
		EventBus.getDefault().register(this);

		loadClasses();
		loadSelectedLabels();
	}

	private ImageView backButton;
	private TextView saveTextView;
	private TextView addTextView;
	Spinner classSpinner;
	EditText labelInput;
	XGridView selectedGrid;
	ShequnClassAdapter classAdapter;
	DeletableShequnLabelAdapter labelAdapter;
	/**
	 * Starts empty and is sent unchanged by saveClass. Nothing in this class assigns it, so any
	 * selection has to be stored by same-package code.
	 */
	String selectedClassId = "";

	@Override
	protected void initData() {
	}

	final void addLabel() {
		// Whitespace-only input trims to empty, shows the toast and returns before any request.
		String labelStr = labelInput.getText().toString().trim();
		if (TextUtils.isEmpty(labelStr)) {
			showToast("请输入兴趣标签！");
			return;
		}
		ApiClient.getApiService().addTag(labelStr).compose(RxSchedulers.applySchedulers())
				.subscribe(new LabelSaveCallback(this));
	}

	final void saveClass() {
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show("正在设置中...");
		// The loading dialog goes to LabelExitSubscriber; saveClass does not dismiss it, and this
		// request is not composed with bindLifecycle().
		ApiClient.getApiService()
				.setShequnClass(UserHelper.AppConfig.getInstance().getUid(), selectedClassId)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new LabelExitSubscriber(this, loadingDialog));
	}

	final void loadSelectedLabels() {
		ApiClient.getApiService().getShequnTags(1, UserHelper.AppConfig.getInstance().getUid()).compose(RxSchedulers.applySchedulers())
				.compose(bindLifecycle()).subscribe(new LabelListSubscriber(this));
	}

	private void loadClasses() {
		// Unlike the class-and-labels screen, this passes the current user's uid to
		// getShequnClass.
		ApiClient.getApiService()
				.getShequnClass(UserHelper.AppConfig.getInstance().getUid())
				.compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
				.subscribe(new LabelClassSubscriber(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CodeHolder event) {
		// "interest_delete" and "interest_add" reload the selected labels; any other value is
		// ignored. A null value would throw NullPointerException in the string switch.
		switch (event.getValue()) {
		case "interest_delete":
		case "interest_add":
			loadSelectedLabels();
			break;
		default:
			break;
		}
	}
}
