package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;
import com.eltevio.dgc.entity.MainImgsInfo;

import java.util.List;

/**
 * The community's banner pictures.
 */
public class HomeImgsApi extends BaseApi {
    private List<MainImgsInfo> list;

    public List<MainImgsInfo> getList() {
        return list;
    }
}
