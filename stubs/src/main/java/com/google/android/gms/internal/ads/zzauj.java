// Stand-in for an internal class of the Google Mobile Ads SDK: the parcel of an ad request.
package com.google.android.gms.internal.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.List;

public class zzauj {
  public Bundle a;
  public Object b;
  public ApplicationInfo c;
  public String d;
  public List<String> e;
  public PackageInfo f;
  public String i;
  public String j;

  public zzauj() {
  }

  public zzauj(Bundle extras, Object versionInfo, ApplicationInfo applicationInfo, String packageName, List<String> permissions,
      PackageInfo packageInfo, String requestId, String sessionId, Object arg8, Object arg9) {
    this.a = extras;
    this.b = versionInfo;
    this.c = applicationInfo;
    this.d = packageName;
    this.e = permissions;
    this.f = packageInfo;
    this.i = requestId;
    this.j = sessionId;
  }
}
