// Stand-in for a renamed class of the ExoPlayer 2 copy inside the Google Mobile Ads SDK (its old API is not served).
package com.ixvonix.lib;

class PlaybackTimeline {
  public int indexOf(Object obj) { return 0; }
  /**
   * Gives null, whereas ExoPlayer's Timeline fills and returns the passed period.
   */
  public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) { return null; }
  public TimelineWindow getWindow(int windowIndex, TimelineWindow window, boolean setTag, long defaultPositionProjectionUs) { return null; }
  public int getWindowCount() { return 0; }
  public int getPeriodCount() { return 0; }
}
