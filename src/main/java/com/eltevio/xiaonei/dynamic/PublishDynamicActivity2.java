/*
 * Screen for composing a dynamic: text in a rich editor plus pictures in a grid whose last cell is
 * an add icon. Chosen pictures are named, measured and handed to the bound upload service as soon
 * as the picker returns, so publishing sends only their names and a JSON map of sizes. picPaths,
 * picNames and picEntities grow together in the same order, and the add icon leaves the grid at
 * nine pictures. The publish button stays disabled while both the trimmed text and the picture
 * list are empty; the service is bound in initViews and unbound in onDestroy.
 */
package com.eltevio.xiaonei.dynamic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.TextView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.adapter.PicGridAdapter;
import com.eltevio.dgc.entity.DynamicPicListEntity;
import com.eltevio.dgc.photoselector.AddPhotosActivity;
import com.eltevio.dgc.photoselector.PhotoItem;
import com.eltevio.dgc.photoselector.PhotosPreviewActivity;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.custom.LoadingDialog;
import com.eltevio.xiaonei.service.UploadFriendlyFileService;
import com.eltevio.xiaonei.util.FileOpener;
import com.eltevio.xiaonei.widget.content.editview.RichSrcollVIew;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selnotia.zhuanlingqian.R;

/**
 * Publishing a community dynamic: a text and up to nine pictures, which the upload service sends
 * as they are chosen; the dynamic names them by their MD5 and gives their sizes by "w"/"h" + name.
 */
public class PublishDynamicActivity2 extends BaseFragmentActivity {
    /**
     * Set to false once nine pictures are chosen, at the same moment the add icon is removed from
     * the grid.
     */
    boolean addButtonShown = true;
    /**
     * The grid's add-icon entry; it stays last in picEntities, so new pictures are inserted just
     * before it.
     */
    DynamicPicListEntity addEntity;
    TextView countText;
    TextView publishButton;
    RichSrcollVIew editorView;
    KeyboardHelper keyboardHelper;
    LoadingDialog loadingDialog;
    /**
     * Grid entries: the chosen pictures in choice order, then addEntity while fewer than nine are
     * chosen.
     */
    List<DynamicPicListEntity> picEntities = new ArrayList<>();
    /**
     * One name per chosen picture, in choice order; publish sends these, and their count caps the
     * choice at nine.
     */
    List<String> picNames = new ArrayList<>();
    /**
     * Local paths, index-aligned with picNames; uploadPics reads them by position.
     */
    List<String> picPaths = new ArrayList<>();
    /**
     * Sizes keyed "w" + name and "h" + name, each a decimal string; publish sends the whole map as
     * one JSON object.
     */
    Map<String, String> picSizes = new HashMap<>();
    /**
     * Null until UploadServiceConnection receives the binder; onActivityResult starts uploads only
     * once it is set.
     */
    UploadFriendlyFileService.UploadBinder uploadBinder;
    private PicGridAdapter picAdapter;
    /**
     * The same instance is passed to bindService and unbindService, which the pairing requires.
     */
    private final UploadServiceConnection connection = new UploadServiceConnection(this);

