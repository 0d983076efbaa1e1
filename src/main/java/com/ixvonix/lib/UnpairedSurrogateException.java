package com.ixvonix.lib;

/**
 * Unpaired Surrogate Exception
 * <p>
 * 不成对的Surrogate异常
 */
public final class UnpairedSurrogateException extends IllegalArgumentException {
    /**
     * Instantiates a new Unpaired Surrogate Exception.
     * <p>
     * 实例化一个新的不成对的Surrogate异常
     *
     * @param index index of unpaired surrogate
     * @param size  total length
     */
    public UnpairedSurrogateException(int index, int size) {
        // For example, index 3 and size 10 give "Unpaired surrogate at index 3 of 10".
        super("Unpaired surrogate at index " + index + " of " + size);
    }
}
