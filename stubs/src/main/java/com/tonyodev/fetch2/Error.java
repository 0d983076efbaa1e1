// Stand-in for Fetch2's Error (Fetch2 is not served here): why a download failed.
package com.tonyodev.fetch2;

/**
 * Only three of Fetch2's many error values exist here.
 */
public enum Error {
    HTTP_NOT_FOUND,
    REQUEST_NOT_SUCCESSFUL,
    UNKNOWN_IO_ERROR
}
