// Stand-in for ExoPlayer's Loader.LoadTask (private in the served ExoPlayer): one load's last error,
// the retries it allows before that error is thrown (seen) and the errors it has met (latest).
package com.ixvonix.lib;

import java.io.IOException;

class LoadTask<T extends Loadable> {
  int seen;
  int latest;
  IOException error;
}
