/*
 * Rebuilds UnifiedOrderInfoApi objects through its protected Parcel constructor, which this class
 * can reach from the same package, and allocates typed arrays.
 */
package com.eltevio.dgc.entity.api;

import android.os.Parcel;
import android.os.Parcelable;

final class UnifiedOrderInfoApiCreator implements Parcelable.Creator<UnifiedOrderInfoApi> {
    @Override
    public UnifiedOrderInfoApi createFromParcel(Parcel source) {
        return new UnifiedOrderInfoApi(source);
    }

    @Override
    public UnifiedOrderInfoApi[] newArray(int size) {
        return new UnifiedOrderInfoApi[size];
    }
}
