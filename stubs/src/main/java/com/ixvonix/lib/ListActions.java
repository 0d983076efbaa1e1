// Stand-in for a missing SDK helper of unknown origin.
package com.ixvonix.lib;

import java.util.List;

class ListActions {
  static <T> void forEach(List<T> list, ItemAction<T> action) {
    for (T item : list) {
      action.apply(item);
    }
  }
}
