// Stand-in for protobuf-lite's MessageLite inside an embedded SDK (renamed).
package com.ixvonix.lib;

interface SerializedMessage {
  byte[] toByteArray();
}
