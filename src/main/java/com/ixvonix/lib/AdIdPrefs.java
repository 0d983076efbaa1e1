/*
 * Process-wide holder of the debug switch; it is false until something sets it.
 */
package com.ixvonix.lib;

/**
 * The "show ad id" debug switch as stored in the preference prefShowAdId.
 */
public final class AdIdPrefs {
    public static boolean showAdId;

    private AdIdPrefs() {
    }
}
