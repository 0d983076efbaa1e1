/*
 * Checked exception whose only state is the message passed to its constructor.
 */
package com.ixvonix.lib;

public final class ParcelException extends Exception {

  public ParcelException(String message) {
    super(message);
  }
}
