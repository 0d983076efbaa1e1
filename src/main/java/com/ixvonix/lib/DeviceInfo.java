/*
 * Gathers device and report details. Static fields capture the device model, OS level and CPU core
 * count once, when the class loads. Instance fields hold per-report data plus four StringBuilders,
 * whose contents toString joins. The static initializer needs Environment.Companion.getInstance()
 * to be non-null and throws a NullPointerException otherwise, so that environment must exist
 * before this class is first used. The core count is cached in PerformanceUtils.numCores, so a
 * count made earlier is reused.
 */
package com.ixvonix.lib;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeviceInfo {
    public static final Companion companion = new Companion(null);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
    public static final String unknownValue;
    public static final String deviceModel = Build.MODEL;
    /**
     * SDK level and release string joined by a space; for example, level 30 with release 11 gives
     * "30 11".
     */
    public static final String osVersion = String.valueOf(Build.VERSION.SDK_INT) + " " + Build.VERSION.RELEASE;
    public static final int cpuCount;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
    static {
        if (Environment.Companion.getInstance() != null) {
            unknownValue = "unknown";
            int cores = PerformanceUtils.numCores;
            // Zero means the cores have not been counted yet. The count is then the number of
            // sysfs CPU entries that CpuFileFilter accepts. If listing fails, for example when
            // listFiles returns null and .length throws, the count falls back to 1.
            if (cores == 0) {
                try {
                    cores = new File("/sys/devices/system/cpu/").listFiles(new CpuFileFilter()).length;
                } catch (Exception e) {
                    Log.e("PerformanceUtils", "getNumCores exception", e);
                    cores = 1;
                }
                PerformanceUtils.numCores = cores;
            }
            cpuCount = PerformanceUtils.numCores;
        } else {
            throw null;
        }
    }
    public String prefix = "";
    public int level = -1;
    public int retryCount;
    public String category = "";
    public String errorText;
    public long startTime;
    public long endTime;
    public String title;
    public String subtitle;
    public String footer;
    public ArrayList<String> entries = new ArrayList<>();
    public String networkType;
    public String carrier;
    public String language;
    public String region;
    public String statusText;
    public boolean connected;
    public String platform;
    public final StringBuilder header = new StringBuilder();
    public final StringBuilder body = new StringBuilder();
    public final StringBuilder details = new StringBuilder();
    public final StringBuilder trailer = new StringBuilder();

    @Override
    public String toString() {
        // Output order is header, details, body, trailer, which differs from the order the
        // builders are declared in.
        return this.header.toString() + this.details + this.body + this.trailer;
    }

    
}
