/*
 * Sets a community's class and its labels. initViews wires the spinner, input and grids, registers
 * with EventBus, and then sends three requests: the class list, the labels already chosen, and a
 * page of hot labels. Each response goes to a subscriber built with this activity. addLabel posts
 * a new label, and saveClassAndLabels sends selectedClassId for the current user's uid. CodeHolder
 * events reload the chosen labels, and a KeyHolder "complete" closes the screen.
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
import com.eltevio.xiaonei.ocmain.adapter.HotLabelAdapter;
import com.eltevio.xiaonei.ocmain.adapter.DeletableShequnLabelAdapter;
import com.eltevio.xiaonei.ocmain.adapter.ShequnClassAdapter;
import com.eltevio.xiaonei.ocmain.model.CodeHolder;
import com.eltevio.xiaonei.ocmain.model.KeyHolder;
import com.waychel.tools.util.SystemBarTint;
import com.waychel.tools.widget.XGridView;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置圈子分类和标签页面
 */

public class SettingShequnClassAndLabelsActivity extends BaseFragmentActivity {

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_setting_shequn_class_and_labels);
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
		backButton = (ImageView) findViewById(R.id.iv_activity_shequn_class_and_labels_back);
		backButton.setOnClickListener(new ShequnClassBackListener(this));
		classSpinner = (Spinner) findViewById(R.id.spinner_activity_shequn_class_and_labels);
		labelInput = (EditText) findViewById(R.id.et_activity_shequn_class_and_labels);
		addTextView = (TextView) findViewById(R.id.tv_activity_shequn_class_and_labels_add);
		selectedGrid = (XGridView) findViewById(R.id.xgv_activity_shequn_class_and_labels_selected);
		changeTextView = (TextView) findViewById(R.id.tv_activity_shequn_class_and_labels_change);
		hotGrid = (XGridView) findViewById(R.id.xgv_activity_shequn_class_and_labels_hot);
		submitTextView = (TextView) findViewById(R.id.tv_activity_shequn_class_and_labels_submit);
		addTextView.setOnClickListener(new ShequnClassSaveListener(this));
		changeTextView.setOnClickListener(new ShequnClassRefreshListener(this));
		submitTextView.setOnClickListener(new ShequnClassNextListener(this));
		EventBus.getDefault().register(this);

		loadClasses();
		loadSelectedLabels();
		loadHotLabels();
	}

	private ImageView backButton;
	Spinner classSpinner;
	EditText labelInput;
	private TextView addTextView;
	private TextView changeTextView;
	private TextView submitTextView;
	XGridView selectedGrid;
	XGridView hotGrid;
	ShequnClassAdapter classAdapter;
	DeletableShequnLabelAdapter labelAdapter;
	HotLabelAdapter hotAdapter;
	/**
	 * Starts as the empty string and is sent as-is by saveClassAndLabels. This class never updates
	 * it; only same-package code can.
	 */
	String selectedClassId = "";
	/**
	 * Starts at 0 and is not changed here, so the hot request stays getHotTags(3, 0, 8) unless
	 * same-package code changes it.
	 */
	int pageIndex;

	final void saveClassAndLabels() {
		// The dialog is shown before the request and handed to ShequnCreateSubscriber; it is not
		// dismissed in this method. Unlike the two loads below, this request does not compose
		// bindLifecycle().
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.show("正在设置中...");
		ApiClient.getApiService()
				.setShequnClass(UserHelper.AppConfig.getInstance().getUid(), selectedClassId)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new ShequnCreateSubscriber(this, loadingDialog));
	}

	final void loadHotLabels() {
		ApiClient.getApiService().getHotTags(3, pageIndex, 8).compose(RxSchedulers.applySchedulers())
				.subscribe(new ShequnHotLabelSubscriber(this));
	}

	@Override
	protected void initData() {
	}

	final void addLabel() {
		// Whitespace is trimmed first, so an input of "  " becomes empty, shows the toast and
		// sends no request.
		String labelStr = labelInput.getText().toString().trim();
		if (TextUtils.isEmpty(labelStr)) {
			showToast("请输入兴趣标签！");
			return;
		}
		ApiClient.getApiService().addTag(labelStr).compose(RxSchedulers.applySchedulers())
				.subscribe(new ShequnLabelSubscriber(this));
	}

	final void loadSelectedLabels() {
		// The labels are fetched with 1 and the current user's uid, the same call the community
		// label screen makes.
		ApiClient.getApiService().getShequnTags(1, UserHelper.AppConfig.getInstance().getUid()).compose(RxSchedulers.applySchedulers())
				.compose(bindLifecycle()).subscribe(new ShequnLabelsSubscriber(this));
	}

	private void loadClasses() {
		// The class list is requested with an empty argument here, while the community label
		// screen passes the user's uid.
		ApiClient.getApiService().getShequnClass("").compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
				.subscribe(new ShequnClassSubscriber(this));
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
		// Both "interest_delete" and "interest_add" reload the selected labels; other values are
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

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(KeyHolder holder) {
		// Only "complete" closes this screen. Posting that KeyHolder lets other code end it.
		switch (holder.getValue()) {
		case "complete":
			finish();
			break;
		default:
			break;
		}
	}
}
