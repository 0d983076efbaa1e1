// Stand-in for the legacy AdMob AdRequest.Gender enum.
package com.ixvonix.lib;

enum Gender {
  UNKNOWN, MALE, FEMALE;
}
