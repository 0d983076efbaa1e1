/*
 * Transforms a byte array with an IV and may throw GeneralSecurityException.
 */
package com.ixvonix.lib;

import java.security.GeneralSecurityException;

public interface CryptoOperation {
    byte[] process(byte[] data, byte[] iv) throws GeneralSecurityException;
}
