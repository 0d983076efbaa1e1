/*
 * Remote interface to a native ad. It exposes the ad's text assets, star rating, icon, logo,
 * images, media and AdChoices views, extras and video controller, along with impression, click,
 * touch and destroy calls that take or return bundles. Every method can throw RemoteException,
 * which callers handle themselves.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public interface NativeAdApi extends IInterface {
    String getAdvertiser() throws RemoteException;

    void recordImpression(Bundle bundle) throws RemoteException;

    boolean performClick(Bundle bundle) throws RemoteException;

    String getHeadline() throws RemoteException;

    void reportTouchEvent(Bundle bundle) throws RemoteException;

    void destroy() throws RemoteException;

    String getBody() throws RemoteException;

    String getCallToAction() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    double getStarRating() throws RemoteException;

    VideoControllerApi getVideoController() throws RemoteException;

    AdImage getIcon() throws RemoteException;

    IObjectWrapper getAdChoicesView() throws RemoteException;

    String getStore() throws RemoteException;

    List getImages() throws RemoteException;

    String getPrice() throws RemoteException;

    AdLogo getLogo() throws RemoteException;

    IObjectWrapper getMediaView() throws RemoteException;
}
