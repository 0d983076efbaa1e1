// Stand-in for a renamed internal of the Google Mobile Ads SDK.
package com.ixvonix.lib;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.List;
import java.util.concurrent.Future;

import javax.inject.Provider;

class RequestParcelParams {
  Object versionInfo;
  ApplicationInfo applicationInfo;
  String packageName;
  List<String> permissions;
  PackageInfo packageInfo;
  Provider<Future<String>> requestIdProvider;
  String sessionId;
}
