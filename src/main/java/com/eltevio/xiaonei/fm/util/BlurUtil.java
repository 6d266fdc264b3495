/*
 * Box blur computed directly: each output pixel is the mean of every channel over the square
 * window around it, cut off at the picture's edges. The result is a new ARGB_8888 bitmap; source
 * is only read.
 */
package com.eltevio.xiaonei.fm.util;

import android.graphics.Bitmap;

/**
 * Blurs a picture for the player's background: a box blur of the given radius over a copy.
 */
public class BlurUtil {

    public static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth(), h = source.getHeight();
        int[] in = new int[w * h], out = new int[w * h];
        source.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clamped to the picture: with radius 1, the corner (0,0) averages 4
                // pixels and an inner pixel averages 9, and radius 0 copies each pixel. Cost grows
                // with w*h*(2r+1)^2.
                for (int dy = Math.max(0, y - radius); dy <= Math.min(h - 1, y + radius); dy++) {
                    for (int dx = Math.max(0, x - radius); dx <= Math.min(w - 1, x + radius); dx++) {
                        int c = in[dy * w + dx];
                        // The >>> shift keeps alpha unsigned; a signed shift would make it
                        // negative for alpha above 127.
                        a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                    }
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
