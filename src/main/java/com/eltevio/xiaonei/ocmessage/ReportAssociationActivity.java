/*
 * Collects a report against a community, or against the app itself when not opened from a
 * recommendation. The user picks exactly one reason from three radio groups, writes an explanation
 * and can attach pictures. Pictures chosen in the photo selector come back in onActivityResult,
 * and each is uploaded by its own UploadPicPresenter. submitReport joins the ids held in picIds
 * and sends them with the reason and text through the API service. reportType stays 0 until a
 * reason is checked, and submitReport sends nothing while it is 0.
 */
package com.eltevio.xiaonei.ocmessage;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.DynamicPicListEntity;
import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.photoselector.PhotosPreviewActivity;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.ThemeUtils;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.ShapeImageView;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.reward.task.adapter.DynamicPicAdapter;
import com.waychel.tools.log.Logger;
import com.waychel.tools.util.SystemBarTint;

import selnotia.util.Md5Util;
import selnotia.zhuanlingqian.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportAssociationActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup rgReportType1, rgReportType2, rgReportType3;
    private ImageView backButton;
    private ShapeImageView iconView;
    private TextView nameView;
    private TextView idView;

    private TextView submitView;
    private EditText explainEdit;

    private String reportName;
    private String reportIcon;
    private String reportId;
    private String shequnAppKind;
    private boolean fromRecommend;
    /**
     * Set while onCheckedChanged clears the other two groups, so the callbacks those clears
     * trigger are ignored.
     */
    private Boolean checkingChange = false;

    DynamicPicAdapter picAdapter;
    /**
     * Backs the picture grid; initViews seeds it with the single addPicEntry placeholder flagged
     * isAddPicIcon.
     */
    List<DynamicPicListEntity> picList;
    DynamicPicListEntity addPicEntry;

    boolean uploadEnabled = true;
    LoadingDialog loadingDialog;
    int picIndex = 0;
    private UploadPicPresenter uploadPresenter;
    /**
     * One presenter per uploaded path, keyed by the path; uploading the same path again replaces
     * its entry, and uploadPresenter above holds the most recently created one.
     */
    private Map<String, UploadPicPresenter> uploadPresenters = new HashMap<>();
    /**
     * Uploaded picture ids, joined in this order by submitReport; its size also limits how many
     * more pictures the selector may add (9 minus the size).
     */
    List<String> picIds = new ArrayList<String>(10);
    List<String> picPaths = new ArrayList<String>(10);
    Map<String, String> picSizes = new HashMap<String, String>();

    /**
     * 0 means no reason chosen; onCheckedChanged sets 1 to 6 from the checked button.
     */
    private int reportType = 0;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_report_association);
        // Bar tinting is applied only on KitKat and later; the tint is the title colour when a
        // light status bar could be applied, otherwise black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 激活状态栏
            SystemBarTint tintManager = new SystemBarTint(this);
            tintManager.setStatusBarTintEnabled(true);
            // 激活导航栏
            tintManager.setNavigationBarTintEnabled(true);

            if (ThemeUtils.applyLightStatusBar(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
    }

    @Override
    protected void initViews() {
        // Any extra may be absent; the strings are then null and fromRecommend is false.
        reportName = getIntent().getStringExtra("report_name");
        reportIcon = getIntent().getStringExtra("report_icon");
        reportId = getIntent().getStringExtra("report_id");
        shequnAppKind = getIntent().getStringExtra("shequn_app_kind");
        fromRecommend = getIntent().getBooleanExtra("from_recommend", false);

        loadingDialog = new LoadingDialog(this);

        rgReportType1 = (RadioGroup) findViewById(R.id.rg_report_association_1);
        rgReportType2 = (RadioGroup) findViewById(R.id.rg_report_association_2);
        rgReportType3 = (RadioGroup) findViewById(R.id.rg_report_association_3);
        rgReportType1.setOnCheckedChangeListener(this);
        rgReportType2.setOnCheckedChangeListener(this);
        rgReportType3.setOnCheckedChangeListener(this);

        GridView gvReportPicList = (GridView) findViewById(R.id.gv_pic_list);
        picList = new ArrayList<>();
        addPicEntry = new DynamicPicListEntity();
        addPicEntry.isAddPicIcon = true;
        picList.add(addPicEntry);
        picAdapter = new DynamicPicAdapter(picList);
        gvReportPicList.setAdapter(picAdapter);
        gvReportPicList.setOnItemClickListener(new PicItemClickListener(this));
        picAdapter.setOnPicDeleteListener(new PicRemoveListener(this));

        backButton = (ImageView) findViewById(R.id.iv_report_association_back);
        backButton.setOnClickListener(new ReportCloseListener(this));

        iconView = (ShapeImageView) findViewById(R.id.siv_report_association_icon);
        nameView = (TextView) findViewById(R.id.tv_report_association_name);
        idView = (TextView) findViewById(R.id.tv_report_association_id);

        // From a recommendation the header shows the reported item's icon, name and id from the
        // intent and keeps the intent's app kind. Otherwise it shows the current app's own icon,
        // name and id, and replaces shequnAppKind with the app's kind, so the intent value is not
        // used.
        if (fromRecommend) {
            ImageLoader.loadImage(this, ImageUrlBuilder.build(this, R.string.comm_cut_img_url, reportIcon,
                    AppConfig.getInstance().getAppId(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getChannel(), AppConfig.getInstance().getAppKind(), AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(),
                    AppConfig.getInstance().getVersionCode(), AppConfig.getInstance().getVersionName(), AppConfig.getInstance().getPlatform(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian"), iconView);
            nameView.setText(reportName);
            idView.setText("ID:" + reportId);
        } else {
            ImageLoader.loadImage(this, ImageUrlBuilder.build(this, R.string.comm_cut_img_url,
                    AppConfig.getInstance().getString("app_icon"), AppConfig.getInstance().getAppId(),
                    AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getChannel(), AppConfig.getInstance().getAppKind(),
                    AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getVersionCode(),
                    AppConfig.getInstance().getVersionName(), AppConfig.getInstance().getPlatform(), Constants.XQ_INNER_VER,
                    "selnotia_zhuanlingqian"), iconView);
            nameView.setText(AppConfig.getInstance().getAppName());
            idView.setText("ID:" + AppConfig.getInstance().getAppId());
            shequnAppKind = AppConfig.getInstance().getAppKind();
        }

        explainEdit = (EditText) findViewById(R.id.et_report_association_explain);

        submitView = (TextView) findViewById(R.id.tv_report_association_submit);
        submitView.setOnClickListener(new ReportSubmitListener(this));
    }

    /**
     * Validates in order: a reason must be chosen, then the trimmed explanation must be non-empty;
     * each failure shows a toast and sends nothing.
     */
    final void submitReport() {
        if (reportType == 0) {
            showToast("必须选择举报类型！");
        } else {
            String content = explainEdit.getText().toString().trim();

            if (TextUtils.isEmpty(content)) {
                showToast("举报内容不能为空!");
            } else {
                String img = "";

                // Joins the ids with commas and no trailing comma, e.g. [a, b, c] gives "a,b,c";
                // with no pictures img stays the empty string.
                for (int i = 0; i < picIds.size(); i++) {
                    if (i == picIds.size() - 1) {
                        img += picIds.get(i);
                    } else {
                        img += picIds.get(i) + ",";
                    }
                }

                Logger.debug("reportShequn=="+"content=="+content+"==report_type=="+reportType+"==img=="+img);

                // The result goes to ReportSubscriber, which is given this activity; the request
                // is composed with the RxSchedulers schedulers and with bindToLifecycle.
                ApiClient.getApiService()
                        .reportShequn(reportType, content, img, shequnAppKind)
                        .compose(RxSchedulers.applySchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(new ReportSubscriber(this));
            }
        }
    }

    /**
     * Opens the full-screen preview over every picture in paths, starting at path. If path is not
     * in the list the preview starts at 0, and if it appears twice the last position wins. sizeMap
     * must hold entries keyed "w"+path and "h"+path for each path, because Integer.parseInt throws
     * on a missing or non-numeric value.
     */
    final void previewPhotos(String path, List<String> paths, Map<String, String> sizeMap) {
        List<PhotoItem> previewPics = new ArrayList<>();
        String[] strData = new String[paths.size()];
        int currentIndex = 0;

        for (int i = 0; i < strData.length; i++) {
            strData[i] = paths.get(i);

            if (strData[i].equals(path)) {
                currentIndex = i;
            }

            int w = Integer.parseInt(sizeMap.get("w" + paths.get(i)));
            int h = Integer.parseInt(sizeMap.get("h" + paths.get(i)));

            PhotoItem item = new PhotoItem();
            item.setPath(strData[i]);
            item.setType(0);
            // Each item's URL is built from the comm_cut_img_url template with the picture's
            // stored width and height plus the current values from AppConfig.
            item.setUrl(ImageUrlBuilder.build(this, R.string.comm_cut_img_url, strData[i],
                    w, h, true, AppConfig.getInstance().getAppId(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getChannel(), AppConfig.getInstance().getAppKind(),
                    AppConfig.getInstance().getLatitude(), AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getVersionCode(),
                    AppConfig.getInstance().getVersionName(), AppConfig.getInstance().getPlatform(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian"));
            previewPics.add(item);
        }

        Intent it = new Intent();
        it.setClass(this, PhotosPreviewActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("from", "preview_photos_action");
        it.putExtra("photos_data", (Serializable) previewPics);
        it.putExtra("chosen_position", currentIndex);
        it.putExtra("save_photos_path", FileUtils.getPhotoSavePath());
        startActivity(it);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // clearCheck on a group that had a checked button fires this listener again with checkedId
        // -1. The -1 test and checkingChange keep those calls from clearing further groups or
        // changing reportType.
        if (group != null && checkedId > -1) {
            if (!checkingChange) {
                // Only one reason may be checked across the three groups, so checking one clears
                // the other two.
                if (group == rgReportType1) {
                    checkingChange = true;
                    rgReportType2.clearCheck();
                    rgReportType3.clearCheck();
                    checkingChange = false;
                } else if (group == rgReportType2) {
                    checkingChange = true;
                    rgReportType1.clearCheck();
                    rgReportType3.clearCheck();
                    checkingChange = false;
                } else if (group == rgReportType3) {
                    checkingChange = true;
                    rgReportType1.clearCheck();
                    rgReportType2.clearCheck();
                    checkingChange = false;
                }

                // Maps the checked button to the reason code passed to reportShequn, e.g. the
                // swindle button gives 2; an id not listed leaves reportType unchanged.
                switch (checkedId) {
                    case R.id.rb_report_association_sex:
                        reportType = 1;
                        break;
                    case R.id.rb_report_association_swindle:
                        reportType = 2;
                        break;
                    case R.id.rb_report_association_tort:
                        reportType = 3;
                        break;
                    case R.id.rb_report_association_crime:
                        reportType = 4;
                        break;
                    case R.id.rb_report_association_fake_msg:
                        reportType = 5;
                        break;
                    case R.id.rb_report_association_other:
                        reportType = 6;
                        break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one openPhotoSelectorFor uses, and 99 is the result code accepted
        // from the selector; any other combination is ignored.
        if (requestCode == 2 && resultCode == 99 && data != null) {// Add Photos Activity
            List<PhotoItem> list = (List<PhotoItem>) data.getSerializableExtra("chosen_photos_data");

            if (list != null && list.size() > 0) {
                int size = list.size();
                // One loading dialog covers the whole batch; every chosen picture gets its own
                // upload, and each is told the batch size.
                loadingDialog.show("正在上传图片中...");

                for (int k = 0; k < size; k++) {
                    uploadPic(list.get(k).getPath(), list.size());
                }
            } else {
                Toast.makeText(this, getString(R.string.oc_post_add_picture_toast), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void uploadPic(String path, int total) {
        if (!TextUtils.isEmpty(path)) {
            long freeMemory = 0;
            // Obtainable heap is the room the heap may still grow (max minus total) plus what is
            // free now. For example, max 256 MB, total 100 MB and free 20 MB give 176 MB. Below 2
            // MB this path is skipped with a toast, while the other paths in the batch are still
            // tried.
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            int totalMemory = (int) Runtime.getRuntime().totalMemory();
            int unusedMemory = (int) Runtime.getRuntime().freeMemory();
            freeMemory = (long) maxMemory - totalMemory + unusedMemory;

            // refuse the upload when less than 2 MB of heap is left
            if (freeMemory < 2 * 1024 * 1024) {
                Toast.makeText(this, R.string.xn_no_memory, Toast.LENGTH_SHORT).show();
            } else {
                uploadPresenter = new UploadPicPresenter(this, new PicUploadListener(this, total));
                uploadPresenters.put(path, uploadPresenter);
                // The upload name is "post_" plus the hash code of the path's MD5 string, so the
                // same path always gives the same name; the hash may be negative, giving names
                // like post_-12345.
                uploadPresenter.upload(path, "post_" + Md5Util.md5(path).hashCode(), true, 0, false);
            }
        }
    }

    /**
     * Opens the selector with this activity, not a fragment, receiving the result.
     */
    public void openPhotoSelector(List<PhotoItem> list) {
        openPhotoSelectorFor(list, null);
    }

    /**
     * When list is given, its photos are passed as already chosen. Without a fragment the activity
     * receives the result and may add 9 minus the pictures already uploaded, e.g. 4 uploaded
     * leaves 5. With a fragment the limit is fixed at 3, and the fragment starts the request.
     */
    public void openPhotoSelectorFor(List<PhotoItem> list, Fragment frg) {
        Intent it = new Intent();
        it.setClass(this, AddPhotosActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (list != null) {
            it.putExtra("chosen_photos_data", (Serializable) list);
        }

        if (frg == null) {
            it.putExtra("can_add_image_count", 9 - picIds.size());
            startActivityForResult(it, 2);
        } else {
            it.putExtra("can_add_image_count", 3);
            frg.startActivityForResult(it, 2);
        }
    }

    /**
     * With inJustDecodeBounds set, decodeFile reads only the image header: it returns no bitmap
     * and fills outWidth, outHeight and outMimeType on the returned options, with outWidth and
     * outHeight left at -1 if the file cannot be decoded.
     */
    public BitmapFactory.Options decodeBounds(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return options;
    }
}
