package com.eltevio.dgc.photoselector;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.eltevio.dgc.util.ImageLoader;

import java.util.List;

/**
 * Shows the chosen one of the photos it is handed (plainest form).
 */
public class PhotosPreviewActivity extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView view = new ImageView(this);
        setContentView(view);
        view.setOnClickListener(v -> finish());
        List<PhotoItem> photos = (List<PhotoItem>) getIntent().getSerializableExtra("photos_data");
        int position = getIntent().getIntExtra("chosen_position", 0);
        if (photos != null && position < photos.size()) {
            PhotoItem photo = photos.get(position);
            ImageLoader.display(this, photo.getUrl() != null ? photo.getUrl() : photo.getPath(), view);
        }
    }
}
