/*
 * Presents an iterator as a list, pulling elements into cache only as far as each call needs. get
 * fills the cache up to the requested index, while size drains the source completely.
 */
package com.ixvonix.lib;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import com.googlecode.mp4parser.util.Logger;

public class LazyList<E> extends AbstractList<E> {
  public static final Logger logger = Logger.getLogger(LazyList.class);

  public List<E> cache;

  public Iterator<E> source;

  public LazyList(List<E> cache, Iterator<E> source) {
    this.cache = cache;
    this.source = source;
  }

  @Override
  public E get(int index) {
    if (cache.size() > index) {
      return cache.get(index);
    } else if (source.hasNext()) {
      cache.add(source.next());
      // Each recursive call appends one element, so asking for index 1000 on an empty cache
      // recurses about 1000 times.
      return get(index);
    } else {
      throw new NoSuchElementException();
    }
  }

  @Override
  public Iterator<E> iterator() {
    return new LazyListIterator(this);
  }

  @Override
  public int size() {
    logger.logDebug("potentially expensive size() call");
    logger.logDebug("blowup running");
    while (source.hasNext()) {
      cache.add(source.next());
    }
    return cache.size();
  }
}
