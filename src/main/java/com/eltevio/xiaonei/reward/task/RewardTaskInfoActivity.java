/*
 * Collects the text, pictures and attached files for a paid task, either to describe a new task
 * or, in submit mode, to hand in the work for a sub-task. initViews reads the mode and the task
 * ids from the intent, registers this activity as the shared upload store's callback and as an
 * EventBus subscriber, and sets up the picture grid and the file list. Pictures come back from the
 * picker in onActivityResult and go to one UploadPicPresenter each. Files go through
 * UploadRecordStore, whose result arrives in onSuccess, which adds a file view and records the
 * server id. onDestroy undoes both registrations and clears the upload cache.
 */
package com.eltevio.xiaonei.reward.task;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.db.bean.AccessoryFile;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.DynamicPicListEntity;
import com.eltevio.dgc.entity.content.UploadChunkFileResult;
import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;
import com.eltevio.dgc.mvp.callback.UploadCallback;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.photoselector.PhotosPreviewActivity;
import com.eltevio.dgc.util.FileCleaner;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.upload.UploadRecordStore;
import com.eltevio.xiaonei.reward.task.adapter.DynamicPicAdapter;
import com.eltevio.xiaonei.reward.task.event.TaskPublishEvent;
import com.eltevio.xiaonei.reward.task.view.NewRichFileView;
import com.eltevio.xiaonei.util.DialogHelper;
import com.eltevio.xiaonei.widget.content.editview.EditViewItem;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import selnotia.util.DensityUtil;
import selnotia.util.HashUtil;
import selnotia.zhuanlingqian.R;

/**
 * 填写任务资料,提交任务详情
 */

public class RewardTaskInfoActivity extends BaseFragmentActivity implements UploadCallback<UploadChunkFileResult> {
    private ImageView backButton;
    private ImageView photoAlbumButton;//插入图片
    private ImageView expressionButton;
    private HorizontalScrollView scrollView;
    private LinearLayout picContainer;
    private TextView titleText;
    TextView nextButton;
    TextView numberText;
    EditText contentEdit;

    private GridView gridView;
    DynamicPicAdapter adapter;

    LinearLayout fileContainer;
    LayoutTransition layoutTransition;


    /**
     * Backing list of the picture grid; it always holds the add-picture entry, so its size is
     * never below one.
     */
    List<DynamicPicListEntity> picEntries;
    DynamicPicListEntity addPicEntry;


    LoadingDialog progressDialog;

    private AccessoryFile accessoryFile;
    /**
     * Both ids are read from the intent in initViews and are sent to the server by submitTask.
     */
    private String taskId;//提交的任务id
    private String subId;//提交的子任务的id
    boolean picAllowed = true;
    private Map<String, UploadPicPresenter> uploadPresenters;//图片路径到对应的上传器
    /**
     * Field-initialising the collections in the constructor means they already exist before any
     * lifecycle callback can use them.
     */
    int uploadCount = 0;


    public RewardTaskInfoActivity() {
        uploadPresenters = new HashMap<>();
        photoIds = new ArrayList<>(4);
        photoPaths = new ArrayList<>(4);
        photoSizes = new HashMap<>();
        uploadedFileIds = new ArrayList<>();
    }

