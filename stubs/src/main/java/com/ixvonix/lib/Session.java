// Stand-in for a missing SDK helper of unknown origin.
package com.ixvonix.lib;

class Session implements ErrorHost {
  Session config;
  boolean debug;
  EventLogger logger;
}
