/*
 * Holds a MediaCodec.CryptoInfo together with a new CryptoInfo.Pattern of zero encrypt and zero
 * skip blocks; Pattern requires API 24.
 */
package com.ixvonix.lib;

import android.annotation.TargetApi;
import android.media.MediaCodec;

@TargetApi(24)
public final class CryptoInfoHolder {
  public final MediaCodec.CryptoInfo cryptoInfo;
  public final MediaCodec.CryptoInfo.Pattern pattern;

  public CryptoInfoHolder(MediaCodec.CryptoInfo cryptoInfo, SampleCryptoInfo owner) {
    this.cryptoInfo = cryptoInfo;
    pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
  }
}
