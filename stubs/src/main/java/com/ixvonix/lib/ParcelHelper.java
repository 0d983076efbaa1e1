// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.os.IInterface;
import android.os.Parcel;

class ParcelHelper {
  static void writeInterface(Parcel parcel, IInterface value) {
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }

  static boolean readBoolean(Parcel parcel) {
    return parcel.readInt() != 0;
  }
}
