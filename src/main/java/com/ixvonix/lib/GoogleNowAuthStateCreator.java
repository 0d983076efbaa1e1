/*
 * Parcelable creator that rebuilds GoogleNowAuthState from a parcel of tagged fields and makes
 * typed arrays of it.
 */
package com.ixvonix.lib;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.search.GoogleNowAuthState;

public final class GoogleNowAuthStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The result of readHeader serves as the end position of this object's data; the loop
        // reads fields until the parcel position reaches it.
        int end = ParcelUtils.readHeader(parcel);
        String value = null;
        long offset = 0;
        String tag = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each field header carry the field id: 1 is the tag, 2 the value,
            // 3 the offset; any other id is skipped so unknown fields do not stop parsing.
            switch (65535 & header) {
                case 1:
                    tag = ParcelUtils.readString(parcel, header);
                    break;
                case 2:
                    value = ParcelUtils.readString(parcel, header);
                    break;
                case 3:
                    offset = ParcelUtils.readLong(parcel, header);
                    break;
                default:
                    ParcelUtils.skipUnknown(parcel, header);
                    break;
            }
        }

        ParcelUtils.finishHeader(parcel, end);

        // Fields missing from the parcel keep their defaults: null for both strings and 0 for the
        // offset.
        return new GoogleNowAuthState(tag, value, offset);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleNowAuthState[size];
    }
}