    @Override
    protected void initStatusBar() {
        setContentView(R.layout.activity_reward_task_info);
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setStatusBarTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setStatusBarTintResource(R.color.black);
            }
        }
    }

    /**
     * True means the user is handing in work for a sub-task, and false means the user is filling
     * in a new task's details; the flag decides the titles, hints and whether the picture strip
     * shows.
     */
    boolean submitMode = false;

    @Override
    protected void initViews() {
        // Every intent key carries the activity name as a suffix, so callers must use these exact
        // strings.
        submitMode = getIntent().getBooleanExtra("submit_reward_task_RewardTaskInfoActivity", false);

        taskId = getIntent().getStringExtra("task_id_RewardTaskInfoActivity");
        subId = getIntent().getStringExtra("sub_id_RewardTaskInfoActivity");

        // This activity becomes the single callback of the shared upload store, so file upload
        // results arrive in onSuccess or onFailure.
        UploadRecordStore.getInstance().setCallback(this);
        // Shared loading dialog reused by picture uploads, file uploads and submission.
        progressDialog = new LoadingDialog(this);

        backButton = (ImageView) findViewById(R.id.iv_activity_reward_task_info_back);
        backButton.setOnClickListener(new TaskInfoConfirmClickListener(this));

        photoAlbumButton = (ImageView) findViewById(R.id.iv_activity_reward_task_info_photo_album);
        // The album button starts hidden even though it gets a click listener, so pictures can
        // only be added through the grid unless something shows it.
        photoAlbumButton.setVisibility(View.GONE);
        photoAlbumButton.setOnClickListener(new TaskInfoLoadClickListener(this));

        expressionButton = (ImageView) findViewById(R.id.iv_activity_reward_task_info_file_expression);
        expressionButton.setOnClickListener(new FileOpenClickListener(this));

        scrollView = (HorizontalScrollView) findViewById(R.id.hsv_activity_reward_task_info);
        picContainer = (LinearLayout) findViewById(R.id.ll_activity_reward_task_info_pic);
        titleText = (TextView) findViewById(R.id.tv_activity_reward_task_info_title);
        nextButton = (TextView) findViewById(R.id.tv_activity_reward_task_info_next);
        // Starts disabled; this class never enables it itself.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new PublishClickListener(this));
        numberText = (TextView) findViewById(R.id.tv_activity_reward_task_info_num);
        contentEdit = (EditText) findViewById(R.id.et_activity_reward_task_info_content);
        contentEdit.addTextChangedListener(new TitleTextWatcher(this));

        fileContainer = (LinearLayout) findViewById(R.id.ll_activity_reward_task_info_file);

        gridView = (GridView) findViewById(R.id.gv_activity_reward_task_info);

        // The grid starts with only the add-picture entry, so the user sees an add button even
        // before choosing any pictures.
        picEntries = new ArrayList<>();
        addPicEntry = new DynamicPicListEntity();
        addPicEntry.isAddPicIcon = true;
        picEntries.add(addPicEntry);
        adapter = new DynamicPicAdapter(picEntries);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ImageItemClickListener(this));
        adapter.setOnPicDeleteListener(new ImageRemoveListener(this));

        // Registration is needed for onEventMainThread to receive TaskPublishEvent; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        // Submit mode hides the horizontal picture strip, so only text and files are gathered
        // there.
        if (submitMode) {
            scrollView.setVisibility(View.GONE);
            nextButton.setText("提交");
            titleText.setText("填写提交信息");
            contentEdit.setHint("填写必要的说明信息!");
        } else {
            scrollView.setVisibility(View.VISIBLE);
            nextButton.setText("下一步");
            titleText.setText("填写任务资料");
            contentEdit.setHint("快把任务要求告诉大家吧！");
        }

        // adjustGridWidth runs last because it needs both gridView and picEntries to be set up.
        initLayoutTransition();
        adjustGridWidth();
    }


    /**
     * 提交任务
     */
    final void submitTask(String imgIds, String fileIds) {
        // The content is trimmed before sending, so text that is only whitespace is sent as an
        // empty string. bindToLifecycle ties the request to the activity's lifecycle, and
        // SubmitResultSubscriber handles the reply.
        progressDialog.showLoading(getString(R.string.oc_submitting));
        ApiClient.getPostService().submitSubTask(subId, AppConfig.getInstance().getUid(), taskId, contentEdit.getText().toString().trim(), imgIds, fileIds).compose(RxSchedulers.applySchedulers()).compose(bindToLifecycle()).subscribe(new SubmitResultSubscriber(this));
    }



    @Override
    public void onStart(String key) {

    }

    @Override
    public void onSuccess(UploadChunkFileResult result, String key) {
        // The upload key is ignored: the new view always shows accessoryFile, the file most
        // recently chosen in onActivityResult. The server id is kept both in uploadedFileIds and
        // in the view's click handler.
        if (result.isRet()) {//上传文件信息成功
            progressDialog.hideLoading();
            Logger.debug("file_upload==" + result.getId());
            uploadedFileIds.add(result.getId() + "");
            NewRichFileView fileView = new NewRichFileView(this);
            fileView.setFile(accessoryFile);
            bindFileClick(fileView, result.getId() + "");
            fileContainer.addView(fileView);
        } else {//上传文件信息失败
            progressDialog.showFailure(result.msg);
        }
    }

    @Override
    public void onFailure(String error, String key) {
        // Keeps the dialog open with the error text instead of hiding it.
        progressDialog.showFailure(error);//上传文件信息失败
    }

    /**
     * 根据显示图片的数量计算gridView的宽度
     */
    final void adjustGridWidth() {
        // Sizes the grid so that every entry sits in one row. With 3 entries the width is (105 dp
        // + 5 dp) × 3 = 330 dp in pixels. Each column stays at 105 dp because NO_STRETCH stops the
        // grid from widening columns to fill space, and the horizontal scroll view holding the
        // grid scrolls when the row gets wider than the screen.
        int itemWidth = DensityUtil.dip2px(this, 105);
        int intervalWidth = DensityUtil.dip2px(this, 5);
        // One column per entry, the add-picture entry included.
        int column = picEntries.size();

        int totalWidth = (itemWidth + intervalWidth) * column;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(intervalWidth);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(column);
    }

    private void initLayoutTransition() {
        // Animates views being added to or removed from the file list over 300 ms.
        layoutTransition = new LayoutTransition();
        fileContainer.setLayoutTransition(layoutTransition);
        layoutTransition.setDuration(300);
    }


    /**
     * 进入图片预览
     */
    final void previewPhotos(String previewPath, List<String> allPhotos, Map<String, String> photoSizes) {
        // Builds one preview item per path, in order. chosenPosition ends as the index of the last
        // path equal to previewPath, or 0 if none matches. Each path needs both a "w" and an "h"
        // entry in photoSizes, because Integer.parseInt throws on a missing value.
        List<PhotoItem> photos = new ArrayList<>();
        String[] imgArray = new String[allPhotos.size()];
        int chosenPosition = 0;
        for (int i = 0; i < imgArray.length; i++) {
            imgArray[i] = allPhotos.get(i);
            chosenPosition = imgArray[i].equals(previewPath) ? i : chosenPosition;
            int w = Integer.parseInt(photoSizes.get("w" + allPhotos.get(i)));
            int h = Integer.parseInt(photoSizes.get("h" + allPhotos.get(i)));
            PhotoItem item = new PhotoItem();
            item.setPath(imgArray[i]);
            item.setType(0);
            // The preview URL is built from the path, the stored width and height, and the app and
            // device settings in AppConfig.
            item.setUrl(ImageUrlBuilder.build(this, R.string.comm_cut_img_url, imgArray[i],
                    w, h, true, AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getAppVersion(),
                    AppConfig.getInstance().getChannel(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getUid(),
                    AppConfig.getInstance().getUdid(), AppConfig.getInstance().getOsVersion(), AppConfig.getInstance().getDeviceModel(),
                    AppConfig.getInstance().getScreenWidth(), AppConfig.getInstance().getScreenHeight(), AppConfig.getInstance().getLanguage(),
                    Constants.XQ_INNER_VER, "selnotia_zhuanlingqian"));
            photos.add(item);
        }
        Intent intent = new Intent();
        intent.setClass(this, PhotosPreviewActivity.class);
        // NEW_TASK lets the preview start from any context and runs it outside this activity's
        // result flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", "preview_photos_action");
        intent.putExtra("photos_data", (Serializable) photos);
        intent.putExtra("chosen_position", chosenPosition);
        intent.putExtra("save_photos_path", FileUtils.getPhotoSavePath());
        startActivity(intent);
    }

    List<String> photoIds;// 已上传图片的id
    List<String> photoPaths;
    /**
     * Keys as read in previewPhotos are "w" or "h" followed by the picture path, and values are
     * sizes as decimal strings.
     */
    Map<String, String> photoSizes;//图片id到图片信息的键值对
    List<String> uploadedFileIds;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one that pickPhotos uses, and the picker signals a selection with
        // result code 99. One loading dialog covers the whole batch, and each picture is uploaded
        // with the batch size so its callback knows how many to expect.
        if (requestCode == 2) {//返回图片
            if (resultCode == 99 && data != null) {
                List<PhotoItem> items = (List<PhotoItem>) data.getSerializableExtra("chosen_photos_data");
                if (items != null && items.size() > 0) {
                    int chosenPhotosSize = items.size();
                    progressDialog.showLoading("正在上传图片中...");
                    for (int i = 0; i < chosenPhotosSize; i++) {
                        String filePath = items.get(i).getPath();
                        uploadPhoto(filePath, items.size());
                    }
                } else {
                    // A result with an empty or missing list only shows a toast and starts no
                    // upload.
                    Toast.makeText(this, getString(R.string.oc_post_add_picture_toast), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 1207) {
        } else if (requestCode == 66) {
            // 选择的文件
            if (resultCode == RESULT_OK) {
                // The chosen file is stored before uploading because onSuccess later reads this
                // field to build the file view. With RESULT_OK the intent is expected to be
                // non-null.
                accessoryFile = data.getParcelableExtra("file");
                uploadFile(accessoryFile);
            }
        }
    }


    //上传文件
    private void uploadFile(AccessoryFile file) {
        // The limit is 50 × 1024 × 1024 = 52,428,800 bytes; a file of exactly that size is still
        // accepted.
        if (file.getFile_size() > 50 * 1024 * 1024) {
            showToast("" + getString(R.string.oc_file_size_limit));
            return;
        }

        // A file whose path is already in the list is refused, so the same file can't be attached
        // twice.
        List<String> filePaths = getUploadedFilePaths();
        if (filePaths.contains(file.getPath())) {
            showToast("" + getString(R.string.oc_file_repeat_upload));
            return;
        }

        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.showLoading("正在上传文件...");
        // The result comes back to onSuccess or onFailure through the callback set in initViews.
        UploadRecordStore.getInstance().uploadFile(getApplicationContext(), file.getPath());
    }

    public List<String> getUploadedFilePaths() {
        // Collects the paths of file-type items in the list. Every child of fileContainer must be
        // an EditViewItem, or the cast throws. Comparing ordinals gives the same result as
        // comparing the enum values directly.
        int childCount = fileContainer.getChildCount();

        List<String> filePaths = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            EditViewItem editViewItem = (EditViewItem) fileContainer.getChildAt(i);
            if (editViewItem.getViewType().ordinal() == EditViewItem.ViewType.FILE.ordinal()) {
                filePaths.add(editViewItem.getFilePath());
            }
        }

        return filePaths;
    }

    private void bindFileClick(final EditViewItem editViewItem, final String fid) {
        // The click handler gets the server file id, so it can tell which uploaded file this view
        // stands for.
        editViewItem.setOnClickViewListener(new FileRemoveCallback(this, fid));
    }

    @Override
    protected void onDestroy() {
        // 清空图片上传成功后留下的缓存
        FileCleaner.deleteDir(FileUtils.getUploadCacheDir());
        // Clearing the shared callback stops the upload store from calling back into an activity
        // that has been destroyed.
        UploadRecordStore.getInstance().setCallback(null);
        // The check keeps unregister from being called for an activity that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    /**
     * Only the latest presenter; uploadPresenters keeps every one of them by path.
     */
    private UploadPicPresenter uploadPicPresenter;

    /**
     * 上传图片
     */
    private void uploadPhoto(String filePath, final int picCount) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Free heap is the maximum heap minus what is allocated plus what is free inside the
        // allocation. For example, 256 MB − 100 MB + 10 MB = 166 MB, which passes; below 2 MB the
        // picture is skipped with a toast.
        int max = (int) Runtime.getRuntime().maxMemory();
        int total = (int) Runtime.getRuntime().totalMemory();
        int free = (int) Runtime.getRuntime().freeMemory();
        if ((long) max - total + free < 2 * 1024 * 1024L) {
            Toast.makeText(this, R.string.xn_no_memory, Toast.LENGTH_SHORT).show();
            return;
        }

        uploadPicPresenter = new UploadPicPresenter(this, new TaskInfoUploadCallback(this, picCount));
        // Choosing the same path again replaces its earlier presenter in the map.
        uploadPresenters.put(filePath, uploadPicPresenter);
        // The upload key is "post_" followed by the hashCode of the path's hash, so the same path
        // always gives the same key.
        uploadPicPresenter.uploadPic(filePath, "post_" + HashUtil.hash(filePath).hashCode(), true, 0, false);
    }


    public void pickPhotos(List<PhotoItem> chosenPhotos) {
        pickPhotos(chosenPhotos, null);
    }

    /**
     * Without a fragment, the picker may add 3 minus the pictures already uploaded; for example,
     * one uploaded id leaves 2. With a fragment the limit is always 3, and the result goes to that
     * fragment. Both paths use request code 2.
     */
    public void pickPhotos(List<PhotoItem> chosenPhotos, Fragment fragment) {
        Intent intent = new Intent();
        intent.setClass(this, AddPhotosActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (chosenPhotos != null) {
            intent.putExtra("chosen_photos_data", (Serializable) chosenPhotos);
        }
        if (fragment == null) {
            intent.putExtra("can_add_image_count", 3 - photoIds.size());
            startActivityForResult(intent, 2);
        } else {
            intent.putExtra("can_add_image_count", 3);
            fragment.startActivityForResult(intent, 2);
        }
    }


    // 只读取图片尺寸，不加载图片
    public BitmapFactory.Options decodeImageBounds(String filePath) {
        // With inJustDecodeBounds set, decodeFile allocates no bitmap and only fills the size
        // fields, such as outWidth and outHeight.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    @Override
    protected void initData() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res;
        // Back on key-down is consumed and opens the exit confirmation instead of closing the
        // screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }


    /**
     * 确认退出
     */
    final void confirmExit() {
        // The exit and cancel choices go to separate listener objects that receive this activity.
        DialogHelper.showConfirmDialog(this, R.string.exit_editor, R.string.exit, R.string.cancel, new TaskInfoFinishListener(this), new TaskInfoEmptyClickListener(this));
    }


    /**
     * 发布成功时结束
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskPublishEvent event) {
        // Only "publish_success" closes this screen; any other event text is ignored.
        // ThreadMode.MAIN makes finish run on the UI thread.
        switch (event.getText()) {
            case "publish_success":
                finish();
                break;
        }
    }

}
