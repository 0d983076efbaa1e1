// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

class DeviceSignals {
  Object zzfg;
  String zzif;
  int zzig;
  Object zzih;

  static void setFlagState(Object a, Object b) {
  }

  static class Builder extends ProtoMessage.Builder {
  }

  enum IdType {
    DEVICE_IDENTIFIER_GLOBAL_ID(0);

    final int code;

    IdType(int code) {
      this.code = code;
    }

    static IdType fromValue(int value) {
      for (IdType type : values()) {
        if (type.code == value) {
          return type;
        }
      }
      return null;
    }
  }
}
