/*
 * Rebuilds UnifiedOrderApi objects from a Parcel through its Parcel constructor and allocates
 * typed arrays for the Parcelable framework.
 */
package com.eltevio.dgc.entity.api;

import android.os.Parcel;
import android.os.Parcelable;

final class UnifiedOrderApiCreator implements Parcelable.Creator<UnifiedOrderApi> {
    @Override
    public UnifiedOrderApi createFromParcel(Parcel source) {
        return new UnifiedOrderApi(source);
    }

    @Override
    public UnifiedOrderApi[] newArray(int size) {
        return new UnifiedOrderApi[size];
    }
}
