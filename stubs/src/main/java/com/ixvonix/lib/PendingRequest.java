// Stand-in for a missing SDK helper of unknown origin.
package com.ixvonix.lib;

class PendingRequest {
  ListCallback listCallback;
  ListCallback itemCallback;
}
