/*
 * On a long press of an image, shows a bottom dialog offering to save the image or to read a QR
 * code from it, then acts on what the code contains. onLongClick picks the image url, and
 * showActionDialog wires the dialog through ScanDialogCallback. The dialog's buttons call back
 * into saveImage, or load the bitmap and pass it through decodeQrCode to handleQrResult. A decoded
 * result goes to one of three places: a download-lookup API whose reply ScanResultSubscriber
 * handles, SuperLinkWebView, or a web page activity. The context must be a FragmentActivity,
 * because the dialog needs its fragment manager.
 */
package com.eltevio.xiaonei.scan;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.eltevio.api.ApiClient;
import com.eltevio.api.RxSchedulers;
import com.eltevio.dgc.ImageUrlBuilder;
import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.activity.MoreInfoWebViewActivity;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.util.FileUtils;
import com.eltevio.dgc.util.UserHelper.AppConfig;
import com.eltevio.dgc.widget.BottomDialog;
import com.eltevio.superlink.SuperLinkWebView;
import com.waychel.tools.log.Logger;

import selnotia.zhuanlingqian.R;

import java.util.Hashtable;

/**
 * 长按图片识别二维码事件监听
 */
public class QrImageLongClickListener implements View.OnLongClickListener {
    private String imageUrl;
    private int mode;
    /**
     * Package-private so ScanResultSubscriber can start activities from it. It is also the
     * activity whose fragment manager hosts the dialog.
     */
    Context context;

    /**
     * 创建QrImageLongClickListener
     *
     * @param imageUrl 图片url
     * @param mContext 上下文
     * @param mode     为1时生成裁剪后的图片url
     */
    public QrImageLongClickListener(String imageUrl, Context mContext, int mode) {
        this.imageUrl = imageUrl;
        this.context = mContext;
        this.mode = mode;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean onLongClick(View v) {
        // When mode is not 1 the original image url is used as is.
        String target_url = imageUrl;
        // In mode 1, the url is swapped for a cropped 700 by 700 copy, built from the
        // comm_cut_img_url template and the stored session values. The log line builds its url
        // from the same values without the size arguments.
        if (mode == 1) {
            Logger.info("---------------------  长按图片 ----------------------  图片的url ： " + ImageUrlBuilder.build(v.getContext(), R.string.comm_cut_img_url,
                    imageUrl, AppConfig.getInstance().getAppId(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getImgId(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getLatitude(),
                    AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getUserExp(),
                    AppConfig.getInstance().getChannel(), AppConfig.getInstance().getVersionName(), AppConfig.getInstance().getVersionCode(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian"));
            target_url = ImageUrlBuilder.build(v.getContext(), R.string.comm_cut_img_url, imageUrl,
                    700, 700, false, AppConfig.getInstance().getAppId(), AppConfig.getInstance().getSessionId(), AppConfig.getInstance().getDeviceId(),
                    AppConfig.getInstance().getImgId(), AppConfig.getInstance().getUid(), AppConfig.getInstance().getLatitude(),
                    AppConfig.getInstance().getLongitude(), AppConfig.getInstance().getUserExp(),
                    AppConfig.getInstance().getChannel(), AppConfig.getInstance().getVersionName(), AppConfig.getInstance().getVersionCode(), Constants.XQ_INNER_VER, "selnotia_zhuanlingqian");
        }
        showActionDialog(target_url);
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }

    /**
     * 显示对话框
     *
     * @param imageUrl 要做识别或保存的图片的url
     */
    private void showActionDialog(final String imageUrl) {
        // The cast throws ClassCastException if the listener was created with a context that is
        // not a FragmentActivity. A dim amount of 0.5 darkens the screen behind the dialog by
        // half.
        BottomDialog.create(((FragmentActivity) context).getSupportFragmentManager()).setViewListener(new ScanDialogCallback(this, imageUrl)).setLayoutRes(R.layout.dialog_scan_or_save).setDimAmount(0.5f).show();

    }

    /**
     * 保存图片
     *
     * @param context  上下文
     * @param imageUrl 图片url
     */
    void saveImage(final Context context, final String imageUrl) {
        // A millisecond timestamp names the file, so repeated saves of the same url produce
        // separate files.
        final String filePath = FileUtils.getImageDir().getPath() + "/" + System.currentTimeMillis() + ".jpg";
        // Both caches are bypassed so the bitmap is fetched afresh, and SIZE_ORIGINAL keeps its
        // full resolution. SaveImageTarget then writes it to filePath.
        Glide.with(context).load(imageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new SaveImageTarget(this, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL, filePath, context));
    }

    /**
     * 解析二维码
     *
     * @return 识别失败时返回null
     */
    Result decodeQrCode(Bitmap bitmap, Hashtable<DecodeHintType, String> hints) {
        int bitmapWidth = bitmap.getWidth(), bitmapHeight = bitmap.getHeight();
        // The array holds one ARGB int per pixel, row by row; a 700 by 700 image needs 490,000
        // entries.
        int[] pixels = new int[bitmapWidth * bitmapHeight];
        bitmap.getPixels(pixels, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);

        // 新建一个RGBLuminanceSource对象
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);

        // 将图片转换成二进制图片
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();// 初始化解析对象
        Result result = null;
        try {
            // Any decode failure (no code found, a bad checksum, a bad format or any other
            // exception) is only logged, so the caller receives null. The reader is reset in
            // finally whether or not decoding succeeded.
            result = reader.decode(binaryBitmap, hints);// 开始解析
        } catch (NotFoundException e) {
            Logger.debug(e.toString());
        } catch (ChecksumException e) {
            Logger.debug(e.toString());
        } catch (FormatException e) {
            Logger.debug(e.toString());
        } catch (Exception e) {
            Logger.debug(e.toString());
        } finally {
            reader.reset();
        }
        return result;
    }

    /**
     * 处理二维码识别结果
     *
     * @param rawResult 识别结果
     */
    public void handleQrResult(Result rawResult) {
        Logger.info("rawResult:" + rawResult.getText());
        // 判断识别结果
        if (!(rawResult.getText().startsWith("http://cs.qr.example/") && rawResult.getText().lastIndexOf('/') <= 20)) {
            // 区分解析出来的url
            if (rawResult.getText().startsWith("http")) {
                if (!SuperLinkWebView.openSuperLink(context, rawResult.getText())) {
                    openUrlPage(rawResult.getText());
                }
            } else {
                // Text that is not a url goes to a fixed result page, with the raw text and the
                // barcode format name appended as query parameters.
                String url = "http://203.0.113.10:8020/wc/scanner_result.html?result=" + rawResult.getText() + "&format=" + rawResult.getBarcodeFormat().toString();
                openUrlPage(url);
            }
        } else {
            // The whole decoded text is sent to the lookup. ScanResultSubscriber opens the
            // matching screen when the reply names an app.
            ApiClient.getApiService().scanSoulDownload(rawResult.getText())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ScanResultSubscriber(this));
        }
    }

    private void openUrlPage(String url) {
        // A 300 ms vibration marks the scan before the page opens. The web activity reads the url
        // from the "load_url" key of the bundle stored under "data".
        Vibrator vibrator = (Vibrator) MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(300);
        Intent intent = new Intent();
        intent.setClass(context, MoreInfoWebViewActivity.class);
        Bundle bundle2 = new Bundle();
        bundle2.putString("load_url", url);
        intent.putExtra("data", bundle2);
        context.startActivity(intent);
    }

}
