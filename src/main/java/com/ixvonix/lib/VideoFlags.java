/*
 * Declares the flag keyed gads:video:metric_reporting_enabled, defaulting to false.
 */
package com.ixvonix.lib;

public final class VideoFlags {
  public static KeyedFlag<Boolean> videoMetricReporting = KeyedFlag.of("gads:video:metric_reporting_enabled", false);
}
