// Stand-in for a missing SDK helper of unknown origin.
package com.ixvonix.lib;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

class CpuFileFilter implements FileFilter {
  public boolean accept(File file) {
    return Pattern.matches("cpu[0-9]+", file.getName());
  }
}
