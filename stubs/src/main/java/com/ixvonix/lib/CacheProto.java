// Stand-in for a generated protobuf-lite message of the same embedded SDK cache as CacheState (renamed).
package com.ixvonix.lib;

class CacheProto {
  static class Builder extends ProtoMessage.Builder {
  }
}
