/*
 * Shows the members' profit entries for one bonus order; its time, total and JSON-encoded entry
 * list arrive as intent extras. The entries are parsed with Gson, then one personal-info request
 * is sent per entry. Each PersonalInfoSubscriber copies data onto its own entry and raises
 * completedCount. When the count reaches the list size, a string event is posted on EventBus.
 * onEventMainThread then dismisses the loading dialog and only at that point creates the adapter.
 * EventBus registration spans bindViews to onDestroy.
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.MemberProfitApi;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.participation.in.profit.adapter.MemberProfitAdapter;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;
import selnotia.util.TimeUtils;
import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberProfitListDetailActivity extends BaseFragmentActivity {
    private ImageView backButton;
    private TextView titleText;
    private TextView moneyText;
    private View headerView;
    private MemberProfitAdapter adapter;
    private ListView listView;
    private String totalMoney;
    private long time;
    /**
     * Parsed from the intent extra; its size is the target completedCount must reach before the
     * list is shown.
     */
    ArrayList<MemberProfitApi.BonusOrderEntity.MemberProfitEntity> memberProfitEntities;
    private LoadingDialog loadingDialog;
    /**
     * Filled in the order responses arrive; the adapter is built from memberProfitEntities, not
     * from this list.
     */
    ArrayList<MemberProfitApi.BonusOrderEntity.MemberProfitEntity> resolvedEntities = new ArrayList<>();
    /**
     * Raised by every PersonalInfoSubscriber on success and on error alike, so a failed request
     * does not hold the list back.
     */
    int completedCount;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_number_profit_list_detail);
        // Bar tinting only from API 19; the colour depends on whether the light status bar could
        // be applied.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTint systemBarTint = new SystemBarTint(this);
            systemBarTint.setStatusBarTintEnabled(true);
            systemBarTint.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                systemBarTint.setTintResource(R.color.xn_title_bg_color);
            } else {
                systemBarTint.setTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void bindViews() {
        loadingDialog = new LoadingDialog(getContext());

        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; the value is formatted as the screen title.
        time = intent.getLongExtra("member_profit_time_MemberProfitListDetailActivity", 0L);
        // Extra keys are case-sensitive, so this key must match the caller's key exactly.
        totalMoney = intent.getStringExtra("MEMBER_PROFIT_all_MEMBERPROFITLISTDETAILACTIVITY");
        backButton = (ImageView) findViewById(R.id.iv_activity_number_profit_list_detail_back);
        backButton.setOnClickListener(new DetailBackClickListener(this));
        titleText = (TextView) findViewById(R.id.tv_activity_number_profit_list_detail_title);
        listView = (ListView) findViewById(R.id.lv_activity_number_profit_list_detail);
        headerView = View.inflate(getContext(), R.layout.number_profit_list_detail_header, null);
        moneyText = (TextView) headerView.findViewById(R.id.tv_number_profit_list_detail_money);
        listView.addHeaderView(headerView);
        titleText.setText(TimeUtils.formatTime(time));
        moneyText.setText(totalMoney);

        // Registered before any request is sent, so the completion event posted by the last
        // subscriber has a receiver.
        EventBus.getDefault().register(this);

        String memberProfitEntityList = intent.getStringExtra("member_profit_list_MemberProfitListDetailActivity");
        // Without the list extra nothing is requested and no adapter is ever set.
        if (!TextUtils.isEmpty(memberProfitEntityList)) {
            Gson gson = new Gson();
            memberProfitEntities = gson.fromJson(memberProfitEntityList, new MemberProfitEntityListToken(this).getType());

            // load the user info of every member; the list is shown once all requests are done
            for (MemberProfitApi.BonusOrderEntity.MemberProfitEntity memberProfitEntity :
                    memberProfitEntities) {
                // Shown once per entry and dismissed once on the completion event. If the parsed
                // list is empty, the loop never runs, no event is posted and the dialog never
                // appears.
                loadingDialog.showLoading(getResources().getString(R.string.oc_loading));
                // Each subscriber holds its own entry, so responses can arrive in any order and
                // still update the right row.
                ApiClient.getApiService().getPersonalInfo(AppConfig.getInstance().getUid(), memberProfitEntity.getHero_uid(), AppConfig.getInstance().getSessionId(),
                        AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getIbgKind())
                        .compose(RxSchedulers.applySchedulers()).subscribe(new PersonalInfoSubscriber(this, memberProfitEntity));
            }
            Logger.debug("memberProfitEntities==" + memberProfitEntities.toString());
            Logger.debug("mMemberProfitEntities==" + resolvedEntities.toString());
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Checked first so unregister is skipped when this object is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String text) {
        // Every String event on the bus reaches this method, so the text must equal the one
        // PersonalInfoSubscriber posts.
        if ("MemberProfitListDetailActivity".equals(text)) {
            loadingDialog.dismissLoading();
            // Created only here, after every entry has either received its personal info or had
            // its request fail.
            adapter = new MemberProfitAdapter(getContext(), memberProfitEntities);
            listView.setAdapter(adapter);
        }
    }
}
