package com.eltevio.dgc.entity.content;

import com.eltevio.dgc.entity.BaseApi;

public class UploadChunkFileResult extends BaseApi {
    private String id;

    public String getId() {
        return id;
    }
}
