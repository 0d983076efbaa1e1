// Stand-in for a missing SDK helper of unknown origin.
package com.ixvonix.lib;

import java.util.List;

class ContentHolder {
  List<ContentItem> items;
  List<ContentSection> sections;
}
