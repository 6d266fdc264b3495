package com.eltevio.dgc.activity;

import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.xiaonei.scan.QrImageLongClickListener;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import selnotia.camera.CameraStandIn;
import selnotia.zhuanlingqian.R;

/**
 * The QR scanner: decodes the camera's preview frames and hands a code it reads on as a scanned
 * code's result is handled (QrImageLongClickListener.handleQrResult).
 */
public class ZXingScannerActivity extends BaseFragmentActivity implements CameraStandIn.PreviewCallback {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_plain_screen);
        ((TextView) findViewById(R.id.tv_plain_screen_title)).setText(R.string.oc_scan);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preview starts on every resume, so frames keep arriving again after the screen comes
        // back.
        CameraStandIn.startPreview(this);
    }

    @Override
    public void onPreviewFrame(byte[] luminance, int width, int height) {
        // The crop is the whole frame: left 0, top 0, full width and height, not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        try {
            // Nothing here stops after a success. Every frame that decodes passes its result to
            // handleQrResult through a fresh listener.
            new QrImageLongClickListener(null, this, 0).handleQrResult(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))));
        } catch (ReaderException e) {
            // no code in this frame: the next one is tried
        }
    }
}
