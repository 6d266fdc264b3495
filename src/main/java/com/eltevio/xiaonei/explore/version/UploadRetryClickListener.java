/*
 * Retries a failed editor image upload by fetching the presenter stored under the key and calling
 * upload again. If no presenter is stored, for example after a success removed it, the click does
 * nothing.
 */
package com.eltevio.xiaonei.explore.version;

import android.view.View;

import com.eltevio.dgc.mvp.presenter.UploadPicPresenter;

import selnotia.util.Md5Util;

class UploadRetryClickListener implements View.OnClickListener {

    final UploadProgressCallback owner;
    final String key;

    UploadRetryClickListener(UploadProgressCallback owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        UploadPicPresenter presenter = owner.activity.imagePresenters.get(key);
        if (presenter != null) {
            presenter.upload(key, "post_" + Md5Util.md5(key).hashCode(), true, 0, false);
        }
    }
}
