/*
 * Iterates the strings in source.f through an iterator taken once in the constructor, delegating
 * hasNext and next to it, while remove always throws UnsupportedOperationException.
 */
package com.ixvonix.lib;

import java.util.Iterator;

public final class StringIterator implements Iterator {
  public Iterator<String> delegate;
  public final lu3 source;
  public StringIterator(lu3 source) {
    this.source = source;
    Iterator<String> iterator = source.f.iterator();
    delegate = iterator;
  }

  @Override
  public final boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public final Object next() {
    return delegate.next();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
