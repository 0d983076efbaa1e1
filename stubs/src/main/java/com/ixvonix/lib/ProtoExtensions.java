// Stand-in for protobuf-lite's ExtensionRegistryLite inside an embedded SDK (renamed).
package com.ixvonix.lib;

final class ProtoExtensions {
  private static final ProtoExtensions EMPTY = new ProtoExtensions();

  static ProtoExtensions empty() {
    return EMPTY;
  }
}
