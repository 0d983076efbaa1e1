/*
 * An empty, non-final class that declares no fields or methods.
 */
package com.ixvonix.lib;

public class EmptyHolder {
}
