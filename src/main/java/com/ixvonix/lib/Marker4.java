/*
 * An interface that declares no methods.
 */
package com.ixvonix.lib;

public interface Marker4 {
}
