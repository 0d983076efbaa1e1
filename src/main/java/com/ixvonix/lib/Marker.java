/*
 * Empty interface with no members, so implementing it adds no methods.
 */
package com.ixvonix.lib;

public interface Marker {
}
