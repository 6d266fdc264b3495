package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.BaseApi;

/**
 * Where a stored file can be fetched: its download address and, for a video, its size.
 */
public class DownloadFileInfoResult extends BaseApi {
    private String download_url;
    /**
     * Left at 0 when the answer gives no size.
     */
    public long video_size;

    public String getDownload_url() {
        return download_url;
    }
}
