/*
 * Edits the description of a goods listing as rich content: text, emoji, images, album images,
 * attached files and one voice clip, arranged in a RichSrcollVIew and driven by the
 * PostContentView panel through its callbacks. Picked images start uploading at once through one
 * UploadPicPresenter each, tracked by path in two maps. Picked files are queued to upload one
 * second after their view appears. initViews starts and binds an upload service and registers on
 * EventBus, and the activity closes when a publish_successful event arrives. Before sending,
 * checkUploadsThenSend counts the images that lack an upload id and asks for confirmation;
 * sendPost then validates and encodes the text.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.db.bean.AccessoryFile;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.MyFileActivity;
import com.eltevio.dgc.activity.SelectAddressActivity;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.emoji.EmojiManager;
import com.eltevio.dgc.entity.api.ExploreHallServiceListApi;
import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.util.ContentUtils;
import com.eltevio.dgc.util.FileCleaner;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.common.ActivityCollector;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.explore.version.model.SingleValue;
import com.eltevio.xiaonei.reward.task.view.NewRichFileView;
import com.eltevio.xiaonei.service.UploadFriendlyFileService;
import com.eltevio.xiaonei.util.DialogHelper;
import com.eltevio.xiaonei.widget.content.PostContentView;
import com.eltevio.xiaonei.widget.content.editview.EditViewItem;
import com.eltevio.xiaonei.widget.content.editview.RichImageView;
import com.eltevio.xiaonei.widget.content.editview.RichSrcollVIew;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import selnotia.util.Md5Util;
import selnotia.widget.CommEditText;
import selnotia.zhuanlingqian.R;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as the callback target for both the content panel and the scroll view. Button clicks,
 * touches and dialog confirmations go to separate listener classes built with this activity.
 */
public class ExplorePublishCommodityDescActivity extends BaseFragmentActivity implements PostContentView.ResultCallBack, RichSrcollVIew.OnContentClickCallBackListener {

    /**
     * A static reference to the most recent instance. It is set in initViews and cleared in
     * onDestroy.
     */
    public static ExplorePublishCommodityDescActivity instance;
    private ImageView backButton;
    private TextView nextButton;
    private EditText descEdit;

