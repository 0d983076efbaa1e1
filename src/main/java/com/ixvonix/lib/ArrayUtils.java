package com.ixvonix.lib;

public class ArrayUtils {
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static boolean equal(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        return obj != null && obj.equals(obj2);
    }

    /**
     * Rounds up to the next size of the form 2^n - 12 for n from 4 to 31, e.g. 21 becomes 52 and
     * 100 becomes 116; larger values come back unchanged.
     */
    public static int idealByteArraySize(int i) {
        int i2 = 4;
        while (i2 < 32) {
            int i3 = (1 << i2) - 12;
            if (i <= i3) {
                return i3;
            }
            i2++;
        }
        return i;
    }

    /**
     * Rounds in bytes, so 10 ints (40 bytes) give 52 / 4 = 13.
     */
    public static int idealIntArraySize(int i) {
        return idealByteArraySize(i * 4) / 4;
    }

    public static int idealLongArraySize(int i) {
        return idealByteArraySize(i * 8) / 8;
    }

    /**
     * Searches only the first i entries, which must be sorted ascending; returns the match index,
     * else the bitwise complement of the insertion point, e.g. -1 for position 0.
     */
    public static int binarySearch(int[] iArr, int i, int i2) {
        int i3 = 0;
        i--;
        while (i3 <= i) {
            // The unsigned shift keeps the midpoint correct even when the sum overflows int.
            int i4 = (i3 + i) >>> 1;
            int i5 = iArr[i4];
            if (i5 < i2) {
                i3 = i4 + 1;
            } else if (i5 <= i2) {
                return i4;
            } else {
                i = i4 - 1;
            }
        }
        return i3 ^ -1;
    }

    public static int binarySearch(long[] jArr, int i, long j) {
        int i2 = 0;
        i--;
        while (i2 <= i) {
            int i3 = (i2 + i) >>> 1;
            long j2 = jArr[i3];
            if (j2 < j) {
                i2 = i3 + 1;
            } else if (j2 <= j) {
                return i3;
            } else {
                i = i3 - 1;
            }
        }
        return i2 ^ -1;
    }
}
