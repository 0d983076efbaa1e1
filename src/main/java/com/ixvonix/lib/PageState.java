/*
 * A mutable holder passed by reference, so every source that shares one sees the same page number.
 */
package com.ixvonix.lib;

/**
 * The last page the online list has reached, shared by a data source factory with every source it
 * makes, so that a new source reloads up to that page and a reset sends it back to page 1.
 */
public final class PageState {
    public int page = 1;
}
