/*
 * Iterates over exactly one value, which may be null. hasNext is true until the first next call,
 * after which next throws NoSuchElementException. Removal is rejected by UnmodifiableIterator.
 */
package com.ixvonix.lib;

import java.util.NoSuchElementException;
import com.google.common.collect.UnmodifiableIterator;

public final class SingleValueIterator extends UnmodifiableIterator {
    public boolean consumed;

    public final Object value;

    public SingleValueIterator(Object value) {
        super();
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        } else {
            this.consumed = true;
            return this.value;
        }
    }
}