    PostContentView postContentView;
    protected RichSrcollVIew contentScrollView;
    protected LoadingDialog loadingDialog;
    protected ScheduledExecutorService scheduler;
    protected String content;
    protected String yyName;
    protected long yyTime;
    ExploreHallServiceListApi.ExploreHallServiceEntity commodity;
    private UploadPicPresenter uploadPresenter;
    /**
     * sendPost subtracts these paths from the current file list; while this is null, every current
     * file counts as new.
     */
    private List<String> existingFiles; // 已存在发布文件
    Intent serviceIntent;
    UploadFriendlyFileService.UploadBinder uploadCallback;
    /**
     * Cleared by sendPost once the content passes validation.
     */
    protected boolean canSend = true;
    /**
     * Holds the last value reported through onUploadingChanged.
     */
    protected boolean uploading = false;
    ServiceConnection uploadServiceConnection = new UploadServiceConnection(this);
    /**
     * Both maps are keyed by local image path. Adding the same path twice replaces the earlier
     * view and presenter.
     */
    Map<String, RichImageView> imageViews = new HashMap<>();
    Map<String, UploadPicPresenter> imagePresenters = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already in place during the base class's
        // creation work.
        MainApplication.pageFlag = 0;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_explore_publish_commodity_desc);
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)){
                tintManager.setStatusBarTintResource(R.color.xn_title_bg_color); //状态栏背景色
            } else {
                tintManager.setStatusBarTintResource(R.color.black); //状态栏背景色
            }
        }
    }

    @Override
    protected void initViews() {
        // The listing being described, passed as a Parcelable under "commodity"; it is null if the
        // caller omits it.
        commodity = getIntent().getParcelableExtra("commodity");

        backButton = (ImageView) findViewById(R.id.iv_activity_explore_publish_commodity_desc_back);
        backButton.setOnClickListener(new DescCloseClickListener(this));

        nextButton = (TextView) findViewById(R.id.tv_activity_explore_publish_commodity_desc_next);
        nextButton.setOnClickListener(new DescNextClickListener(this));

        descEdit = (EditText) findViewById(R.id.et_activity_explore_publish_commodity_desc);

        loadingDialog = new LoadingDialog(this);

        // 帖子内容
        instance = this;
        initPostContentView();

        // 上传文件
        serviceIntent = new Intent(this, UploadFriendlyFileService.class);
        // The service is started before binding so that it keeps running after this activity
        // unbinds. It is bound so that uploadServiceConnection receives its binder.
        startService(serviceIntent);
        bindService(serviceIntent, uploadServiceConnection, BIND_AUTO_CREATE);

        // Matched by the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    protected void initPostContentView() {
        postContentView = (PostContentView) findViewById(R.id.posted_group_widget);
        postContentView.setShowFunction(3);
        postContentView.setResultCallBack(this);

        contentScrollView = (RichSrcollVIew) findViewById(R.id.scrollView);
        contentScrollView.setOnTouchListener(new DescTouchListener(this));
        contentScrollView.setOnContentClickCallBackListener(this);
        contentScrollView.init();
        contentScrollView.getCurFousEditText().setHint("请输入描述");

        scheduler = Executors.newSingleThreadScheduledExecutor();

        // Registers with ActivityCollector; onDestroy removes it again.
        ActivityCollector.add(this);
    }

    // 检查图片是否都已上传，有未上传的先弹窗确认，否则直接发送
    final void checkUploadsThenSend() {
        // Any image whose upload id is empty counts as not yet uploaded. For example, four images
        // with two lacking an id give a count of 2, which the confirm dialog shows. With a count
        // of zero, the post goes straight to sendPost.
        List<RichImageView> imageViewList = contentScrollView.getAllImageView();

        int uploading = 0;
        int count = imageViewList.size();
        for (int i = 0; i < count; i++) {
            RichImageView iv = imageViewList.get(i);
            if (TextUtils.isEmpty(iv.getUploadId())) {
                uploading++;
            }
        }
        if (uploading > 0) {
            // The confirm button is handled by DescSubmitClickListener.
            DialogHelper.showConfirmDialog(this, String.format(getString(R.string.xn_fail_to_upload) , "" + uploading),
                    R.string.oc_me_logout_dialog_sure, R.string.cancel, new DescSubmitClickListener(this));
        } else {
            sendPost();
        }
    }

    /**
     * 发送帖子
     */
    protected void sendPost() {
        // Nothing happens unless checkContent accepts the text; checkContent also fills
        // this.content.
        if (checkContent()) {
            // The encoded form replaces content. A later call re-reads the text from the view
            // through checkContent before encoding it again.
            content = ContentUtils.encode(content);
            Logger.info("PostedNewActivity -> sendPosted: mContent------------- " + content);

            // The temporary image directory is cleared only after the content is accepted.
            FileCleaner.deleteDir(FileUtils.getTempImageDir().getPath());

            // Keeps only the files added in this session by removing any path already in
            // existingFiles.
            List<String> newUpdoads = contentScrollView.getFileList();
            if (existingFiles != null) {
                newUpdoads.removeAll(existingFiles);
            }

            AppConfig.getInstance().getAreaCode();
            if (AppConfig.getInstance().getLatitude() == null) {
            }
            // Only the validated path clears canSend; a rejected check leaves it true.
            canSend = false;
        }
    }

    // 判断内容是否为空或少于2个字
    protected boolean checkContent() {
        // A null map means there is nothing to read, so the content is rejected.
        HashMap<String, String> content = contentScrollView.getContentMap();
        if (null == content) {
            return false;
        }

        this.content = content.get("content");
        // A voice clip is appended as a tag. For example, text "ok" with clip "a" of time 12
        // becomes "ok[yy:a:12]". onVoiceRemoved sets yyName to an empty string, which skips the
        // tag.
        if (!TextUtils.isEmpty(yyName)){
            this.content += "[yy:" + yyName + ":" + yyTime + "]";
        }

        // The length is counted after the voice tag is appended. For example, "x" alone has length
        // 1 and shows the toast, while "x" plus a tag passes.
        if (this.content == null || this.content.length() < 2) {
            showToast(getString(R.string.oc_post_check_content_toast));
            return false;
        }
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 is the photo picker started by addPhotos, 1207 the address picker from
        // onSelectAddress, and 66 the file picker from onSelectFile.
        if (requestCode == 2) {
            // The photo picker reports success with result code 99 rather than RESULT_OK. Each
            // chosen path goes through addImage, and an empty or missing list shows a toast.
            if (resultCode == 99) {
                if (data == null) return;
                @SuppressWarnings("unchecked")
                List<PhotoItem> files = (List<PhotoItem>) data.getSerializableExtra("chosen_photos_data");
                if (files != null && files.size() > 0) {
                    int count = files.size();
                    for (int i = 0; i < count; i++) {
                        String path = files.get(i).getPath();
                        addImage(path);
                    }
                } else {
                    Toast.makeText(this, getString(R.string.oc_post_add_picture_toast), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 1207) {

        } else if (requestCode == 66) {
            if (resultCode == RESULT_OK) {
                // Assumes that data is present when the result is RESULT_OK.
                addFile(data.getParcelableExtra("file"));
            }
        }
    }

    private void addFile(AccessoryFile path) {

        // 5.24288E7 equals 52,428,800, that is 50 × 1024 × 1024. A larger file size is refused
        // before any view is added.
        if (path.getFile_size() > 5.24288E7) {
            showToast(getString(R.string.oc_file_size_limit));
            return;
        }

        // A path already in the editor is refused. Otherwise the file view is added at once, and
        // FileUploadAction runs on the main thread 1000 ms later.
        if (contentScrollView.getFileList().contains(path.getPath())) {
            showToast(getString(R.string.oc_file_repeat_upload));
        } else {
            NewRichFileView iv = new NewRichFileView(this);
            iv.setFile(path);
            contentScrollView.addItem(iv);
            AndroidSchedulers.mainThread().createWorker().schedule(new FileUploadAction(this, path), 1000, TimeUnit.MILLISECONDS);
        }
    }

    private RichImageView addImage(String path) {
        RichImageView iv = null;
        if (!TextUtils.isEmpty(path)) {
            // Estimates the available heap as max − total + free and requires at least 2 * 1024 *
            // 1024 bytes. For example, max 256 MB, total 200 MB and free 10 MB leave 66 MB, so the
            // image is added. Below the limit, only a toast is shown and null is returned.
            if ((long) (int) Runtime.getRuntime().maxMemory() - (int) Runtime.getRuntime().totalMemory() + (int) Runtime.getRuntime().freeMemory() < 2 * 1024 * 1024) {
                Toast.makeText(getActivityContext(), R.string.xn_no_memory, Toast.LENGTH_SHORT).show();
            } else {
                iv = new RichImageView(this);
                // The view and the presenter are both registered under the same path that is
                // handed to UploadProgressCallback.
                imageViews.put(path, iv);
                iv.setEditImageView(path);
                contentScrollView.addItem(iv);
                // uploadPresenter holds the presenter of the latest image only; earlier presenters
                // remain reachable through imagePresenters.
                uploadPresenter = new UploadPicPresenter(this, new UploadProgressCallback(this, path));
                imagePresenters.put(path, uploadPresenter);
                // The remote name is "post_" plus the hashCode of the path's MD5 string, so the
                // same path always yields the same name.
                uploadPresenter.uploadImage(path, "post_" + Md5Util.md5(path).hashCode(), true, 0, false);
            }
        }
        return iv;
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityCollector.remove(this);
        // Cleared only if it still points to this activity, so a newer instance is left in place.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    //判断是否发布成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SingleValue singleValue) {
        // Runs on the main thread because of ThreadMode.MAIN. Only publish_successful closes the
        // editor; any other value is ignored.
        switch (singleValue.getValue()){
            case "publish_successful":
                finish();
                break;
            default:
                break;
        }
    }

    // 打开选择照片页面
    public void addPhotos(List<PhotoItem> checkedPhotos) {
        addPhotos(checkedPhotos, null);
    }

    /**
     * Request code 2 matches the photo branch in onActivityResult. The picker is told how many
     * images the editor already holds. When a fragment starts it, the call also caps additions at
     * 3, and the result goes through that fragment.
     */
    public void addPhotos(List<PhotoItem> checkedPhotos, Fragment fragment) {
        Intent i = new Intent();
        i.setClass(this, AddPhotosActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (checkedPhotos != null) {
            i.putExtra("chosen_photos_data", (Serializable) checkedPhotos);
        }
        if (contentScrollView != null) {
            i.putExtra("have_add_image_count", contentScrollView.getImageCount());
        }
        if (fragment == null) {
            startActivityForResult(i, 2);
        } else {
            i.putExtra("can_add_image_count", 3);
            fragment.startActivityForResult(i, 2);
        }
    }

    @Override
    public void onContentClick(EditViewItem item) {
        // Tapping a text item hides the panel.
        if (item.getViewType().ordinal() == EditViewItem.ViewType.CONTENT.ordinal()) {
            postContentView.hidePanel();
        }
    }

    @Override
    public void onEmojiClick(int resId) {
        // Assumes the focused item is a CommEditText. The delete drawable removes one emoji; any
        // other id is mapped to its emoji name, which is inserted only if non-empty.
        CommEditText editText = (CommEditText) contentScrollView.getCurFousEditText();
        if (resId == R.drawable.del_emoji) {
            //delete
            editText.deleteEmoji();
        } else {
            String s = EmojiManager.INSTANCE.emojiParser.getEmojiName(resId);
            if (!TextUtils.isEmpty(s))
                editText.insertEmoji(s);
        }
    }

    @Override
    public void onAddImage() {
        addPhotos((List<PhotoItem>) null);
    }

    @Override
    public void onAlbumImage(File dir, String album_id) {
        // The editor is capped at 50 images. An album image is added directly with its album_id
        // rather than through addImage, so it gets no presenter and no map entries.
        if (contentScrollView.getImageCount() >= 50) {
            Toast.makeText(getActivityContext(), "" + String.format(getString(R.string.xn_image_limit), "50"), Toast.LENGTH_SHORT).show();
        } else {
            RichImageView iv = new RichImageView(this);
            iv.setEditImageView(dir.getAbsolutePath());
            contentScrollView.addItem(iv);
            iv.setUploadState(false, album_id);
        }
    }

    @Override
    public void onVoiceAdded(String yyId, String name, long time) {
        this.yyName = name;
        this.yyTime = time;
    }

    @Override
    public void onVoiceRemoved() {
        this.yyName = "";
        this.yyTime = 0;
    }

    @Override
    public void onSelectAddress() {
        Intent intent = new Intent();
        intent.setClass(this, SelectAddressActivity.class);
        startActivityForResult(intent, 1207);
    }

    @Override
    public void onUploadingChanged(boolean uploading) {
        this.uploading = uploading;
    }

    @Override
    public void onSelectFile() {
        // Opens the file list with can_edit set to false; a RESULT_OK answer on request 66 is
        // passed to addFile.
        Intent i = new Intent(this, MyFileActivity.class);
        i.putExtra("can_edit", false);
        startActivityForResult(i, 66);
    }
}
