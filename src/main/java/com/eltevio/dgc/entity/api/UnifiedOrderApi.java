/*
 * Holds an order's five public values and passes them through a Parcel field by field.
 */
package com.eltevio.dgc.entity.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.eltevio.dgc.entity.BaseApi;

/**
 * The unified order that the server created: its number, type and the money to pay.
 */
public class UnifiedOrderApi extends BaseApi implements Parcelable {
    public String order_sn;
    public int trade_type;
    public double pay_money;
    public String order_name;
    public String qa_id;

    /**
     * The no-argument constructor lets an object be built empty, outside a parcel.
     */
    public UnifiedOrderApi() {
    }

    UnifiedOrderApi(Parcel in) {
        // Reads string, int, double, string, string, the exact order writeToParcel writes; a
        // mismatch shifts every later value.
        order_sn = in.readString();
        trade_type = in.readInt();
        pay_money = in.readDouble();
        order_name = in.readString();
        qa_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_sn);
        dest.writeInt(trade_type);
        dest.writeDouble(pay_money);
        dest.writeString(order_name);
        dest.writeString(qa_id);
    }

    public static final Creator<UnifiedOrderApi> CREATOR = new UnifiedOrderApiCreator();
}
