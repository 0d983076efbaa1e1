// Stand-in for the legacy AdMob AdRequest.ErrorCode enum.
package com.ixvonix.lib;

enum ErrorCode {
  INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR;
}
