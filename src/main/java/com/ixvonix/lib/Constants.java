/*
 * Exposes a single public static array holding the integers 1, 2 and 3.
 */
package com.ixvonix.lib;

public final class Constants {

  public static final int[] VALUES = {1, 2, 3};
}
