/*
 * Lets the user write a text post with up to nine pictures and publish it. Chosen pictures come
 * back from AddPhotosActivity and are uploaded at once through UploadPicPresenter. Each returned
 * URL is appended to picPaths, its width and height go into sizeMap, and it is shown in a
 * three-column grid backed by picList, where the images come before a trailing add icon.
 * Publishing sends the text, picPaths and sizeMap in one request. An upload service is started and
 * bound in initViews, its binder is given to the presenters in presenterMap, it is stopped when
 * the user leaves through confirmExit, and it is unbound in onDestroy.
 */
package com.eltevio.dgc.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.activity.phone.PhoneActivity;
import com.eltevio.dgc.adapter.DynamicPicAdapter;
import com.eltevio.dgc.emoji.EmojiManager;
import com.eltevio.dgc.entity.BaseApi;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.DynamicPicListEntity;
import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.photoselector.PhotosPreviewActivity;
import com.eltevio.dgc.util.FileCleaner;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.config.AppConfig;
import com.eltevio.dgc.widget.CustomDialog;
import com.eltevio.dgc.widget.DialogViewHolder;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.dgc.widget.custom.SpaceItemDecoration;
import com.eltevio.xiaonei.service.UploadFriendlyFileService;
import com.eltevio.xiaonei.util.DialogHelper;
import com.eltevio.xiaonei.widget.content.PostContentView;
import com.eltevio.xiaonei.widget.content.editview.EditViewItem;
import com.eltevio.xiaonei.widget.content.editview.RichSrcollVIew;
import com.waychel.tools.util.SystemBarTint;
import selnotia.util.DensityUtil;
import selnotia.util.Md5Util;
import selnotia.zhuanlingqian.R;

import selnotia.widget.CommEditText;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * @Description 发布动态页面
 */
public class PublishDynamicActivity extends BaseFragmentActivity implements PostContentView.ResultCallBack, RichSrcollVIew.OnContentClickCallBackListener {

    /**
     * 界面状态栏
     */
    private SystemBarTint statusBarConfig;

