/*
 * Wraps community search results: the outer class adds nothing to ResultApi, and AppDetailInfo
 * holds ten public strings that cross screens in a Parcel, written and read field by field in one
 * fixed order.
 */
package com.eltevio.dgc.entity.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Communities found by a search.
 */
public class SearchAppApi extends ResultApi {

    /** One community as a search or a scanned code gives it. */
    public static class AppDetailInfo implements Parcelable {
        public static final Creator<AppDetailInfo> CREATOR = new AppDetailInfoCreator();
        public String app_kind;
        public String app_name;
        public String app_desc;
        public String app_logo;
        public String kind_num;
        public String user_num;
        public String is_closed;
        public String first_img;
        public String shequn_type;
        /**
         * Not a constructor argument, so it is null unless set later or read from a parcel.
         */
        public String invite_pw;

        public AppDetailInfo(String app_kind, String app_name, String app_desc, String app_logo, String kind_num,
                             String user_num, String is_closed, String first_img, String shequn_type) {
            this.app_kind = app_kind;
            this.app_name = app_name;
            this.app_desc = app_desc;
            this.app_logo = app_logo;
            this.kind_num = kind_num;
            this.user_num = user_num;
            this.is_closed = is_closed;
            this.first_img = first_img;
            this.shequn_type = shequn_type;
        }

        AppDetailInfo(Parcel in) {
            // Reads nine strings in constructor argument order, the same order writeToParcel
            // writes them; invite_pw comes tenth.
            this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString());
            invite_pw = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Writes all ten fields in a fixed order, nulls included; a new field needs the same
            // slot in both this loop and the Parcel constructor.
            for (String field : new String[]{app_kind, app_name, app_desc, app_logo, kind_num, user_num, is_closed,
                    first_img, shequn_type, invite_pw}) {
                out.writeString(field);
            }
        }
    }
}
