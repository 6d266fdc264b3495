/*
 * Shows a list of recommended communities and sends join requests. initViews wires the back,
 * select-all and complete buttons to listener objects that receive this activity, then requests
 * the recommendations once. Responses are handled by subscriber objects constructed with this
 * activity, which is why recommendList, recommendAdapter and recommendations are package-private.
 * Nothing here refreshes the list after that first request.
 */
package com.eltevio.xiaonei.ocmain;

import android.os.Build;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.RecommendShequnListApi;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.xiaonei.ocmain.adapter.RecommendShequnAdapter;
import com.waychel.tools.util.SystemBarTint;

import java.util.ArrayList;

import selnotia.zhuanlingqian.R;

/**
 * 设置个人推荐圈子界面
 */

public class SettingPersonalRecommendAssociationActivity extends BaseFragmentActivity {
	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_setting_personal_recommend_association);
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
		backButton = (ImageView) findViewById(R.id.iv_activity_personal_recom_ass_back);
		backButton.setOnClickListener(new SettingPersonalRecommendFinishListener(this));
		recommendList = (ListView) findViewById(R.id.lv_activity_personal_recom_ass);
		selectAllTextView = (TextView) findViewById(R.id.tv_activity_personal_recom_ass_allin);
		completeTextView = (TextView) findViewById(R.id.tv_activity_personal_recom_ass_complete);
		completeTextView.setOnClickListener(new SettingPersonalRecommendDoneListener(this));
		selectAllTextView.setOnClickListener(new RecommendSubmitClickListener(this));

		// Sends a single request with fixed arguments (1, 0, 15) and no paging state, so each time
		// the screen is opened the same page is asked for.
		loadRecommendations();
	}

	private ImageView backButton;
	ListView recommendList;
	private TextView selectAllTextView;
	private TextView completeTextView;
	RecommendShequnAdapter recommendAdapter;
	ArrayList<RecommendShequnListApi.RecommendShequn> recommendations = new ArrayList<RecommendShequnListApi.RecommendShequn>();

	@Override
	protected void initData() {
	}

	void joinAssociation(String shequnId) {
		// shequnId goes to enterShequnMulti unchanged; this class never calls the method itself,
		// so the caller decides which id string to pass.
		ApiClient.getApiService().enterShequnMulti(shequnId).compose(RxSchedulers.applySchedulers())
				.subscribe(new RecommendJoinSubscriber(this));
	}

	private void loadRecommendations() {
		ApiClient.getApiService().getRecommendShequn(1, 0, 15).compose(RxSchedulers.applySchedulers())
				.subscribe(new RecommendShequnListSubscriber(this));
	}
}
