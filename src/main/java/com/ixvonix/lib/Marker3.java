/*
 * Interface with no members, so implementing it adds no methods or behavior.
 */
package com.ixvonix.lib;

public interface Marker3 {}
