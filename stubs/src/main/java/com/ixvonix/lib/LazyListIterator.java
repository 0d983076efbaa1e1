// Stand-in for the iterator of mp4parser's LazyList (renamed).
package com.ixvonix.lib;

import java.util.Iterator;

class LazyListIterator implements Iterator {
  final LazyList list;
  int index;

  LazyListIterator(LazyList list) {
    this.list = list;
  }

  public boolean hasNext() {
    return index < list.cache.size() || list.source.hasNext();
  }

  public Object next() {
    return list.get(index++);
  }
}
