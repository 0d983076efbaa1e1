// Stand-in for the protobuf-lite message copy inside the Google Mobile Ads SDK (renamed).
package com.ixvonix.lib;

class ProtoMessage {
  static class Builder {
    boolean frozen;
    Object message;

    void copyMessage() {
  }

    /**
     * Empty here: no bytes are parsed and nothing is thrown, unlike protobuf-lite, which merges
     * the parsed bytes into the message.
     */
    void mergeFrom(byte[] bytes, int offset, int length, ProtoExtensions extensions) throws ProtoParseException {
    }

  }
}
