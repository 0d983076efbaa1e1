/*
 * Static helpers for null-tolerant equality, sizing growable arrays, and binary search over the
 * sorted prefix of int or long arrays.
 */
package com.ixvonix.lib;

public class ArrayUtils {
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * True when both are the same reference or both null; otherwise defers to a.equals(b), so a
     * null first argument with a non-null second gives false.
     */
    public static boolean equal(Object a, Object b) {
        if (a == b) {
            return true;
        }
        return a != null && a.equals(b);
    }

    /**
     * Returns the smallest (1 << n) - 12 for n from 4 to 31 that fits need: need 20 gives 20, need
     * 21 gives 52; a need above every candidate comes back unchanged.
     */
    public static int idealByteArraySize(int need) {
        int n = 4;
        while (n < 32) {
            int size = (1 << n) - 12;
            if (need <= size) {
                return size;
            }
            n++;
        }
        return need;
    }

    public static int idealIntArraySize(int need) {
        // Scales the count to bytes and back: 5 ints are 20 bytes, which stays 20, giving 5; 6
        // ints are 24 bytes, rounded to 52, giving 13.
        return idealByteArraySize(need * 4) / 4;
    }

    public static int idealLongArraySize(int need) {
        return idealByteArraySize(need * 8) / 8;
    }

    /**
     * Searches only the first hi entries, which must be sorted ascending; returns the match index,
     * else the bitwise complement of the insertion point, e.g. -1 for position 0.
     */
    public static int binarySearch(int[] array, int hi, int value) {
        int lo = 0;
        hi--;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        // lo ^ -1 equals -(lo + 1), so an insertion point of 3 gives -4.
        return lo ^ -1;
    }

    /**
     * Same search as the int overload, over the first hi entries of an ascending long array, with
     * the same complemented insertion point when the value is absent.
     */
    public static int binarySearch(long[] array, int hi, long value) {
        int lo = 0;
        hi--;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return lo ^ -1;
    }
}
