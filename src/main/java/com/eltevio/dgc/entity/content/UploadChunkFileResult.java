/*
 * Holds an uploaded file's id, MD5 string and size as a long, each read through its getter.
 */
package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.BaseApi;

public class UploadChunkFileResult extends BaseApi {
    private String id;
    private String file_md5;
    private long file_size;

    public String getId() {
        return id;
    }

    public String getFile_md5() {
        return file_md5;
    }

    public long getFile_size() {
        return file_size;
    }
}
