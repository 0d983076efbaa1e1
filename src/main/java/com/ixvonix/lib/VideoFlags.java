package com.ixvonix.lib;

public final class VideoFlags {
  /**
   * Created with the key gads:video:metric_reporting_enabled and false; the field is not final.
   */
  public static mv0<Boolean> videoMetricReporting = mv0.a("gads:video:metric_reporting_enabled", false);
}
