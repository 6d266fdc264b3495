package com.eltevio.dgc.entity.api;

/**
 * What a scanned code stands for: ret_kind "app" is a community (with its invite code).
 */
public class SoulDownloadApi extends ResultApi {
    /**
     * These fields mirror SearchAppApi.AppDetailInfo. Its constructor takes all of them but
     * invite_pw, which must be copied separately.
     */
    public String ret_kind;
    public String app_kind;
    public String app_name;
    public String app_desc;
    public String app_logo;
    public String kind_num;
    public String user_num;
    public String is_closed;
    public String first_img;
    public String shequn_type;
    public String invite_pw;
}
