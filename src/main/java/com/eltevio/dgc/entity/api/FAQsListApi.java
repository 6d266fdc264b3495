package com.eltevio.dgc.entity.api;

import java.util.List;

/**
 * A page of red-envelope questions (qa/get_qa_list).
 */
public class FAQsListApi extends ResultApi {
    /**
     * No initial value: null when never set, not an empty list.
     */
    public List<FAQsInfo> list;
}
