// Stand-in for protobuf-lite's InvalidProtocolBufferException inside an embedded SDK (renamed).
package com.ixvonix.lib;

import java.io.IOException;

class ProtoParseException extends IOException {
}
