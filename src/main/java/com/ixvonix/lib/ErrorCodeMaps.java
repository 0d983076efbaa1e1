/*
 * Lookup tables that map ErrorCode and Gender enum positions to small 1-based codes, filled once
 * in the static initializer. Each assignment sits in its own try block catching NoSuchFieldError,
 * so a constant absent at run time leaves only that slot at its default zero.
 */
package com.ixvonix.lib;

public final class ErrorCodeMaps {
    public static final int[] ERROR_CODE_MAP = new int[ErrorCode.values().length];
    public static final int[] GENDER_MAP;

    static {
        try {
            ErrorCode errorCode = ErrorCode.INTERNAL_ERROR;
            // Slot indexes are fixed numbers rather than ordinal() results, so reordering the
            // ErrorCode constants changes which constant each code lands on.
            ERROR_CODE_MAP[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ErrorCode errorCode = ErrorCode.INVALID_REQUEST;
            ERROR_CODE_MAP[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ErrorCode errorCode = ErrorCode.NETWORK_ERROR;
            ERROR_CODE_MAP[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ErrorCode errorCode = ErrorCode.NO_FILL;
            ERROR_CODE_MAP[1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Sized from Gender.values(), so every constant has a slot; any slot not set below stays
        // 0.
        GENDER_MAP = new int[Gender.values().length];
        try {
            Gender gender = Gender.FEMALE;
            GENDER_MAP[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Gender gender = Gender.MALE;
            GENDER_MAP[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Gender gender = Gender.UNKNOWN;
            GENDER_MAP[0] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
