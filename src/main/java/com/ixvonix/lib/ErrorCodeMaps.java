package com.ixvonix.lib;

/**
 * Tables from enum position to switch case number, one per enum, filled once at class load.
 */
public final class ErrorCodeMaps {
    public static final int[] $SwitchMap$com$ixvonix$lib$ErrorCode = new int[ErrorCode.values().length];
    public static final int[] $SwitchMap$com$ixvonix$lib$Gender;

    static {
        // Slots are fixed indexes, so reordering the ErrorCode or Gender constants changes which
        // case each maps to; slots never set stay 0.
        try {
            ErrorCode errorCode = ErrorCode.INTERNAL_ERROR;
            $SwitchMap$com$ixvonix$lib$ErrorCode[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ErrorCode errorCode = ErrorCode.INVALID_REQUEST;
            $SwitchMap$com$ixvonix$lib$ErrorCode[0] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ErrorCode errorCode = ErrorCode.NETWORK_ERROR;
            $SwitchMap$com$ixvonix$lib$ErrorCode[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ErrorCode errorCode = ErrorCode.NO_FILL;
            $SwitchMap$com$ixvonix$lib$ErrorCode[1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$ixvonix$lib$Gender = new int[Gender.values().length];
        try {
            Gender gender = Gender.FEMALE;
            $SwitchMap$com$ixvonix$lib$Gender[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Gender gender = Gender.MALE;
            $SwitchMap$com$ixvonix$lib$Gender[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Gender gender = Gender.UNKNOWN;
            $SwitchMap$com$ixvonix$lib$Gender[0] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
