/*
 * Lets the user choose a gender and send it to the server. initViews sets the title bar with a
 * visible right-hand button, attaches male and female row listeners, and marks the stored gender
 * with the select drawable. The choice lives in isMale, and saveSex sends it through modifyOcUser
 * while a loading dialog is shown.
 */
package com.eltevio.xiaonei.ocmain;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.dgc.widget.custom.OCTitleLayout;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

/**
 * 设置性别页面
 */

public class SettingSexActivity extends BaseFragmentActivity {

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_setting_sex);
		if (Build.VERSION.SDK_INT >= 19) {
			SystemBarTint tint = new SystemBarTint(this);
			tint.setStatusBarTintEnabled(true);
			tint.setNavigationBarTintEnabled(true);
			if (ThemeUtils.applyLightStatusBar(this, true)) {
				// The status-bar tint here is xn_title_bg_color when applyLightStatusBar returns
				// true, unlike the oc_blue used on the personal label screens.
				tint.setTintResource(R.color.xn_title_bg_color);
			} else {
				tint.setTintResource(R.color.black);
			}
		}
	}

	@Override
	protected void initViews() {
		titleLayout = (OCTitleLayout) findViewById(R.id.octl_setting_sex);
		titleLayout.setTitleText("设置性别");
		titleLayout.getRightBtn().setText("完成");
		titleLayout.getRightBtn().setTextColor(
				getResources().getColor(R.color.oc_blue));
		titleLayout.getRightBtn().setVisibility(View.VISIBLE);
		titleLayout.getRightBtn().setOnClickListener(
				new SettingSexBackListener(this));
		maleLayout = (RelativeLayout) findViewById(R.id.rl_setting_sex_male);
		maleImage = (ImageView) findViewById(R.id.iv_setting_sex_male);
		maleLayout.setOnClickListener(new SexMaleSelectListener(this));
		femaleLayout = (RelativeLayout) findViewById(R.id.rl_setting_sex_female);
		femaleImage = (ImageView) findViewById(R.id.iv_setting_sex_female);
		femaleLayout.setOnClickListener(new SexFemaleSelectListener(this));

		// The profile's gender ("male" or "female") is marked, and is what a save keeps unless
		// another is picked; any other value, including empty, marks male as selected.
		if (UserHelper.AppConfig.getInstance().getGender().equals("male")) {
			// A null gender would throw NullPointerException at the first equals call.
			maleImage.setImageResource(R.drawable.select);
		} else if (UserHelper.AppConfig.getInstance().getGender().equals("female")) {
			femaleImage.setImageResource(R.drawable.select);
			isMale = false;
		} else {
			maleImage.setImageResource(R.drawable.select);
		}

	}

	private OCTitleLayout titleLayout;
	ImageView maleImage;
	ImageView femaleImage;
	private RelativeLayout maleLayout;
	private RelativeLayout femaleLayout;
	/**
	 * Defaults to true and is set to false only when the stored gender is "female". Same-package
	 * classes can change it because it is package-private.
	 */
	boolean isMale = true;

	@Override
	protected void initData() {
	}

	final void saveSex() {
		// The dialog is shown before the request and passed to SexModifySubscriber; this method
		// never dismisses it itself.
		LoadingDialog loadingDialog = new LoadingDialog(getActivityContext());
		loadingDialog.show(getResources().getString(R.string.oc_modifier_userInfo));
		// Only the fourth argument is given: "male" when isMale is true, otherwise "female". The
		// first three are null. This request is also composed with bindLifecycle().
		ApiClient.getApiService()
				.modifyOcUser(null, null, null, isMale ? "male" : "female")
				.compose(RxSchedulers.applySchedulers())
				.compose(bindLifecycle())
				.subscribe(new SexModifySubscriber(this, loadingDialog));

	}

}
