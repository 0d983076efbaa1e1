// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.os.Bundle;

import java.util.concurrent.Future;

interface ListenableAdFuture extends Future<Bundle> {
}