    @Override
    protected void initContentView() {
        /**
         * 加入沉浸式效果
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the bars are tinted: the title colour when a light status bar
            // could be applied, black otherwise.
            statusBarConfig = new SystemBarTint(this);
            statusBarConfig.setStatusBarTintEnabled(true);
            statusBarConfig.setNavigationBarTintEnabled(true);
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                statusBarConfig.setTintResource(R.color.xn_title_bg_color);
            } else {
                statusBarConfig.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_publish_dynamic);
        boolean is_open_choose_pic = getIntent().getBooleanExtra("is_open_choose_pic", false);
        // With is_open_choose_pic set, the chooser opens right after the layout is set;
        // openPhotoChooser leaves out the existing image count while richEditView is still null.
        if (is_open_choose_pic) {
            openPhotoChooser((List<PhotoItem>) null);
        }
    }

    /**
     * 权限提示对话框
     */
    final void showAuthPhoneDialog() {
        // Cancel closes both the dialog and this page; submit opens PhoneActivity and leaves this
        // page open underneath.
        new CustomDialog().setLayoutId(R.layout.dialog_auth_phone) // dialog布局
                .setConvertListener(new CustomDialog.ViewConverter() {
                    @Override
                    public void convertView(DialogViewHolder holder, final CustomDialog dialog) {

                        holder.setOnClickListener(R.id.bt_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                                //关闭当前界面
                                finish();
                            }
                        });

                        holder.setOnClickListener(R.id.bt_submit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                startActivity(new Intent(PublishDynamicActivity.this, PhoneActivity.class));
                            }
                        });
                    }
                }).show(getSupportFragmentManager(), "auth_phone");
    }


    /**
     * 加载发布动态控件
     */
    @Override
    protected void initViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        loadingDialog = new LoadingDialog(this);

        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        publishView = (TextView) findViewById(R.id.tv_publish);
        publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishDynamic();
            }
        });

        // Publishing stays disabled until the text watcher below sees at least one character.
        publishView.setEnabled(false);

        richEditView = (RichSrcollVIew) findViewById(R.id.rich_edit);
        richEditView.init();
        richEditView.getCurFousEditText().setHint("有新动态与想法，来分享一下吧！");
        // Touching the editor hides postContentView's panel; returning false lets the touch still
        // reach the editor.
        richEditView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                postContentView.hidePanel();
                return false;
            }
        });
        richEditView.setOnContentClickCallBackListener(this);
        // Only the edit text focused at this point is watched: any text turns the publish button
        // on with highlighted colours, and an empty box turns it back off with grey ones.
        richEditView.getCurFousEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    publishView.setTextColor(getResources().getColor(R.color.white));
                    publishView.setBackgroundColor(getResources().getColor(R.color.xn_common));
                    publishView.setEnabled(true);
                    publishable = true;
                } else {
                    publishable = false;
                    publishView.setEnabled(false);
                    publishView.setTextColor(getResources().getColor(R.color.text_color_9B));
                    publishView.setBackgroundColor(getResources().getColor(R.color.gray_white));
                }
            }
        });

        postContentView = (PostContentView) findViewById(R.id.posted_group_widget);
        postContentView.setShowFunction(1);
        postContentView.setResultCallBack(this);

        RecyclerView pic_list = (RecyclerView) findViewById(R.id.recyclerView);
        // Three columns with 6 dp spacing; picList starts with only the add-icon entry, so the
        // grid first shows just that.
        pic_list.setLayoutManager(new GridLayoutManager(this, 3));
        pic_list.addItemDecoration(new SpaceItemDecoration(3, DensityUtil.dp2px(MainApplication.getContext(), 6.0f), false));
        pic_list.setItemAnimator(new DefaultItemAnimator());

        picList = new ArrayList<>();
        DynamicPicListEntity entity = new DynamicPicListEntity();
        entity.isAddPicIcon = true;
        picList.add(entity);
        picAdapter = new DynamicPicAdapter(picList);
        picAdapter.setOnItemClickListener(new DynamicPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Images sit before the add icon, so pos is also the index into imageUrls; e.g.
                // with two pictures and the icon at 2, a tap at 1 previews imageUrls.get(1).
                if (picList.get(pos).isAddPicIcon) {
                    openPhotoChooser((List<PhotoItem>) null);
                } else {
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    for (DynamicPicListEntity picEntity : picList) {
                        if (!picEntity.isAddPicIcon) {
                            imageUrls.add(picEntity.imagePicPath);
                        }
                    }

                    previewPhotos(imageUrls.get(pos), imageUrls, sizeMap);
                }
            }
        });

        picAdapter.setOnItemDeleteListener(new DynamicPicAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                // After removal an add icon is put back at the end if the last entry is not one,
                // which happens when the grid was full at nine pictures; picPaths drops the same
                // index so it stays aligned with the images.
                picList.remove(position);
                picAdapter.notifyItemRemoved(position);
                if (picList.size() > 0 && !picList.get(picList.size() - 1).isAddPicIcon) {
                    DynamicPicListEntity entity = new DynamicPicListEntity();
                    entity.isAddPicIcon = true;

                    picList.add(entity);
                    picAdapter.notifyItemInserted(picList.size() - 1);
                }

                picPaths.remove(position);
            }
        });
        pic_list.setAdapter(picAdapter);

        // The service is both started and bound, so it keeps running after an unbind;
        // onServiceConnected gives its binder to the presenters already created.
        uploadServiceIntent = new Intent(this, UploadFriendlyFileService.class);
        startService(uploadServiceIntent);
        bindService(uploadServiceIntent, uploadConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 浏览图片大图
     * @param imageUrl 当前点击浏览的图片目录
     * @param imageUrls 图片上传数组
     * @param image_size 图片的大小
     */
    private void previewPhotos(String imageUrl, List<String> imageUrls, Map<String, String> image_size) {
        // Builds one PhotoItem per URL with a thumbnail address from ImageUrlBuilder; each URL
        // needs "w" and "h" entries in sizeMap, which uploadPic writes on each successful upload.
        List<PhotoItem> list = new ArrayList<PhotoItem>();
        int chosenIdx = 0;
        String[] photos = new String[imageUrls.size()];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = imageUrls.get(i);
            // If a URL appears twice, the later index becomes the chosen position.
            if (photos[i].equals(imageUrl)) {
                chosenIdx = i;
            }
            int w = Integer.parseInt(image_size.get("w" + imageUrls.get(i)));
            int h = Integer.parseInt(image_size.get("h" + imageUrls.get(i)));
            PhotoItem item = new PhotoItem();
            item.setPath(photos[i]);
            item.setState(0);
            String imageUrl1 = ImageUrlBuilder.build(this, R.string.comm_cut_img_url, photos[i], w, h, true, AppConfig.getInstance().getAppId(),
                    AppConfig.getInstance().getAppKey(), AppConfig.getInstance().getChannelId(), AppConfig.getInstance().getSId(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getAppKind(),
                    AppConfig.getInstance().getSessionKey(), AppConfig.getInstance().getDeviceId(), AppConfig.getInstance().getPhoneModel(), AppConfig.getInstance().getOsVersion(), AppConfig.getInstance().getAppVersion(),
                    Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
            item.setThumbnailUrl(imageUrl1);
            list.add(item);
        }

        Intent intent = new Intent();
        intent.setClass(this, PhotosPreviewActivity.class);
        // The preview opens with the item list, the index of the tapped picture and the save path.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", "preview_photos_action");
        intent.putExtra("photos_data", (Serializable) list);
        intent.putExtra("chosen_position", chosenIdx);
        intent.putExtra("save_photos_path", FileUtils.getPhotoSavePath());
        startActivity(intent);
    }

    /**
     * 发布动态
     */
    final void publishDynamic() {
        loadingDialog.show("正在发布动态中...");
        String content = richEditView.getCurFousEditText().getText().toString();
        // Sends the text of the current edit box and the URLs of the uploaded pictures, in upload
        // order. The literal "1" is passed as the type, then the pictures' sizes as one JSON object.
        ApiClient.getPostService().addDynamic(AppConfig.getInstance().getUid(), content, picPaths, "1", new org.json.JSONObject(sizeMap).toString())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<BaseApi>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "动态发布失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseApi baseApi) {
                        // The error path dismisses the loading dialog and shows a failure message.
                        loadingDialog.dismiss();
                        if (baseApi != null && baseApi.getRet_code() == 0) {
                            Toast.makeText(getApplicationContext(), "动态发布成功", Toast.LENGTH_SHORT).show();
                            // The page closes only on ret_code 0; otherwise it stays open with the
                            // text and pictures kept for another try.
                            finish();
                        } else {
                            String toastMsg = (baseApi == null) ? "动态发布失败" : baseApi.getRet_msg();
                            Toast.makeText(getApplicationContext(), toastMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }

    @Override
    protected void initData() {
    }

    private InputMethodManager inputMethodManager;
    RichSrcollVIew richEditView;
    PostContentView postContentView;
    DynamicPicAdapter picAdapter;
    /**
     * Grid entries: uploaded pictures in upload order, followed by the add-icon entry while fewer
     * than nine are shown.
     */
    List<DynamicPicListEntity> picList;
    TextView publishView;
    TextView cancelView;
    LoadingDialog loadingDialog;
    boolean publishable = true;
    private UploadPicPresenter uploadPresenter;

    private Map<String, UploadPicPresenter> presenterMap = new HashMap<String, UploadPicPresenter>();

    /**
     * Uploaded picture URLs, aligned index for index with the images in picList.
     */
    List<String> picPaths = new ArrayList<String>();
    List<String> uploadedUrls = new ArrayList<String>();
    /**
     * Width and height of each uploaded URL as strings, keyed "w"+url and "h"+url.
     */
    Map<String, String> sizeMap = new HashMap<String, String>();

    /**
     * 解析照片路径
     *
     * @param imagePath 当前照片传入的路径
     * @return 只含图片宽高的解码参数
     */
    public BitmapFactory.Options readImageBounds(String imagePath) {
        // inJustDecodeBounds makes decodeFile read only the header, so no bitmap is allocated and
        // only outWidth and outHeight are filled in the returned options.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);
        return opts;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one openPhotoChooser uses; a chosen batch comes back with result
        // code 99.
        switch (requestCode) {
            case 2:
                if (resultCode == 99 && data != null) { //返回选择的图片
                    final List<PhotoItem> items = (List<PhotoItem>) data.getSerializableExtra("chosen_photos_data");
                    if (items != null && items.size() > 0) {
                        //***********  直接将照片上传至服务器  ***********
                        int size = items.size();

                        // One loading dialog covers the whole batch; the upload callbacks in
                        // uploadPic dismiss it.
                        loadingDialog.show("正在上传图片中...");

                        for (int i = 0; i < size; i++) {
                            // Each picture is handed over by its local path; the order in which
                            // uploads finish sets the order in picPaths.
                            uploadPic(items.get(i).getPath(), items.size());
                        }

                    } else {
                        Toast.makeText(this, getString(R.string.oc_post_add_picture_toast), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param present      当前上传的当前图片名称
     * @param itemSize     相册中选中的图片总数
     */
    private void uploadPic(String present, final int itemSize) {
        if (TextUtils.isEmpty(present)) { //如果为空，直接返回
            return;
        }

        // Estimates the heap still free as max minus total plus free, e.g. max 256 MB, total 100
        // MB, free 20 MB gives 176 MB; below 2 MB (2,097,152 bytes) the picture is skipped with a
        // toast.
        long freeMemory = (long) (int) Runtime.getRuntime().maxMemory() -
                (int) Runtime.getRuntime().totalMemory() +
                (int) Runtime.getRuntime().freeMemory();
        if (freeMemory < 1024 * 1024 * 2 * 1.0) { //可用内存不足2M时直接提示
            Toast.makeText(this, R.string.xn_no_memory, Toast.LENGTH_SHORT).show();
        } else {
            uploadPresenter = new UploadPicPresenter(this, new UploadPicPresenter.OnUploadListener() {
                @Override
                public void uploadResult(boolean state, String picPath, String msg, String url) {
                    if (state) { //存入上传成功的图片
                        picPaths.add(url);
                        // On success msg holds the size as width x height, e.g. "1080x1920" stores
                        // "1080" under "w"+url and "1920" under "h"+url; previewPhotos and the
                        // publish request read these entries.
                        sizeMap.put("w" + url, msg.split("x")[0]);
                        sizeMap.put("h" + url, msg.split("x")[1]);

                        // The finished picture goes in before the add icon, in upload order, so the
                        // images in picList line up with picPaths. At 9 pictures the add icon is
                        // removed, so the grid does not go past 9.
                        int imageCount = picPaths.size();
                        DynamicPicListEntity picEntity = new DynamicPicListEntity(picPath);
                        picEntity.imagePicPath = url;
                        picEntity.isUploadPic = true;
                        picList.add(imageCount - 1, picEntity);
                        picAdapter.notifyItemInserted(imageCount - 1);
                        if (imageCount == 9) {
                            // Worked case: with eight pictures and the icon, the ninth upload
                            // makes imageCount 9 and is inserted at 8; the icon, now at index 9,
                            // is removed, and after the removal picList.size() is 9, the icon's
                            // old index.
                            picList.remove(picList.size() - 1);
                            picAdapter.notifyItemRemoved(picList.size());
                        }

                        if (uploadPresenter != null) {
                            uploadPresenter = null;
                        }
                        loadingDialog.dismiss();
                    } else {
                        // A failed upload dismisses the dialog and shows the uploader's message,
                        // or a default when that is empty; nothing is added to the lists.
                        loadingDialog.dismiss();
                        Toast.makeText(getApplicationContext(), TextUtils.isEmpty(msg) ? "图片上传失败" : msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Kept by local path so onServiceConnected can give the binder to presenters created
            // before the service connected.
            presenterMap.put(present, uploadPresenter);

            // The upload key is post_ followed by the hash code of the MD5 string of the path.
            uploadPresenter.upload(present, "post_" + Md5Util.encode(present).hashCode(), true, 0, false);
        }

    }

    /**
     * These callbacks do nothing here; picture handling runs through the grid and uploadPic
     * instead.
     */
    @Override
    public void onFileReady(File uploadFile, String md5Key) {
    }

    @Override
    public void onUploadDone(String responseMsg, String localPath, long uid) {

    }

    @Override
    public void onPicAdded() {

    }

    @Override
    public void onPicRemoved() {

    }

    @Override
    public void onStateChanged(boolean hasContent) {
    }

    @Override
    public void onContentChanged() {
    }

    @Override
    public void onEmojiClick(int resId) {
        CommEditText commEditText = (CommEditText) richEditView.getCurFousEditText();
        // The delete drawable removes an emoji from the editor; any other drawable is mapped to
        // its emoji name and inserted, and an id with no name is ignored.
        if (resId == R.drawable.del_emoji) {
            commEditText.deleteEmoji();
        } else {
            String tag = EmojiManager.INSTANCE.emojiParser.getEmojiName(resId);
            if (!TextUtils.isEmpty(tag)) {
                commEditText.insertEmoji(tag);
            }

        }
    }

    @Override
    public void onAddImage() {
        openPhotoChooser((List<PhotoItem>) null);
    }

    @Override
    public void onContentClick(EditViewItem item) {
        // Only a tap on a text item hides the panel; other item types are left alone.
        switch ((EditViewItem.ViewType) item.getViewType()) {
            case CONTENT:
                postContentView.hidePanel();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back is consumed on key down and sent to the exit confirmation, so the page does not
        // close before the user confirms.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    final void confirmExit() {
        // Exit cancels uploads in progress and closes the page; the cancel button's listener adds
        // nothing.
        DialogHelper.showConfirmDialog(this, R.string.exit_editor, R.string.exit, R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelUpload();
                PublishDynamicActivity.this.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * 选择图片
     *
     * @param list
     */
    public void openPhotoChooser(List<PhotoItem> list) {
        // Passing no fragment makes the activity itself receive the result, under request code 2
        // and with the full remaining allowance.
        openPhotoChooser(list, null);
    }

    private Intent uploadServiceIntent;
    ServiceConnection uploadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stores the binder and gives it to each presenter recorded in presenterMap, so their
            // uploads can go through the service.
            UploadFriendlyFileService.UploadBinder binder = (UploadFriendlyFileService.UploadBinder) service;
            uploadService = binder;
            for (String key : presenterMap.keySet()) {

                UploadPicPresenter picPresenter = presenterMap.get(key);
                picPresenter.setUploadBinder(uploadService);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so that cancelUpload does not try to stop the service after the connection
            // is lost.
            uploadService = null;
        }
    };

    UploadFriendlyFileService.UploadBinder uploadService;
    int currentIndex = 0;

    @Override
    protected void onDestroy() {
        // Temporary images are deleted before super.onDestroy; unbindService is wrapped because it
        // throws when the connection is not bound.
        FileCleaner.deleteDir(FileUtils.getTempImageDir().getPath());
        super.onDestroy();
        try {
            unbindService(uploadConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void cancelUpload() {
        // Without a connected binder nothing is stopped; otherwise noop is called on the binder
        // before the service is stopped.
        if (uploadService != null) {
            uploadService.noop();
            try {
                stopService(uploadServiceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 选择图片
     *
     * @param list
     * @param fragment
     */
    public void openPhotoChooser(List<PhotoItem> list, Fragment fragment) {
        Intent intent = new Intent();
        intent.setClass(this, AddPhotosActivity.class);
        // SINGLE_TOP reuses an AddPhotosActivity already at the top of the stack instead of
        // opening another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (list != null) {
            intent.putExtra("chosen_photos_data", (Serializable) list);
        }
        if (richEditView != null) {
            intent.putExtra("have_add_image_count", richEditView.getImageCount());
        }
        if (fragment == null) {
            // The allowance is nine minus the pictures already uploaded, e.g. 4 uploaded leaves 5;
            // when a fragment asks, a fixed 3 is allowed and that fragment receives the result.
            intent.putExtra("can_add_image_count", 9 - picPaths.size());
            startActivityForResult(intent, 2);
        } else {
            intent.putExtra("can_add_image_count", 3);
            fragment.startActivityForResult(intent, 2);
        }
    }
}
