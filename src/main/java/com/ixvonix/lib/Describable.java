/*
 * Interface for objects that supply their text as a CharSequence.
 */
package com.ixvonix.lib;

public interface Describable {
    public CharSequence getText();
}
