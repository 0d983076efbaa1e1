// Stand-in for an internal class of the Google Mobile Ads SDK: the parcel of an ad request.
package com.google.android.gms.internal.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.List;

public class zzauj {
  public Bundle extras;
  public Object versionInfo;
  public ApplicationInfo applicationInfo;
  public String packageName;
  public List<String> permissions;
  public PackageInfo packageInfo;
  public String requestId;
  public String sessionId;

  public zzauj() {
  }

  public zzauj(Bundle extras, Object versionInfo, ApplicationInfo applicationInfo, String packageName, List<String> permissions,
      PackageInfo packageInfo, String requestId, String sessionId, Object arg8, Object arg9) {
    this.extras = extras;
    this.versionInfo = versionInfo;
    this.applicationInfo = applicationInfo;
    this.packageName = packageName;
    this.permissions = permissions;
    this.packageInfo = packageInfo;
    this.requestId = requestId;
    this.sessionId = sessionId;
  }
}
