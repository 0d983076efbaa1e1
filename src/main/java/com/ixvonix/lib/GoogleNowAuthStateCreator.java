package com.ixvonix.lib;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.search.GoogleNowAuthState;

public final class GoogleNowAuthStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readHeader returns the end position of this object; fields are read until the parcel
        // reaches it.
        int validate = ParcelUtils.readHeader(parcel);
        String value = null;
        long offset = 0;
        String tag = null;

        while (parcel.dataPosition() < validate) {
            int len = parcel.readInt();
            // The low 16 bits of each field header pick the field: 1 tag, 2 value, 3 offset;
            // unknown ids are skipped so reading continues past them.
            switch (65535 & len) {
                case 1:
                    tag = ParcelUtils.readString(parcel, len);
                    break;
                case 2:
                    value = ParcelUtils.readString(parcel, len);
                    break;
                case 3:
                    offset = ParcelUtils.readLong(parcel, len);
                    break;
                default:
                    ParcelUtils.skipUnknown(parcel, len);
                    break;
            }
        }

        ParcelUtils.finishHeader(parcel, validate);

        // Fields absent from the parcel stay null, or 0 for the offset.
        return new GoogleNowAuthState(tag, value, offset);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleNowAuthState[size];
    }
}
