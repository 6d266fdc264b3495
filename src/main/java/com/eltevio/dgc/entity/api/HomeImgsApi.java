package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;
import com.eltevio.dgc.entity.MainImgsInfo;

import java.util.List;

/**
 * The community's banner pictures; not_have when it has none.
 */
public class HomeImgsApi extends BaseApi {
    private List<MainImgsInfo> list;
    /**
     * Check not_have first; list has no initial value and may be null.
     */
    public boolean not_have;

    public List<MainImgsInfo> getList() {
        return list;
    }
}
