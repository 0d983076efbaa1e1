/*
 * A read-only iterator over an array that walks the elements from index 0 up to the array length.
 */
package com.ixvonix.lib;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ArrayIterator<T> implements Iterator<T>, KMappedMarker {
    public final T[] array;

    public int index;

    public ArrayIterator(T[] array) {
        super();
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public T next() {
        try {
            T[] ts = this.array;
            int i = this.index;
            this.index = i + 1;
            return ts[i];
        } catch (ArrayIndexOutOfBoundsException ex) {
            // Undoes the increment, so after a failed next the index stays at the array length and
            // hasNext keeps returning false.
            --this.index;
            throw new NoSuchElementException(ex.getMessage());
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
