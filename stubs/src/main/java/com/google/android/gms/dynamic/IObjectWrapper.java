// Stand-in for the Google Mobile Services IObjectWrapper (play-services-basement is not served
// here): a binder handle to an object of the other side.
package com.google.android.gms.dynamic;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
}
