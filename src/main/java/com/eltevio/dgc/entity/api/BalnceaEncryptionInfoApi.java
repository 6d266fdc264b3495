/*
 * Collects six values given to its only constructor into public fields and prints them in
 * toString; unlike the other types here it does not extend ResultApi.
 */
package com.eltevio.dgc.entity.api;

public class BalnceaEncryptionInfoApi {
    public String app_kind;
    public String uid;
    public String s_id;
    public int trade_type;
    public String order_sn;
    public String pwd;

    /**
     * Stores each argument as given, with no null or range checks on the Strings or on trade_type.
     */
    public BalnceaEncryptionInfoApi(String app_kind, String uid, String s_id, int trade_type, String order_sn, String pwd) {
        this.app_kind = app_kind;
        this.uid = uid;
        this.s_id = s_id;
        this.trade_type = trade_type;
        this.order_sn = order_sn;
        this.pwd = pwd;
    }

    /**
     * trade_type is an int but is printed inside quotes, e.g. trade_type='2'.
     */
    @Override
    public String toString() {
        return "BalnceaEncryptionInfoApi{" +
                "app_kind='" + app_kind + '\'' +
                ", uid='" + uid + '\'' +
                ", s_id='" + s_id + '\'' +
                ", trade_type='" + trade_type + '\'' +
                ", order_sn='" + order_sn + '\'' +
                ", pwd='" + pwd + '\'' +
                '}';
    }
}
