/*
 * Collects a commodity's title, price, quantity and pictures as the first screen of publishing it.
 * initViews reads the commodity from the launching intent, wires the listeners, and seeds the
 * picture grid with an upload marker and an add-picture icon. Photos picked in AddPhotosActivity
 * come back through onActivityResult, and each chosen path is uploaded by its own
 * UploadPicPresenter, which is kept in uploadPresenterMap under that path. selectPhotos reads
 * picIds, and openPreview reads imageSizes. The screen listens on EventBus and closes when a
 * "publish_successful" SingleValue arrives.
 */
package com.eltevio.xiaonei.explore.version;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.DynamicPicListEntity;
import com.eltevio.dgc.entity.api.ExploreHallServiceListApi;
import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.photoselector.PhotosPreviewActivity;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.explore.version.adapter.PublishPicAdapter;
import com.eltevio.xiaonei.explore.version.model.SingleValue;
import com.waychel.tools.util.SystemBarTint;

import selnotia.util.DensityUtil;
import selnotia.util.Md5Util;
import selnotia.zhuanlingqian.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExplorePublishCommodityInfoActivity extends BaseFragmentActivity {

    private ImageView backButton;
    private TextView publishButton;
    private GridView picGridView;
    EditText titleEdit;
    EditText priceEdit;
    EditText numEdit;

    List<DynamicPicListEntity> picList;
    PublishPicAdapter picAdapter;
    DynamicPicListEntity addPicEntity;
    DynamicPicListEntity uploadPicEntity;

    LoadingDialog loadingDialog;
    private UploadPicPresenter uploadPresenter;

    /**
     * Parcelable read from the "commodity" intent extra in initViews; it is null when the launcher
     * did not supply it.
     */
    ExploreHallServiceListApi.ExploreHallServiceEntity commodity;

    boolean isFirstPic = true;
    int picCount = 0;
    /**
     * One presenter per source path; uploading the same path again replaces its earlier entry,
     * because HashMap.put overwrites.
     */
    private Map<String, UploadPicPresenter> uploadPresenterMap = new HashMap<>();
    /**
     * The initial capacity of 10 sets no limit. selectPhotos lets the picker add 9 minus this
     * size, so 3 ids leave room for 6 more.
     */
    List<String> picIds = new ArrayList<>(10);
    List<String> picPaths = new ArrayList<>(10);
    /**
     * Keys are "w" or "h" followed by an image id, so width and height of one image share an id
     * but stay apart.
     */
    Map<String, String> imageSizes = new HashMap<>();
    @Override
    protected void setupContentView() {
        setContentView(R.layout.activity_explore_publish_commodity_info);
        // Bar tinting runs only on API 19 and above; older devices keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 主题设置
            SystemBarTint barConfig = new SystemBarTint(this);
            barConfig.setStatusBarTintEnabled(true);
            barConfig.setNavigationBarTintEnabled(true);
            // Uses the title colour when the light status bar can be applied, otherwise black.
            if (ThemeUtils.applyLightStatusBar(this, true)) {
                barConfig.setTintResource(R.color.xn_title_bg_color);
            } else {
                barConfig.setTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        commodity = getIntent().getParcelableExtra("commodity");
        loadingDialog = new LoadingDialog(this);

        backButton = (ImageView) findViewById(R.id.iv_activity_explore_publish_commodity_info_back);
        backButton.setOnClickListener(new InfoCloseClickListener(this));

        publishButton = (TextView) findViewById(R.id.tv_activity_explore_publish_commodity_info_next);
        publishButton.setOnClickListener(new InfoNextClickListener(this));

        picGridView = (GridView)findViewById(R.id.gv_activity_explore_publish_commodity_info);

        titleEdit = (EditText) findViewById(R.id.et_activity_explore_publish_commodity_info_title);
        priceEdit = (EditText) findViewById(R.id.et_activity_explore_publish_commodity_info_price);
        priceEdit.addTextChangedListener(new PriceTextWatcher(this));
        numEdit = (EditText) findViewById(R.id.et_activity_explore_publish_commodity_info_num);

        // Order matters: the upload marker goes first and the add icon second, so a fresh grid
        // shows exactly these two cells.
        picList = new ArrayList<>();
        addPicEntity = new DynamicPicListEntity();
        addPicEntity.isAddPicIcon = true;
        uploadPicEntity = new DynamicPicListEntity();
        uploadPicEntity.isUploadPic = true;
        picList.add(uploadPicEntity);
        picList.add(addPicEntity);
        picAdapter = new PublishPicAdapter(picList);
        picGridView.setAdapter(picAdapter);
        picGridView.setOnItemClickListener(new PicItemClickListener(this));
        picAdapter.setRemoveCallback(new PicRemoveCallback(this));

        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Runs after the adapter is set, so the column count matches the two seeded entries.
        setupGridLayout();
    }

    /**
     * Lays the grid out as a single row: its width is (image width + spacing) times the entry
     * count, and there is one column per entry. For example, 315 px images with 30 px spacing and
     * two entries give 690 px. The width follows picList only as of the last call, so it must run
     * again whenever the list changes size.
     */
    final void setupGridLayout(){
        int imageWidth = DensityUtil.dip2px(this, 105);
        int horizontalSpacing = DensityUtil.dip2px(this, 10);
        int gridLayoutWidth = (imageWidth + horizontalSpacing) * picList.size();
        LinearLayout.LayoutParams pgvParams = new LinearLayout.LayoutParams(
                gridLayoutWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        picGridView.setLayoutParams(pgvParams);
        picGridView.setColumnWidth(imageWidth);
        picGridView.setHorizontalSpacing(horizontalSpacing);
        // NO_STRETCH keeps each column exactly imageWidth wide, so the computed total width fits
        // the columns.
        picGridView.setStretchMode(GridView.NO_STRETCH);
        picGridView.setNumColumns(picList.size());
    }

    private void uploadPic(String path, int totalPic) {
        // TextUtils.isEmpty also covers null, so a missing path is skipped without any message.
        if (!TextUtils.isEmpty(path)) {
            // Skip the upload when less than 2 MB of heap is left
            long totalMemory = (int) Runtime.getRuntime().maxMemory() - (int) Runtime.getRuntime().totalMemory() + (int) Runtime.getRuntime().freeMemory();
            if (totalMemory < 2 * 1024 * 1024) {
                Toast.makeText(ExplorePublishCommodityInfoActivity.this, R.string.xn_no_memory, Toast.LENGTH_SHORT).show();
            } else {
                // The field only ever holds the latest presenter; the map keeps all of them alive.
                uploadPresenter = new UploadPicPresenter(ExplorePublishCommodityInfoActivity.this, new PicUploadCallback(this, totalPic));
                uploadPresenterMap.put(path, uploadPresenter);
                // The remote name comes from the path's MD5 hash code, so the same path always
                // produces the same name.
                uploadPresenter.upload(path, "post_" + Md5Util.md5(path).hashCode(), true, 0, false);
            }
        }
    }

    /**
     * Builds one PhotoItem per path and opens the viewer at the last index whose path equals the
     * given path, or at 0 if none matches. Every path needs both "w" and "h" entries in
     * imageSizes. A missing entry is null, and Integer.parseInt throws NumberFormatException on
     * null.
     */
    final void openPreview(String path, List<String> paths, Map<String, String> imageSizes){
        List<PhotoItem> photos = new ArrayList<>();
        int chosenPosition = 0;
        String[] urlArray = new String[paths.size()];
        for (int i = 0; i < urlArray.length; i++) {
            urlArray[i] = paths.get(i);
            if (urlArray[i].equals(path)) {
                chosenPosition = i;
            }
            int w = Integer.parseInt(imageSizes.get("w" + paths.get(i)));
            int h = Integer.parseInt(imageSizes.get("h" + paths.get(i)));
            PhotoItem photo = new PhotoItem();
            photo.setPath(urlArray[i]);
            photo.setType(0);
            photo.setUrl(ImageUrlBuilder.build(this, R.string.comm_cut_img_url, urlArray[i], w, h, true, UserHelper.AppConfig.getInstance().getUid(), UserHelper.AppConfig.getInstance().getSessionId(),
                    UserHelper.AppConfig.getInstance().getDeviceId(), UserHelper.AppConfig.getInstance().getChannel(), UserHelper.AppConfig.getInstance().getAccountId(), UserHelper.AppConfig.getInstance().getAppKind(),
                    UserHelper.AppConfig.getInstance().getClientVersion(), UserHelper.AppConfig.getInstance().getPlatform(), UserHelper.AppConfig.getInstance().getLatitude(),
                    UserHelper.AppConfig.getInstance().getLongitude(), UserHelper.AppConfig.getInstance().getLocation(), Constants.XQ_INNER_VER, "example_app"));

            photos.add(photo);
        }
        Intent intent = new Intent();
        intent.setClass(this, PhotosPreviewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK starts the preview in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", "preview_photos_action");
        intent.putExtra("photos_data", (Serializable) photos);
        intent.putExtra("chosen_position", chosenPosition);
        intent.putExtra("save_photos_path", FileUtils.getPhotoSavePath());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from selectPhotos. Only result code 99 with data is handled;
        // cancels and any other result are ignored.
        if (requestCode == 2 && resultCode == 99 && data != null) {
            List chosenPhotos = (List<PhotoItem>) data.getSerializableExtra("chosen_photos_data");
            if (chosenPhotos != null && chosenPhotos.size() > 0) {
                int size = chosenPhotos.size();
                // The dialog is shown once for the whole batch, not once per picture.
                loadingDialog.show("正在上传图片中...");
                for (int i = 0; i < size; i++) {
                    // Every upload gets the same batch size; three chosen photos each pass 3.
                    uploadPic(((PhotoItem) chosenPhotos.get(i)).getPath(), chosenPhotos.size());
                }
            } else {
                // An empty or missing selection only shows the add-picture prompt.
                Toast.makeText(ExplorePublishCommodityInfoActivity.this, getString(R.string.oc_post_add_picture_toast), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the photo picker; the result comes back through onActivityResult with request code 2.
     */
    public void selectPhotos(List<PhotoItem> photoItems) {
        selectPhotos(photoItems, null);
    }

    /**
     * Without a fragment, the activity starts the picker and allows 9 minus the pictures already
     * recorded. With a fragment, the fragment starts the picker with a fixed allowance of 3, so
     * the result reaches the fragment's onActivityResult.
     */
    public void selectPhotos(List<PhotoItem> photoItems, Fragment f) {
        Intent intent = new Intent();
        intent.setClass(ExplorePublishCommodityInfoActivity.this, AddPhotosActivity.class);
        // REORDER_TO_FRONT brings an existing picker instance forward instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (photoItems != null) {
            intent.putExtra("chosen_photos_data", (Serializable) photoItems);
        }
        if (f == null) {
            intent.putExtra("can_add_image_count", (9 - picIds.size()));
            startActivityForResult(intent, 2);
        } else {
            intent.putExtra("can_add_image_count", (3));
            f.startActivityForResult(intent, 2);
        }
    }

    /**
     * With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
     * outHeight. If decoding fails, both are -1.
     */
    public BitmapFactory.Options readImageSize(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return options;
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
    public void onEventMainThread(SingleValue singleValue){
        switch (singleValue.getValue()){
            case "publish_successful":
                finish();
                break;
        }
    }
}
