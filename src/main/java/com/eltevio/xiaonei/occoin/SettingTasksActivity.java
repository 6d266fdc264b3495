/*
 * Loads the community's coin-task reward config, shows one row per task with an editable multiple,
 * and sends the edited list back. loadData fills tasks and multipleEdits in the same order, and
 * save pairs them by index, so the i-th field edits the i-th task. A save the server accepts posts
 * a "refresh" OCCoinTasksEvent, which TasksActivity listens for, and then closes the screen.
 */
package com.eltevio.xiaonei.occoin;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.ApiObserver;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.OCCoinRewardConfigApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.entity.event.OCCoinTasksEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import selnotia.zhuanlingqian.R;

/**
 * The owner's task settings: each coin task's multiple of its reward (0 takes the task off the
 * list), saved with cwc/modify_reward_config.
 */
public class SettingTasksActivity extends BaseFragmentActivity {
    private LinearLayout taskRows;
    /**
     * Replaced by the server's list in loadData; it starts empty, so a save before the load
     * finishes sends an empty JSON array.
     */
    private List<OCCoinRewardConfigApi.TasksEntity> tasks = new ArrayList<>();
    /**
     * One field per task row, added in the order of tasks; save reads them back by the same index.
     */
    private final List<EditText> multipleEdits = new ArrayList<>();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting_tasks);
    }

    @Override
    protected void initViews() {
        taskRows = (LinearLayout) findViewById(R.id.ll_activity_setting_tasks);
        findViewById(R.id.iv_activity_setting_tasks_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_activity_setting_tasks_save).setOnClickListener(v -> save());
    }

    @Override
    protected void loadData() {
        ApiClient.getCoinService().getRewardConfig().compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<OCCoinRewardConfigApi>() {
                    @Override
                    public void onSuccess(OCCoinRewardConfigApi config) {
                        // A failed reply only shows its message: no rows are built and tasks keeps
                        // its earlier value.
                        if (!config.isRet()) {
                            showToast(config.getMsg());
                            return;
                        }
                        tasks = config.getList();
                        for (OCCoinRewardConfigApi.TasksEntity task : tasks) {
                            // attachToRoot is false, so the row gets taskRows' layout params but
                            // is attached only by the addView below.
                            View row = getLayoutInflater().inflate(R.layout.setting_tasks_item, taskRows, false);
                            ((TextView) row.findViewById(R.id.tv_setting_tasks_item_name)).setText(
                                    getString(R.string.occoin_setting_task, task.getType(), task.getMoney()));
                            EditText multiple = (EditText) row.findViewById(R.id.et_setting_tasks_item_multiple);
                            // The current multiple as text, e.g. 2 shows as "2"; save parses it
                            // back.
                            multiple.setText(String.valueOf(task.getMultiple()));
                            multipleEdits.add(multiple);
                            taskRows.addView(row);
                        }
                    }
                });
    }

    private void save() {
        for (int i = 0; i < tasks.size(); i++) {
            // Trimmed, so " 5 " counts as 5.
            String multiple = multipleEdits.get(i).getText().toString().trim();
            // One to three digits only: 0 to 999, leading zeros allowed ("007" becomes 7); empty,
            // negative, decimal or four-digit input shows the hint and stops the save, though
            // tasks before the bad field already hold their new multiples in memory.
            if (!multiple.matches("\\d{1,3}")) {
                showToast(getString(R.string.occoin_setting_task_multiple));
                return;
            }
            tasks.get(i).setMultiple(Integer.parseInt(multiple));
        }
        // The whole list goes as one JSON string, fields the user can't edit included.
        ApiClient.getCoinService().modifyRewardConfig(new Gson().toJson(tasks)).compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle()).subscribe(new ApiObserver<ResultApi>() {
                    @Override
                    public void onSuccess(ResultApi result) {
                        // The server's message shows whether the change was accepted or not.
                        showToast(result.getMsg());
                        if (result.isRet()) {
                            // The action string must match the "refresh" that TasksActivity checks
                            // for.
                            EventBus.getDefault().post(new OCCoinTasksEvent("refresh"));
                            finish();
                        }
                    }
                });
    }
}
