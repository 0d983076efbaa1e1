/*
 * Fills a seven-entry lookup table once when the class loads, after Checks.initValues runs.
 * Indices 0 to 6 each receive a distinct value from 1 to 7; for example, index 3 maps to 1 and
 * index 0 to 6.
 */
package com.ixvonix.lib;

public final class SwitchMap {
    public static final int[] ORDINAL_MAP;

    static {
        Checks.initValues();
        ORDINAL_MAP = new int[7];
        try {
            ORDINAL_MAP[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ORDINAL_MAP[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
