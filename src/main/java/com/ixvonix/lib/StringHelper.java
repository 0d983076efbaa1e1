/*
 * Static string joins that add no separator, so the caller supplies any slash: join("a/", "b")
 * gives "a/b".
 */
package com.ixvonix.lib;

import java.io.File;

/**
 * Path strings built from a folder and a name.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String join(String first, String second) {
        return first + second;
    }

    /** Appends the file's path and the suffix to the builder and returns the result. */
    public static String buildPath(File file, StringBuilder builder, String suffix) {
        // Appends into the caller's builder, so reusing that builder keeps the earlier text.
        return builder.append(file).append(suffix).toString();
    }
}
