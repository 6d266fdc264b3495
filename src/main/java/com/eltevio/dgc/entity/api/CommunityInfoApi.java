/*
 * Holds one community's profile in nine public fields, and toString lists them all in declaration
 * order.
 */
package com.eltevio.dgc.entity.api;

public class CommunityInfoApi extends ResultApi {

    public String app_kind;
    public String app_name;
    public String app_desc;
    public String app_logo;
    /**
     * kind_num and user_num are Strings, so they must be parsed before any counting or comparison.
     */
    public String kind_num;
    public String user_num;
    /**
     * An int that stays 0 until assigned; no other value is interpreted here.
     */
    public int is_closed;
    public String first_img;
    public String download_url;

    @Override
    public String toString() {
        return "CommunityInfoApi{" +
                "app_kind='" + app_kind + '\'' +
                ", app_name='" + app_name + '\'' +
                ", app_desc='" + app_desc + '\'' +
                ", app_logo='" + app_logo + '\'' +
                ", kind_num='" + kind_num + '\'' +
                ", user_num='" + user_num + '\'' +
                ", is_closed=" + is_closed +
                ", first_img='" + first_img + '\'' +
                ", download_url='" + download_url + '\'' +
                '}';
    }
}
