/*
 * Holds a chosen local file's name, size and path, fixed at construction, and can be packed into a
 * Parcel and rebuilt from one.
 */
package com.eltevio.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local file chosen to be attached: its name, size and path.
 */
public class AccessoryFile implements Parcelable {
    private String file_name;
    private long file_size;
    private String path;

    public AccessoryFile(String file_name, long file_size, String path) {
        this.file_name = file_name;
        this.file_size = file_size;
        this.path = path;
    }

    public String getFile_name() {
        return file_name;
    }

    public long getFile_size() {
        return file_size;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, size and path in this order; createFromParcel reads them back in the same
     * order, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(file_name);
        out.writeLong(file_size);
        out.writeString(path);
    }

    public static final Creator<AccessoryFile> CREATOR = new Creator<AccessoryFile>() {
        @Override
        public AccessoryFile createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, which matches the write order: string, long,
            // string.
            return new AccessoryFile(in.readString(), in.readLong(), in.readString());
        }

        @Override
        public AccessoryFile[] newArray(int size) {
            return new AccessoryFile[size];
        }
    };
}
