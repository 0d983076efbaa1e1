/*
 * Timeline with no windows and no periods. Both counts are zero and indexOf returns -1 for any
 * object. Because no index is valid, getWindow and getPeriod throw IndexOutOfBoundsException.
 */
package com.ixvonix.lib;

public final class EmptyTimeline extends PlaybackTimeline {

    @Override
    public final int indexOf(Object obj) {
        return -1;
    }

    @Override
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, boolean setTag, long defaultPositionProjectionUs) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getWindowCount() {
        return 0;
    }

    @Override
    public final int getPeriodCount() {
        return 0;
    }
}
