package com.eltevio.dgc.mvp.view;

import com.eltevio.dgc.adapter.PhotoGridAdapter;

/**
 * Keeps the id that the server gave one uploaded photo of a photo grid, under its local path.
 */
public class UploadPicCallback implements UploadView {
    private final PhotoGridAdapter adapter;
    private final String path;

    public UploadPicCallback(PhotoGridAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onUploadSuccess(String id, String picPath) {
        // Filed under the local path given at construction, not the picPath passed in, so the grid
        // finds it by its own path.
        adapter.uploadedUrls.put(path, id);
        adapter.notifyDataSetChanged();
    }
}
