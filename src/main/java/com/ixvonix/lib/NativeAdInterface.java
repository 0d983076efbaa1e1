/*
 * Declares a Binder interface for a native ad. It has getters for text assets, images, icon, media
 * and ad-choices views, extras and the video controller, plus calls that record an impression,
 * forward click data and release the ad. Every method declares RemoteException, so each call can
 * fail as a cross-process call and callers must handle that.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public interface NativeAdInterface
extends IInterface {
    public IObjectWrapper getAdChoicesContent() throws RemoteException;

    public String getAdvertiser() throws RemoteException;

    public String getBody() throws RemoteException;

    public String getCallToAction() throws RemoteException;

    public Bundle getExtras() throws RemoteException;

    public String getHeadline() throws RemoteException;

    public List getImages() throws RemoteException;

    public yw0 getIcon() throws RemoteException;

    public uw0 getIconImage() throws RemoteException;

    public IObjectWrapper getMediaView() throws RemoteException;

    public String getPrice() throws RemoteException;

    public IVideoController getVideoController() throws RemoteException;

    public boolean recordImpression(Bundle bundle) throws RemoteException;

    public void performClick(Bundle bundle) throws RemoteException;

    public void updateClickData(Bundle bundle) throws RemoteException;

    public void destroy() throws RemoteException;
}
