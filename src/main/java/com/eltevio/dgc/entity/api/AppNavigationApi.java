/*
 * Holds a list of navigation entries and lets each entry travel through an Android Parcel.
 * NavigationType writes its two ints and then its six Strings in a fixed order in writeToParcel.
 * The Parcel constructor, which CREATOR calls, reads them back in that same order.
 */
package com.eltevio.dgc.entity.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AppNavigationApi extends ResultApi {
    /**
     * May be null, and toString then prints list=null; otherwise List.toString prints each entry's
     * own toString.
     */
    public List<NavigationType> list;

    @Override
    public String toString() {
        return "AppNavigationApi{" +
                "list=" + list +
                '}';
    }

    public static class NavigationType implements Parcelable {

        public int type;
        public int vip;
        public String id;
        public String n_value;
        public String n_name;
        public String sort_name;
        public String create_time;
        public String create_time_i;

        /**
         * Sets only three fields: vip stays 0 and the other Strings stay null, so new
         * NavigationType("a", "b", 1) prints as NavigationType{type=1, vip=0, id='null',
         * n_value='b', n_name='a', ...}.
         */
        public NavigationType(String n_name, String n_value, int type){
            this.n_name = n_name;
            this.n_value = n_value;
            this.type = type;
        }
        /**
         * Leaves both ints at 0 and all six Strings null.
         */
        public NavigationType(){};

        @Override
        public String toString() {
            return "NavigationType{" +
                    "type=" + type +
                    ", vip=" + vip +
                    ", id='" + id + '\'' +
                    ", n_value='" + n_value + '\'' +
                    ", n_name='" + n_name + '\'' +
                    ", sort_name='" + sort_name + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", create_time_i='" + create_time_i + '\'' +
                    '}';
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order of two ints then six Strings is the layout the Parcel constructor expects.
         * Reordering either side shifts values into the wrong fields. flags is not read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeInt(this.vip);
            dest.writeString(this.id);
            dest.writeString(this.n_value);
            dest.writeString(this.n_name);
            dest.writeString(this.sort_name);
            dest.writeString(this.create_time);
            dest.writeString(this.create_time_i);
        }

        /**
         * Must mirror writeToParcel step by step, so a new field has to be added at the same
         * position in both.
         */
        protected NavigationType(Parcel parcel) {
            type = parcel.readInt();
            vip = parcel.readInt();
            id = parcel.readString();
            n_value = parcel.readString();
            n_name = parcel.readString();
            sort_name = parcel.readString();
            create_time = parcel.readString();
            create_time_i = parcel.readString();
        }

        /**
         * Android reads this static field by name to rebuild entries; newArray returns an array of
         * the given size whose slots are all null.
         */
        public final static Creator<NavigationType> CREATOR = new Creator<NavigationType>() {
            @Override
            public NavigationType createFromParcel(Parcel source) {
                return new NavigationType(source);
            }

            @Override
            public NavigationType[] newArray(int size) {
                return new NavigationType[size];
            }
        };
    }
}
