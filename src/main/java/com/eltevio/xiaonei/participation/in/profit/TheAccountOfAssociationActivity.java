/*
 * Shows the community's fund account: balance, profit figures, and the member and boss ratios.
 * loadData starts two independent requests: the bonus balance, handled by ShequnBalanceSubscriber,
 * and the user info, handled by LoginAutoSubscriber. loadBossProfit fetches the ratio for
 * ProfitRatioSubscriber. Many text views are package-visible so that other classes in the package
 * can write into them. An EventBus listener reloads the balance summary when a ProfitDetail event
 * carries the text "refresh".
 */
package com.eltevio.xiaonei.participation.in.profit;

import android.os.Build;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.api.lifecycle.ActivityEvent;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.LoginAutoApi;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.xiaonei.participation.in.profit.model.ProfitDetail;
import com.waychel.tools.util.SystemBarTint;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社群资金账户
 */
public class TheAccountOfAssociationActivity extends BaseFragmentActivity {

    LoginAutoApi loginApi;
    TextView balanceText;
    TextView profitText;
    TextView allProfitText;
    TextView numberProfitText;
    TextView bossProfitText;
    private TextView profitTimeText;
    TextView numberRatioText;
    TextView numberNowProfitText;
    TextView bossRatioText;
    TextView bossNowProfitText;
    private ImageView backButton;
    private RelativeLayout ratioLayout;
    private RelativeLayout balanceLayout;
    private LinearLayout numberProfitLayout;
    float profitRatio;
    String lastProfitTime;

    @Override
    protected void setupContent() {
        setContentView(R.layout.activity_the_account_of_association);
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
        backButton = (ImageView) findViewById(R.id.iv_activity_the_account_of_association_back);
        backButton.setOnClickListener(new FinishClickListener(this));
        balanceLayout = (RelativeLayout) findViewById(R.id.rl_activity_the_account_of_association_balance);
        ratioLayout = (RelativeLayout) findViewById(R.id.rl_activity_the_account_of_association_setting_ratio);
        balanceText = (TextView) findViewById(R.id.tv_activity_the_account_of_association_balance);
        profitText = (TextView) findViewById(R.id.tv_activity_the_account_of_association_profit);
        allProfitText = (TextView) findViewById(R.id.tv_activity_the_account_of_association_all_profit);
        numberProfitText = (TextView) findViewById(R.id.tv_activity_the_account_of_association_number_profit);
        bossProfitText = (TextView) findViewById(R.id.tv_activity_the_account_of_association_boss_profit);
        numberRatioText = (TextView) findViewById(R.id.tv_activity_the_account_of_association_number_ratio);
        numberNowProfitText = (TextView) findViewById(R.id.tv_activity_the_account_of_association_number_now_profit);
        bossRatioText = (TextView) findViewById(R.id.tv_activity_the_account_of_association_boss_ratio);
        bossNowProfitText = (TextView) findViewById(R.id.tv_activity_the_account_of_association_boss_now_profit);
        profitTimeText = (TextView) findViewById(R.id.tv_activity_the_account_of_association_profit_time);
        numberProfitLayout = (LinearLayout) findViewById(R.id.ll_activity_the_account_of_association_number_profit);

        // Each row listener receives the activity itself, giving it access to the package-visible
        // fields and methods.
        ratioLayout.setOnClickListener(new ProfitRatioClickListener(this));
        numberProfitLayout.setOnClickListener(new MemberProfitClickListener(this));
        balanceLayout.setOnClickListener(new LiuShuiClickListener(this));
        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        // The two requests run independently and neither waits for the other; each ends on destroy
        // through bindUntilEvent.
        loadAccountSummary();
        loadPersonalProfit();
    }

    private void loadAccountSummary() {
        ApiClient.getPayService().bonusBalance(AppConfig.getInstance().getCommunityId()).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ShequnBalanceSubscriber(this));
    }

    private void loadPersonalProfit() {
        ApiClient.getApiService().getUserInfo(AppConfig.getInstance().getUid(), "not").compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new LoginAutoSubscriber(this));
    }

    /**
     * 加载社群分润比例
     */
    final void loadBossProfit() {
        // Not called within this class; package-visible so that other classes in the package can
        // start it.
        ApiClient.getPayService().bonusRatio(AppConfig.getInstance().getCommunityId()).compose(RxSchedulers.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ProfitRatioSubscriber(this));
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
    public void onEventMainThread(ProfitDetail profitDetail) {
        // A String switch compares with equals. Only "refresh" triggers a reload, and it reloads
        // only the balance summary, not the personal profit. A null text throws
        // NullPointerException at the switch.
        switch (profitDetail.getText()) {
            case "refresh":
                loadAccountSummary();
                break;
            default:
                break;
        }
    }
}
