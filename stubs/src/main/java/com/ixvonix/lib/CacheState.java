// Stand-in for the disk-cache state of an embedded protobuf-lite based SDK (renamed; which SDK is not known).
package com.ixvonix.lib;

import java.util.concurrent.Future;

class CacheState {
  Future loadFuture;
  SerializedMessage message;
}
