/*
 * Manages a grid of community tags. It loads the tag list on start, lets the user open an add-tag
 * dialog, and sends a request carrying a tag id through deleteTag. Each response goes to a
 * subscriber that holds this activity. A "delete" TagHolder posted on EventBus makes the grid
 * reload, and registration lasts from initViews to onDestroy.
 */
package com.eltevio.xiaonei.explore.version;

import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.xiaonei.explore.version.adapter.OperationTagAdapter;
import com.eltevio.xiaonei.explore.version.model.TagHolder;
import com.waychel.tools.util.SystemBarTint;
import com.waychel.tools.widget.XGridView;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExploreOperationTagActivity extends BaseFragmentActivity {
    private ImageView backButton;
    private TextView addButton;
    XGridView gridView;
    OperationTagAdapter tagAdapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_explore_operation_tag);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint systemBarTint = new SystemBarTint(this);
            systemBarTint.setStatusBarTintEnabled(true);
            systemBarTint.setNavigationBarTintEnabled(true);
            if (ThemeUtils.isDarkMode(this, true)) {
                systemBarTint.setStatusBarTintResource(R.color.xn_title_bg_color);
            } else {
                systemBarTint.setStatusBarTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_activity_explore_operation_tag_back);
        backButton.setOnClickListener(new OperationTagBackListener(this));
        addButton = (TextView) findViewById(R.id.tv_activity_explore_operation_tag_add);
        addButton.setOnClickListener(new AddTagClickListener(this));
        gridView = (XGridView) findViewById(R.id.xgv_activity_explore_operation_tag);
        // Registered before the first load, so a "delete" event posted while the list is loading
        // still triggers a reload.
        EventBus.getDefault().register(this);
        loadTagList();

    }
    final void showAddTagDialog() {
        // The fragment tag "explore_add_tag" names the dialog in the support fragment manager, and
        // setViewCallback receives an AddTagDialogCallback holding this activity.
        new CustomDialog().setLayoutId(R.layout.explore_add_tag).setViewCallback(new AddTagDialogCallback(this)).show(getSupportFragmentManager(), "explore_add_tag");
    }

    final void loadTagList() {
        // Asks for tags with the fixed argument 1 and the app kind, composed with bindLifecycle
        // from the base activity. LabelsSubscriber receives the result.
        ApiClient.getApiService().getShequnTags(1, AppConfig.getInstance().getAppKind()).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle()).subscribe(new LabelsSubscriber(this));
    }

    void deleteTag(String label_id) {
        // Passes label_id to the service's addTag call, with no bindLifecycle applied. The result
        // goes to LabelEntitySubscriber.
        ApiClient.getApiService().addTag(label_id).compose(RxSchedulers.applySchedulers()).subscribe(new LabelEntitySubscriber(this));
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Checks registration first, so onDestroy does not unregister an activity that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TagHolder tagHolder) {
        // Only "delete" triggers a reload; other tags are ignored.
        switch (tagHolder.getTag()) {
            case "delete":
                loadTagList();
                break;
        }
    }
}
