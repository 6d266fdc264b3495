/*
 * Rebuilds SearchAppApi.AppDetailInfo objects from a Parcel by passing the Parcel to that class's
 * Parcel constructor, and allocates typed arrays of the type for the Parcelable framework.
 */
package com.eltevio.dgc.entity.api;

import android.os.Parcel;
import android.os.Parcelable;

final class AppDetailInfoCreator implements Parcelable.Creator<SearchAppApi.AppDetailInfo> {
    @Override
    public SearchAppApi.AppDetailInfo createFromParcel(Parcel source) {
        return new SearchAppApi.AppDetailInfo(source);
    }

    @Override
    public SearchAppApi.AppDetailInfo[] newArray(int size) {
        return new SearchAppApi.AppDetailInfo[size];
    }
}
