/*
 * Last step of publishing a reward task. It takes the title, image ids, file ids and tag passed in
 * the intent, lets the user enter a total count and a per-count amount and pick a time, and
 * publishTask posts all of it. The TimePickerView reports back through onTimeSelect, which stores
 * the chosen millisecond value for publishTask. PublishRewardCallback receives the post result,
 * and the screen closes itself when a publish_success event arrives.
 */
package com.eltevio.xiaonei.reward.task;

import android.os.Build;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.reward.task.event.TaskPublishEvent;
import com.eltevio.xiaonei.reward.task.pickerview.TimePickerView;
import com.eltevio.xiaonei.reward.task.pickerview.config.TimeType;
import com.eltevio.xiaonei.reward.task.pickerview.listener.OnTimeSelectListener;
import com.waychel.tools.util.SystemBarTint;

import java.text.SimpleDateFormat;
import java.util.Date;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingRewardRuleActivity extends BaseFragmentActivity implements OnTimeSelectListener {
    private ImageView backView;//返回
    private TextView timeView;
    private TextView priceView;
    private TextView modifyPriceView;
    private TextView ruleView;
    TextView publishView;//发布按钮
    EditText allNumEdit;//总份数
    EditText eachPriceEdit;//每份金额
    private EditText getMinNumEdit;//最小领取份数
    private EditText getMaxNumEdit;//最大领取份数
    TimePickerView timePicker;
    LoadingDialog progressDialog;
    /**
     * Formats a four-digit year, two-digit month and day, then a 24-hour hour:minute with no space
     * before it.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm");

    /**
     * These empty defaults are overwritten in initViews by the intent extras, which are null when
     * an extra is missing.
     */
    private String taskTitle = "";
    private String imgIds = "";
    private String fileIds = "";
    private String tag = "";
    /**
     * Epoch milliseconds of the chosen time. It stays 0 until onTimeSelect runs, and publishTask
     * sends whatever value it holds.
     */
    long selectedTime = 0;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_setting_reward_rule);
        // Status bar tinting applies from KitKat on. The title-bar color is used when a light
        // status bar is applied or dark mode is on; otherwise the tint is black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint tint = new SystemBarTint(this);
            tint.setStatusBarTintEnabled(true);
            tint.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true) || ThemeUtils.isDarkMode(this, true)) {
                tint.setStatusBarTintResource(R.color.xn_title_bg_color);
            } else {
                tint.setStatusBarTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        // Created first, so publishTask always has a dialog to show.
        progressDialog = new LoadingDialog(getActivityContext());
        taskTitle = getIntent().getStringExtra("reward_task_title_SettingRewardRuleActivity");
        imgIds = getIntent().getStringExtra("reward_task_img_ids_SettingRewardRuleActivity");
        fileIds = getIntent().getStringExtra("reward_task_file_ids_SettingRewardRuleActivity");
        tag = getIntent().getStringExtra("reward_task_tag_SettingRewardRuleActivity");
        backView = (ImageView) findViewById(R.id.iv_activity_setting_reward_rule_back);
        backView.setOnClickListener(new RuleFinishListener(this));
        timeView = (TextView) findViewById(R.id.tv_activity_setting_reward_rule_time);
        timeView.setOnClickListener(new RuleDatePickerClickListener(this));
        priceView = (TextView) findViewById(R.id.tv_activity_setting_reward_rule_price);
        modifyPriceView = (TextView) findViewById(R.id.tv_activity_setting_reward_rule_modify_price);
        modifyPriceView.setOnClickListener(new RuleBlankClickListener(this));
        ruleView = (TextView) findViewById(R.id.tv_activity_setting_reward_rule_rule);
        ruleView.setOnClickListener(new RuleEmptyClickListener(this));
        publishView = (TextView) findViewById(R.id.tv_activity_setting_reward_rule_publish);
        publishView.setOnClickListener(new RuleSubmitClickListener(this));

        allNumEdit = (EditText) findViewById(R.id.et_activity_setting_reward_rule_all_num);
        allNumEdit.addTextChangedListener(new RuleMoneyWatcher(this));
        eachPriceEdit = (EditText) findViewById(R.id.et_activity_setting_reward_rule_each_price);
        eachPriceEdit.addTextChangedListener(new RuleRateWatcher(this));
        getMinNumEdit = (EditText) findViewById(R.id.et_activity_setting_reward_rule_get_min_num);
        getMaxNumEdit = (EditText) findViewById(R.id.et_activity_setting_reward_rule_get_max_num);

        // A non-cyclic picker of type MONTH_DAY_HOUR_MIN that reports the confirmed choice to this
        // activity's onTimeSelect.
        timePicker = new TimePickerView.Builder()
                .setType(TimeType.MONTH_DAY_HOUR_MIN)
                .setDividerColor(getResources().getColor(R.color.oc_blue))
                .setTitleText("选择时间")
                .setCyclic(false)
                .setOnTimeSelectListener(this)
                .build();
        // Registered so a publish_success event can close this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    final void publishTask() {
        progressDialog.show("正在发布中...");
        // The amount and count go as trimmed text, exactly as typed, so an empty field is sent as
        // an empty string. selectedTime goes as a long.
        ApiClient.getPostService().publishTaskPost(UserHelper.AppConfig.getInstance().getAppKind(),UserHelper.AppConfig.getInstance().getUserId(),
                taskTitle, imgIds, fileIds, tag, eachPriceEdit.getText().toString().trim(),allNumEdit.getText().toString().trim(),selectedTime)
                .compose(RxSchedulers.applySchedulers()).compose(bindLifecycle()).subscribe(new PublishRewardCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onTimeSelect(TimePickerView timePickerView, long date) {
        // Stored before formatting, so publishTask sends exactly the value the picker reported.
        selectedTime = date;
        String time = formatTime(date);
        timeView.setText(time);
        // Switches the label to the normal dark text color once a time has been chosen.
        timeView.setTextColor(getResources().getColor(R.color.normal_black_1A1A1A));
    }

    /**
     * Wraps the milliseconds in a Date and formats it with dateFormat in the device's default time
     * zone.
     */
    public String formatTime(long date) {
        Date selDate = new Date(date);
        return dateFormat.format(selDate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskPublishEvent event) {
        // Only publish_success finishes the activity; other texts are ignored.
        switch (event.getText()) {
            case "publish_success":
                finish();
                break;
        }
    }
}
