// Stand-in for a missing SDK helper of unknown origin.
package com.ixvonix.lib;

class Environment {
  static final Companion Companion = new Companion();
  static class Companion {

    Object getInstance() {
    return null;
  }

  }
}
