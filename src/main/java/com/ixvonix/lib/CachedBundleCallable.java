/*
 * Builds a CachedBundle from the JSON array held in the bundle-spec flag, using the source's store
 * to fill the Bundle.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

public final class CachedBundleCallable implements Callable {
    public final BundleSource source;

    public CachedBundleCallable(BundleSource source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        BundleSource source = this.source;
        if (source == null) {
            throw null;
        }
        AdFlag<String> bundleFlag = AdFlags.BUNDLE_SPEC;
        String flag = AdsContext.instance.flagStore.get(bundleFlag);
        // TextUtils.isEmpty is true both for null and for a zero-length string, so a missing flag
        // yields null, just as malformed JSON does.
        if (!TextUtils.isEmpty(flag)) {
            JSONArray json;
            try {
                json = new JSONArray(flag);
            } catch (JSONException e) {
                Checks.logDebug("JSON parsing error", e);
                return null;
            }
            Bundle bundle = BundleSource.buildBundle(source.store, json);
            return new CachedBundle(bundle);
        }
        return null;
    }
}
