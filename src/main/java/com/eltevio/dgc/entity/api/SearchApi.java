package com.eltevio.dgc.entity.api;

import java.util.List;

/**
 * Communities (apps) whose name holds the searched word.
 */
public class SearchApi extends ResultApi {
    /**
     * The entries are parcelable AppDetailInfo items, so one can be handed to another screen as
     * is.
     */
    public List<SearchAppApi.AppDetailInfo> list;
}
