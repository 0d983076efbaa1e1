/*
 * Copies two render flags from a RenderOptions into a Bundle passed in as Object; when options is
 * null, the bundle is left untouched.
 */
package com.ixvonix.lib;

import android.os.Bundle;

public final class RenderOptionsWriter implements PayloadWriter {
  public final RenderOptions options;
  public RenderOptionsWriter(RenderOptions options) {
    this.options = options;
  }

  @Override
  public final void writeTo(Object obj) {
    // The cast throws ClassCastException for any argument that is not a Bundle.
    Bundle bundle = (Bundle) obj;
    RenderOptions renderOptions = this.options;
    if (renderOptions != null) {
      bundle.putBoolean("render_in_browser", renderOptions.renderInBrowser());
      bundle.putBoolean("disable_ml", this.options.disableMl());
    }
  }
}
