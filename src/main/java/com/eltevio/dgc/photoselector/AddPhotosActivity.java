/*
 * Opens the system image picker once, when the activity is first created. For a head image request
 * it copies the picked content into a new file in the cache folder and returns that file's path.
 * Any other outcome just finishes, leaving the default cancelled result.
 */
package com.eltevio.dgc.photoselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo with the system's image picker and hands back a file copy of it. For a head
 * image (add_head_img_action=1) the path comes back as chosen_head_photo_data, result code 79.
 */
public class AddPhotosActivity extends Activity {
    private static final int RESULT_HEAD_PHOTO = 79;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This check keeps a re-created activity, for example after rotation, from opening a
        // second picker.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that has a content Uri, under add_head_img_action 1, is copied.
        if (resultCode == RESULT_OK && data != null && data.getData() != null
                && getIntent().getIntExtra("add_head_img_action", 0) == 1) {
            // The current time in the name gives each pick its own file, so an earlier copy is not
            // overwritten.
            File file = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                setResult(RESULT_HEAD_PHOTO, new Intent().putExtra("chosen_head_photo_data", file.getPath()));
            } catch (IOException e) {
                // A failed copy reports the result as cancelled.
                setResult(RESULT_CANCELED);
            }
        }
        // The activity finishes in every case, handing control back with whatever result was set.
        finish();
    }
}
