/*
 * Holds a page of replies to a dynamic, with size alongside the list.
 */
package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.BaseApi;

import java.util.ArrayList;
import java.util.List;

public class DynamicReplyListApi extends BaseApi {
    public int size;
    public List<DynamicReplyApi> reply_list = new ArrayList<>();
}
