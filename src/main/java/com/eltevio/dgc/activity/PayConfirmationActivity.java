/*
 * Renders the "qrcode" extra as a 240 by 240 QR bitmap and shows it. newIntent builds the intent
 * this screen expects.
 */
package com.eltevio.dgc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import selnotia.zhuanlingqian.R;

/**
 * Arrival payment (plainest form): the order's QR code to show at the counter.
 */
public class PayConfirmationActivity extends BaseFragmentActivity {

    public static Intent newIntent(Context context, String qrcode) {
        return new Intent(context, PayConfirmationActivity.class).putExtra("qrcode", qrcode);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pay_confirmation);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        try {
            // Each matrix cell maps to one pixel, black when set and white otherwise, so the
            // bitmap matches the 240 by 240 size asked of the encoder.
            BitMatrix matrix = new QRCodeWriter().encode(getIntent().getStringExtra("qrcode"), BarcodeFormat.QR_CODE, 240, 240);
            Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.RGB_565);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ((ImageView) findViewById(R.id.iv_pay_qrcode)).setImageBitmap(bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            showToast("二维码生成失败");
        }
    }
}
