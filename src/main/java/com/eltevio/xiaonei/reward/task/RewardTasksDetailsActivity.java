/*
 * Shows one reward task's details and lets the user claim it, follow its publisher, preview its
 * pictures, and download or open its attachments. initViews reads the task id from the intent,
 * wires the views, starts and binds DownloadFileService, and then requests the details. Listener
 * and subscriber classes are built with this activity, and its package-private members
 * (addFileView, showPhotoPreview, followUser, handleTask) are left reachable for them. One
 * LoadingDialog is created lazily and shared by every request. Attachment state lives in fileNames
 * and the static fileButtons map, both keyed by file id, and a Timer drives ListScrollTask on the
 * disabled list until onDestroy tears everything down.
 */
package com.eltevio.xiaonei.reward.task;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.api.RewardTaskDetailsApi;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.photoselector.PhotosPreviewActivity;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.util.format.FileSizeFormatter;
import com.eltevio.dgc.widget.FlagLinearLayout;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.reward.task.adapter.LoopingValueAdapter;
import com.eltevio.xiaonei.reward.task.adapter.PictureAdapter;
import com.eltevio.xiaonei.reward.task.event.TaskCheckEvent;
import com.eltevio.xiaonei.reward.task.timer.ListScrollTask;
import com.eltevio.xiaonei.reward.task.view.NewDownLoadRichFileView;
import com.eltevio.xiaonei.service.DownloadFileService;
import com.eltevio.xiaonei.util.FileOpener;
import com.waychel.tools.util.SystemBarTint;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import selnotia.zhuanlingqian.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardTasksDetailsActivity extends BaseFragmentActivity {
    TextView attentionView;//关注
    TextView numView;
    ImageView avatarView;//头像
    TextView nameView;//名字
    TextView avatarNameView;
    TextView contentView;//内容
    TextView priceView;//悬赏金额
    TextView timeView;
    TextView priceMoreView;
    TextView numMoreView;
    FlagLinearLayout flagLayout;
    LinearLayout filesLayout;//附件区
    GridView picsGrid;//图片区
    private ListView listView;
    private ImageView backView;//返回

    private LayoutTransition layoutTransition;
    private LoopingValueAdapter listAdapter;
    PictureAdapter fileAdapter;
    /**
     * onDestroy allows this to be null. FileClickListener uses it to start and cancel downloads by
     * file id, so it must be set before an operate button is tapped.
     */
    public DownloadFileService.DownloadBinder downloadManager;
    ShapeImageView iconView;
    private Timer timer;

    LoadingDialog progressDialog;

    /**
     * Formats a full year, two-digit month and day, and a 24-hour hour:minute, with the Chinese
     * year, month and day markers between them.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    FileClickListener fileClickListener;
    int counter = 0;
    String taskId;
    /**
     * Static, so it is shared by every instance of this activity and outlives each one.
     * addFileView fills it with each attachment's operate button by file id, and onDestroy clears
     * all of it, including entries added by any other live instance.
     */
    static final Map<String, TextView> fileButtons = new HashMap<>();
    /**
     * Maps "file_md5_" plus the file id to the attachment's display name. FileClickListener reads
     * it back to build the local path of a finished download.
     */
    private Map<String, String> fileNames = new HashMap<>();
    private Intent serviceIntent;
    private ServiceConnection serviceConnection;
    DownloadFileService.DownloadCallback downloadCallback;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_reward_tasks_details);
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
        // Every request on this screen sends this id, and it is null if the launching intent lacks
        // the extra.
        taskId = getIntent().getStringExtra("task_id");
        backView = (ImageView) findViewById(R.id.iv_activity_reward_tasks_details_back);
        backView.setOnClickListener(new DetailsFinishClickListener(this));
        avatarView = (ImageView) findViewById(R.id.iv_activity_reward_tasks_details_avatar);
        iconView = (ShapeImageView) findViewById(R.id.siv_activity_reward_tasks_details_icon);
        nameView = (TextView) findViewById(R.id.tv_activity_reward_tasks_details_name);
        avatarNameView = (TextView) findViewById(R.id.tv_activity_reward_tasks_details_avatar);
        contentView = (TextView) findViewById(R.id.tv_activity_reward_tasks_details_content);
        attentionView = (TextView) findViewById(R.id.tv_activity_reward_tasks_details_attention);
        numView = (TextView) findViewById(R.id.tv_activity_reward_tasks_details_num);
        priceView = (TextView) findViewById(R.id.tv_activity_reward_tasks_details_price);
        timeView = (TextView) findViewById(R.id.tv_activity_reward_tasks_details_time);
        priceMoreView = (TextView) findViewById(R.id.tv_activity_reward_tasks_details_price_more);
        numMoreView = (TextView) findViewById(R.id.tv_activity_reward_tasks_details_num_more);
        filesLayout = (LinearLayout) findViewById(R.id.ll_activity_reward_tasks_details_files);
        flagLayout = (FlagLinearLayout) findViewById(R.id.fll_activity_reward_tasks_details);
        picsGrid = (GridView) findViewById(R.id.gv_activity_reward_tasks_details_pics);
        listView = (ListView) findViewById(R.id.lv_activity_reward_tasks_details);
        // Disabled so the user cannot touch or scroll it; it is handed to the ListScrollTask
        // scheduled below.
        listView.setEnabled(false);
        numMoreView.setOnClickListener(new DetailsActionClickListener(this));
        fileClickListener = new FileClickListener();

        serviceIntent = new Intent(getActivityContext(), DownloadFileService.class);
        // Must exist before loadTaskDetails is sent, because addFileView calls it directly for
        // files already on disk.
        downloadCallback = createDownloadCallback();
        serviceConnection = createServiceConnection();
        // startService keeps the download service running on its own, while bindService with
        // BIND_AUTO_CREATE gives this activity a connection to it.
        startService(serviceIntent);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        initLayoutTransition();
        // Twenty fixed integers, 0 to 19, are the looping list's items; they are not server data.
        ArrayList<Integer> entityList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            entityList.add(i);
        }
        listAdapter = new LoopingValueAdapter(this, entityList);
        listView.setAdapter(listAdapter);
        // Registered before the first request, so a check_success event arriving during it still
        // triggers a reload.
        EventBus.getDefault().register(this);
        loadTaskDetails();
        timer = new Timer();
        // Runs ListScrollTask on the Timer's background thread, first after 100 ms and then every
        // 100 ms, until onDestroy cancels the timer.
        timer.schedule(new ListScrollTask(this, listView), 100, 100);
    }

    @Override
    protected void initData() {

    }

    /**
     * Claims a sub-task of this task. It shows the shared dialog with the handling text and posts
     * receiveSubTask with a null first argument, the current user id in both user slots, and
     * taskId. ClaimTaskSubscriber handles the response.
     */
    final void handleTask() {
        // Created once and reused by handleTask, loadTaskDetails and followUser; each of them only
        // shows it with its own text.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivityContext());
        }
        progressDialog.show(getString(R.string.oc_handling));
        ApiClient.getPostService().receiveSubTask(null, UserHelper.AppConfig.getInstance().getUserId(),
                UserHelper.AppConfig.getInstance().getUserId(), taskId).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle()).subscribe(new ClaimTaskSubscriber(this));
    }

    /**
     * Fetches the task by app kind, user id and taskId for TaskDetailsSubscriber. It runs from
     * initViews and again on every check_success event, so the details refresh after a check.
     */
    private void loadTaskDetails() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivityContext());
        }
        progressDialog.show(getString(R.string.oc_loading));
        ApiClient.getPostService().getTaskDetails(UserHelper.AppConfig.getInstance().getAppKind(),
                UserHelper.AppConfig.getInstance().getUserId(), taskId).compose(RxSchedulers.applySchedulers())
                .compose(bindLifecycle()).subscribe(new TaskDetailsSubscriber(this));
    }

    /**
     * Fetches the given user's personal info using the stored access token, channel id, device id
     * and secret, and passes the response and the user id to FollowStatusSubscriber.
     */
    void requestTaskAction(String userId) {
        ApiClient.getApiService().getPersonalInfo(UserHelper.AppConfig.getInstance().getAccessToken(), userId,
                        UserHelper.AppConfig.getInstance().getChannelId(), UserHelper.AppConfig.getInstance().getDeviceId(),
                        UserHelper.AppConfig.getInstance().getSecret()).compose(RxSchedulers.applySchedulers()).compose(bindLifecycle())
                .subscribe(new FollowStatusSubscriber(this, userId));
    }

    /**
     * Opens the photo preview for every url in urls, positioned at the clicked one. Each PhotoItem
     * carries the full url and a thumbnail url built from the current user's configuration.
     */
    void showPhotoPreview(String url, List<String> urls) {
        String[] previewUrls = new String[urls.size()];
        List<PhotoItem> photos = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < previewUrls.length; i++) {
            previewUrls[i] = urls.get(i);
            // Keeps the last index whose url equals the clicked url, or 0 if none match. For urls
            // [a, b, a] and url a, the preview starts at 2.
            index = previewUrls[i].equals(url) ? i : index;
            PhotoItem item = new PhotoItem();
            item.setUrl(previewUrls[i]);
            item.setType(0);
            // The thumbnail asks for a 1000 by 1000 cut of the same image.
            item.setThumbnailUrl(ImageUrlBuilder.build(getActivityContext(), R.string.comm_cut_img_url,
                    previewUrls[i], 1000, 1000, true, UserHelper.AppConfig.getInstance().getDomain(),
                    UserHelper.AppConfig.getInstance().getAppId(), UserHelper.AppConfig.getInstance().getAppSecret(),
                    UserHelper.AppConfig.getInstance().getLanguage(), UserHelper.AppConfig.getInstance().getAccessToken(),
                    UserHelper.AppConfig.getInstance().getUserId(), UserHelper.AppConfig.getInstance().getCityId(),
                    UserHelper.AppConfig.getInstance().getSiteId(), UserHelper.AppConfig.getInstance().getDeviceId(),
                    UserHelper.AppConfig.getInstance().getSecret(), UserHelper.AppConfig.getInstance().getChannelId(),
                    Constants.XQ_INNER_VER, "example_app_kind"));
            photos.add(item);
        }
        Intent intent = new Intent();
        intent.setClass(getActivityContext(), PhotosPreviewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even if getActivityContext() is not an
        // activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", "preview_photos_action");
        // photos is an ArrayList, which implements Serializable, so it can travel as a single
        // extra.
        intent.putExtra("photos_data", (Serializable) photos);
        intent.putExtra("chosen_position", index);
        intent.putExtra("save_photos_path", FileUtils.getPhotoSavePath());
        getActivityContext().startActivity(intent);
    }

    private void initLayoutTransition() {
        layoutTransition = new LayoutTransition();
        // Animates attachment rows added to or removed from filesLayout over 300 ms.
        filesLayout.setLayoutTransition(layoutTransition);
        layoutTransition.setDuration(300);
    }

    public ServiceConnection createServiceConnection() {
        return new TaskDetailsServiceConnection(this);
    }

    /**
     * Follows userId. The dialog (when first created here) and the lifecycle binding both come
     * from attentionView's context, which must be a BaseFragmentActivity or the cast throws
     * ClassCastException. TaskDetailsResultCallback receives the response together with
     * attentionView.
     */
    public void followUser(String userId, TextView attentionView) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(attentionView.getContext());
        }
        progressDialog.show("正在关注中...");
        ApiClient.getApiService().addFollow(userId).compose(RxSchedulers.applySchedulers()).compose(((BaseFragmentActivity) attentionView.getContext()).bindLifecycle())
                .subscribe(new TaskDetailsResultCallback(this, attentionView));
    }

    private DownloadFileService.DownloadCallback createDownloadCallback() {
        return new TaskDetailsDownloadListener(this);
    }

    /**
     * Adds one attachment row to layout and sets its starting state. A file already found locally
     * is reported through downloadCallback with code -4, which FileClickListener treats as
     * downloaded. Otherwise the button shows the download text and gets a download click listener.
     */
    public void addFileView(final Context context, LinearLayout layout, RewardTaskDetailsApi.RewardTaskDetailsFile file) {
        // Stored first, so the name is recorded even if building the row fails below.
        fileNames.put("file_md5_" + file.getFile_id(), file.getFile_name());
        final NewDownLoadRichFileView fileView = new NewDownLoadRichFileView(context);
        try {
            fileView.setFileIcon(file.getFile_name());
            fileView.setFileName(file.getFile_name());
            fileView.setFileSize(FileSizeFormatter.format(file.getFile_size()));
            layout.addView(fileView);
            // A later attachment with the same file id replaces the earlier button in this map.
            fileButtons.put(file.getFile_id(), fileView.getOperateButton());
            // Both arguments are the file name, since the map entry was just set to it.
            if (FileOpener.findLocalFile(fileNames.get("file_md5_" + file.getFile_id()), file.getFile_name()) != null) {//已下载
                downloadCallback.onDownloadProgress(file.getFile_id(), -4);
            } else {//未下载
                fileView.getOperateButton().setText(R.string.oc_download);
                this.bindDownloadButton(context, file.getFile_id(), file.getFile_name(), fileView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivityContext(), R.string.oc_fail, Toast.LENGTH_SHORT).show();
        }
    }

    private void bindDownloadButton(Context context, String fileId, String fileName, NewDownLoadRichFileView view) {
        // Each row gets its own listener that carries the file's id, name and view.
        TaskDetailsDownloadClickListener downloadClickListener = new TaskDetailsDownloadClickListener(this,
                context, fileName, view, fileId);
        view.getOperateButton().setOnClickListener(downloadClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbindService throws if the connection is not bound, so the error is ignored and the
        // field is cleared only when unbinding succeeds.
        try {
            getActivityContext().unbindService(serviceConnection);
            serviceConnection = null;
        } catch (Exception e) {
        }
        if (downloadManager != null) {
            DownloadFileService service = downloadManager.getService();
            // Removing the callback stops the service from reporting progress into this destroyed
            // activity's views.
            if (service != null) {
                service.setCallback(null);
            }
            downloadManager.unbind();
        }
        fileButtons.clear();
        if (timer != null) {
            // Without this, the scroll task would keep running on the timer thread after the
            // activity is gone.
            timer.cancel();
            timer = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskCheckEvent event) {
        // Only the check_success text triggers a reload; any other text is ignored.
        switch (event.getText()) {
            case "check_success":
                loadTaskDetails();
                break;
        }
    }

    /**
     * Acts on an attachment button by action code. -1 starts the download, -4 opens the downloaded
     * file, 0 or more cancels a running download, and -3 or any other negative code does nothing.
     * The code and id come from setAction, and a non-null view tag replaces the id.
     */
    class FileClickListener implements View.OnClickListener {

        /**
         * Starts at 0, so a tap before setAction is called takes the cancel branch.
         */
        private int actionType;
        private String fileId;

        public void setAction(int action, String id) {
            actionType = action;
            fileId = id;
        }

        @Override
        public void onClick(View v) {
            // The tag must be a String, or the cast throws ClassCastException.
            if (v.getTag() != null) {
                fileId = (String) v.getTag();
            }
            if (actionType == -1) {
                downloadManager.startDownload(fileId);
            } else if (actionType != -3) {
                if (actionType == -4) {//下载结束
                    FileOpener fileOpener = new FileOpener();
                    try {
                        String md5Tag = "file_md5_" + fileId;
                        String name = fileNames.get(md5Tag);
                        // The file is looked for in a subfolder of the download directory named
                        // after the current access token. If the id was never registered by
                        // addFileView, the name is null, the File constructor throws
                        // NullPointerException, and the catch shows the open-error toast.
                        File file = new File(FileUtils.getDownloadDir() + File.separator +
                                UserHelper.AppConfig.getInstance().getAccessToken(), name);
                        if (!file.exists()) {
                            Toast.makeText(getActivityContext(), R.string.oc_open_error, Toast.LENGTH_SHORT).show();
                        } else {
                            fileOpener.open(getActivityContext(), file);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivityContext(), R.string.oc_open_error, Toast.LENGTH_SHORT).show();
                    }
                } else if (actionType >= 0) {//下载中
                    downloadManager.cancelDownload(fileId);
                }
            }
        }
    }
}
