/*
 * Empty final class with no members.
 */
package com.ixvonix.lib;

public final class Placeholder {
}