    /** Hides the soft keyboard of the editor. */
    class KeyboardHelper {
        /**
         * Uses the editor's window token, so it works only while the editor is attached to a
         * window.
         */
        void hide() {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editorView.getWindowToken(), 0);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_publish_dynamic2);
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        keyboardHelper = new KeyboardHelper();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        countText = (TextView) findViewById(R.id.tv_count);
        publishButton = (TextView) findViewById(R.id.tv_publish);
        publishButton.setOnClickListener(v -> publish());
        // Starts disabled; the text watcher and onActivityResult enable it through
        // updatePublishButton.
        publishButton.setEnabled(false);
        editorView = (RichSrcollVIew) findViewById(R.id.rich_edit);
        editorView.init();
        editorView.getCurFousEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, spaces included, while the button check trims.
                countText.setText(String.valueOf(s.length()));
                updatePublishButton();
            }
        });
        addEntity = new DynamicPicListEntity();
        addEntity.isAddPicIcon = true;
        // The add icon is the first and, at the start, the only grid cell.
        picEntities.add(addEntity);
        picAdapter = new PicGridAdapter(picEntities, new PicDeleteCallback(this));
        GridView grid = (GridView) findViewById(R.id.gv_pics);
        grid.setAdapter(picAdapter);
        grid.setOnItemClickListener(new PicItemClickListener(this));
        // BIND_AUTO_CREATE creates the service if needed; the binder arrives later, through the
        // connection's callback.
        bindService(new Intent(this, UploadFriendlyFileService.class), connection, Context.BIND_AUTO_CREATE);
    }

    void updatePublishButton() {
        // Blank text and no pictures disable the button; one picture with empty text, or any
        // non-blank text, enables it.
        boolean empty = picNames.isEmpty() && editorView.getCurFousEditText().getText().toString().trim().isEmpty();
        publishButton.setEnabled(!empty);
    }

    void choosePics(List<PhotoItem> chosen) {
        Intent intent = new Intent(this, AddPhotosActivity.class);
        if (chosen != null) {
            intent.putExtra("chosen_photos_data", (Serializable) chosen);
        }
        // Tells the picker how many more it may return: with 7 pictures chosen, 2.
        intent.putExtra("can_add_image_count", 9 - picNames.size());
        // Request code 2 is the one onActivityResult accepts.
        startActivityForResult(intent, 2);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2 with result code 99 and data carries photos; a cancel or any other result
        // is ignored.
        if (requestCode != 2 || resultCode != 99 || data == null) {
            return;
        }
        List<PhotoItem> items = (List<PhotoItem>) data.getSerializableExtra("chosen_photos_data");
        // Stops at nine even if the picker returns more: with 7 chosen and 4 returned, only the
        // first two are taken; a null list adds nothing.
        for (int i = 0; items != null && i < items.size() && picNames.size() < 9; i++) {
            String path = items.get(i).getPath();
            picPaths.add(path);
            // The name comes from FileOpener.getFileMd5 for the file, and publish sends it in
            // place of the path.
            String name = FileOpener.getFileMd5(new File(path));
            picNames.add(name);
            picSizes.put("w" + name, decodeBounds(path).outWidth + "");
            picSizes.put("h" + name, decodeBounds(path).outHeight + "");
            // Inserting at size - 1 keeps addEntity last: [a, add] becomes [a, b, add].
            picEntities.add(picEntities.size() - 1, new DynamicPicListEntity(path));
            // Each picture's upload starts here, one call per path, before anything is published.
            if (uploadBinder != null) {
                uploadBinder.startUpload(path);
            }
        }
        // Nine chosen removes the add icon; the loop above never goes past nine.
        if (picNames.size() == 9) {
            addButtonShown = false;
            picEntities.remove(addEntity);
        }
        picAdapter.notifyDataSetChanged();
        updatePublishButton();
    }

    /**
     * inJustDecodeBounds fills only the size fields of the options without decoding the pixels
     * into a bitmap.
     */
    BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /** Shows the chosen pictures, from the tapped one (its name); sizes are kept by "w"/"h" + name. */
    void uploadPics(String current, List<String> names, Map<String, String> sizes) {
        // Builds preview items from picPaths by position, one per name, all of type 0; the preview
        // opens at current's index in names, or -1 if it is not there.
        ArrayList<PhotoItem> items = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            PhotoItem item = new PhotoItem();
            item.setPath(picPaths.get(i));
            item.setType(0);
            items.add(item);
        }
        startActivity(new Intent(this, PhotosPreviewActivity.class).putExtra("from", "preview_photos_action")
                .putExtra("photos_data", items).putExtra("chosen_position", names.indexOf(current)));
    }

    private void publish() {
        // The loading dialog is shown before the request goes out.
        loadingDialog.show("正在发布动态中...");
        // Sends the editor text untrimmed, the picture names, the fixed "1" and the size map as
        // JSON, such as {"w<name>":"640","h<name>":"480"} for one picture.
        ApiClient.getPostService().addDynamic(AppConfig.getInstance().getUid(), editorView.getCurFousEditText().getText().toString(), picNames, "1",
                new org.json.JSONObject(picSizes).toString())
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new PublishDynamicSubscriber(this));
    }

    /**
     * Message-only dialog whose OK button just dismisses it.
     */
    void showVipDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.dynamic_need_vip).setPositiveButton(R.string.dynamic_ok, null).show();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super pairs with the bind made in initViews.
        unbindService(connection);
        super.onDestroy();
    }
}
