/*
 * Loads the stored icon by its image id, turned into a URL with ImageUrlBuilder, and opens a popup
 * menu from showModifierMenu. A chosen photo comes back through onActivityResult as a file path
 * and is uploaded as multipart form data. flatMap then passes the upload result to
 * PersonalIconUploadFunc, and ModifyIconSubscriber gets the final answer; updateIcon is the
 * request that sets a new image id. saveIcon renders whatever drawable the ImageView holds into a
 * PNG in the app's external pictures folder.
 */
package com.eltevio.xiaonei.ocmain;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.Gravity;
import android.widget.ImageView;

import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.ImageLoader;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.CommonPopupWindow;
import com.eltevio.dgc.widget.custom.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import selnotia.zhuanlingqian.R;

/**
 * The user's icon, large. Its menu picks a new photo, which is uploaded and then set as the
 * profile's icon, or saves the icon to the phone.
 */
public class PersonalIconDetailActivity extends BaseFragmentActivity {
    ImageView iconImage;
    /**
     * Read from AppConfig in initViews; it builds both the URL loaded and the name of the saved
     * file.
     */
    String headImgId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_personal_icon_detail);
    }

    @Override
    protected void initViews() {
        iconImage = (ImageView) findViewById(R.id.iv_personal_icon_detail);
        iconImage.setOnClickListener(new IconDetailClickListener(this));
        headImgId = AppConfig.getInstance().getImgId();
        ImageLoader.loadImage(this, ImageUrlBuilder.build(MainApplication.getAppContext(),
                R.string.comm_cut_img_url, headImgId), iconImage);
    }

    final void showModifierMenu() {
        // The popup is anchored to the icon's view and shown at the bottom of the window, with
        // ModifierMenuInitializer given this activity to set up its items.
        new CommonPopupWindow(this, R.layout.popup_modifier_icon, new ModifierMenuInitializer(this))
                .showAtLocation(iconImage, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a head photo was chosen: upload it, then make it the profile's icon
        if (requestCode == 1 && resultCode == 79) {
            // Reached only for request 1 with result code 79; any other pair, a cancel included,
            // falls through with nothing done.
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show(getString(R.string.oc_modifier_userInfo));
            // The extra must hold a file path; with no extra, new File(null) throws
            // NullPointerException.
            File file = new File(data.getStringExtra("chosen_head_photo_data"));
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
            // PersonalIconUploadFunc gets the loading dialog too, and what the Observable it
            // returns emits is what ModifyIconSubscriber receives; bindToLifecycle comes after
            // flatMap, so it covers both requests.
            ApiClient.getApiService().uploadCommImage(part)
                    .compose(RxSchedulers.applySchedulers())
                    .flatMap(new PersonalIconUploadFunc(this, loadingDialog))
                    .compose(bindToLifecycle())
                    .subscribe(new ModifyIconSubscriber(this, loadingDialog));
        }
    }

    final Observable<ResultApi> updateIcon(String imgId) {
        // Only the second argument carries a value, the image id, and the three others are null;
        // the caller subscribes to the returned Observable.
        return ApiClient.getApiService().modifyOcUser(null, imgId, null, null)
                .compose(RxSchedulers.applySchedulers());
    }

    /** Saves the icon shown to the phone's pictures; with showResult, tells where. */
    static void saveIcon(PersonalIconDetailActivity activity, boolean showResult) {
        Drawable drawable = activity.iconImage.getDrawable();
        // A null drawable, or one with no fixed size (0 or less, as a plain colour reports -1),
        // cannot size a bitmap, so the failure toast shows instead.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            activity.showToast(activity.getString(R.string.oc_icon_save_failed));
            return;
        }
        // The bitmap takes the drawable's own size, e.g. 200×200 whatever size the view shows it
        // at, and ARGB_8888 keeps transparent parts transparent in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        // The bounds are saved and restored around the draw, so the ImageView keeps drawing at its
        // own size afterwards.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        // Named by the image id, e.g. id abc gives icon_abc.png; saving the same id again
        // overwrites the file, and a null id gives icon_null.png.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "icon_" + activity.headImgId + ".png");
        // try-with-resources closes the stream on success and on IOException; the quality 100 is
        // ignored for PNG, which is lossless.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // With showResult false, a save that works says nothing, while both failure paths
            // still show their toast.
            if (showResult) {
                activity.showToast(activity.getString(R.string.oc_icon_saved, file.getPath()));
            }
        } catch (IOException e) {
            activity.showToast(activity.getString(R.string.oc_icon_save_failed));
        }
    }
}
