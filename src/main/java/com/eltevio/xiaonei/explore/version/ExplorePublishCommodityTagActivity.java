/*
 * Final step of publishing a commodity: the user picks tags, then the commodity is sent to the
 * server. initViews reads the commodity and the reward-task extras, labels the button by whether
 * the screen was opened from a reward task, registers on EventBus and calls loadTags.
 * ExploreCommodityTagSubscriber receives the tag list. TagCheckEvent events keep checkedTags in
 * step with the grid's checks. publishCommodity posts every field of the entity through
 * publishGoods, ExplorePublishCommoditySubscriber handles the reply, and a "publish_success"
 * TaskPublishEvent closes the screen.
 */
package com.eltevio.xiaonei.explore.version;

import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ExploreHallServiceListApi;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.explore.version.adapter.TagAdapter;
import com.eltevio.xiaonei.explore.version.model.TagCheckEvent;
import com.eltevio.xiaonei.reward.task.event.TaskPublishEvent;
import com.waychel.tools.util.SystemBarTint;
import com.waychel.tools.widget.XGridView;

import selnotia.zhuanlingqian.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExplorePublishCommodityTagActivity extends BaseFragmentActivity {

    private ImageView backButton;
    private TextView publishButton;
    XGridView tagGrid;
    TagAdapter tagAdapter;

    ExploreHallServiceListApi.ExploreHallServiceEntity commodity;

    LoadingDialog loadingDialog;
    /**
     * Tag names in the order they were checked; unchecking removes the first equal name.
     */
    ArrayList<String> checkedTags = new ArrayList<>();
    /**
     * These "" defaults are overwritten in initViews; getStringExtra returns null when an extra is
     * absent.
     */
    String taskTitle = "";
    String taskImgIds = "";
    String taskFileIds = "";
    boolean fromRewardTask = false;

    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_explore_publish_commodity_tag);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 主题设置
            SystemBarTint barConfig = new SystemBarTint(this);
            barConfig.setStatusBarTintEnabled(true);
            barConfig.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                barConfig.setTintResource(R.color.xn_title_bg_color);
            } else {
                barConfig.setTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(getActivityContext());

        // The commodity must be present, because publishCommodity dereferences it without a check.
        commodity = getIntent().getParcelableExtra("commodity");
        taskTitle = getIntent().getStringExtra("reward_task_title_SettingRewardRuleActivity");
        taskImgIds = getIntent().getStringExtra("reward_task_img_ids_SettingRewardRuleActivity");
        taskFileIds = getIntent().getStringExtra("reward_task_file_ids_SettingRewardRuleActivity");
        fromRewardTask = getIntent().getBooleanExtra("from_RewardTaskInfoActivity",false);

        backButton = (ImageView) findViewById(R.id.iv_activity_explore_publish_commodity_tag_back);
        backButton.setOnClickListener(new TagCloseClickListener(this));

        publishButton = (TextView) findViewById(R.id.tv_activity_explore_publish_commodity_tag_publish);
        // The label reads "Next" when opened from a reward task and "Publish" otherwise.
        if(fromRewardTask) {
            publishButton.setText("下一步");
        } else {
            publishButton.setText("发布");
        }

        publishButton.setOnClickListener(new TagSubmitClickListener(this));

        tagGrid = (XGridView) findViewById(R.id.xgv_activity_explore_publish_commodity_tag);

        EventBus.getDefault().register(this);

        loadTags();
    }

    private void loadTags(){
        // bindToLifecycle ties the request to the activity, and the schedulers are applied before
        // it.
        ApiClient.getApiService().getShequnTags(1, UserHelper.AppConfig.getInstance().getAppKind())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ExploreCommodityTagSubscriber(this));
    }

    /**
     * Shows the loading dialog first, then sends the entity's fields in the order publishGoods
     * expects. The numeric type becomes a string through concatenation, so 2 is sent as "2".
     */
    final void publishCommodity(){
        loadingDialog.show("正在发布中...");
        ApiClient.getPostService().publishGoods(
                UserHelper.AppConfig.getInstance().getAppKind(),
                UserHelper.AppConfig.getInstance().getAccountId(),
                commodity.getTitle(),
                commodity.getPrice(),
                commodity.getNum(),
                commodity.getContent(),
                commodity.getTag(),
                commodity.getImg_ids(),
                commodity.getImg(),
                commodity.getVedio(),
                commodity.getVedio_len(),
                "" + commodity.getType())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ExplorePublishCommoditySubscriber(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TagCheckEvent event){
        switch (event.getAction()){
            case "publish_checked":
                // The name is appended on each event, so a repeated check event adds it twice.
                checkedTags.add(event.getTagName());
                if (checkedTags.size() <= 4){

                }
                break;
            case "no_checked":
                // ArrayList.remove(Object) does nothing when the name is not in the list.
                checkedTags.remove(event.getTagName());
                break;
            case "over_max":
                // Tells the user at most four tags can be chosen.
                showToast("最多只能选择4个标签！");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskPublishEvent event){
        // Only "publish_success" closes the screen; other texts are ignored.
        switch (event.getText()){
            case "publish_success":
                finish();
                break;
        }
    }
}
