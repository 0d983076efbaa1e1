/*
 * Receives the image load for a push notification and then posts the notification in every case. A
 * loaded bitmap becomes the large icon or a big picture. A failed load falls back to the
 * placeholder drawable's bitmap. Both paths call showNotification with the stored tag and id 0.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norsalix.art.coloring.color.number.push.MyFirebaseMessagingService;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationIconTarget extends CustomTarget {

    public final MyFirebaseMessagingService service;

    public final NotificationCompat.Builder notificationBuilder;

    public final String notificationTag;

    public final Drawable placeholderIcon;

    public final String url;

    public NotificationIconTarget(MyFirebaseMessagingService service, String url, Drawable placeholderIcon, NotificationCompat.Builder notificationBuilder, String notificationTag) {
        this.service = service;
        this.url = url;
        this.placeholderIcon = placeholderIcon;
        this.notificationBuilder = notificationBuilder;
        this.notificationTag = notificationTag;
    }

    /**
     * The failure drawable passed in is ignored. Only a BitmapDrawable placeholder can supply a
     * large icon. Any other drawable, or a null bitmap, posts the notification without one.
     */
    @Override
    public void onLoadFailed(Drawable drawable) {
        Bitmap bitmap;
        Drawable placeholder = placeholderIcon;
        if (placeholder instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) placeholder).getBitmap();
        } else {
            bitmap = null;
        }
        if (bitmap != null) {
            notificationBuilder.setLargeIcon(bitmap);
        }
        // Id 0 with the same tag means a later notification with this tag replaces this one.
        service.showNotification(notificationBuilder.build(), notificationTag, 0);
    }

    /**
     * Nothing is held from the load, so there is nothing to release.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // Assumes the request was made to load a Bitmap. Any other resource type would fail this
        // cast.
        Bitmap bitmap = (Bitmap) resource;
        Bitmap icon = null;
        // When url equals STYLE_BIG_PICTURE, the loaded bitmap goes into a BigPictureStyle and the
        // placeholder bitmap becomes the large icon. Otherwise the loaded bitmap itself becomes
        // the large icon.
        if (Intrinsics.areEqual(MyFirebaseMessagingService.STYLE_BIG_PICTURE, url)) {
            Drawable drawable = placeholderIcon;
            if (drawable instanceof BitmapDrawable) {
                icon = ((BitmapDrawable) drawable).getBitmap();
            }
            if (icon != null) {
                notificationBuilder.setLargeIcon(icon);
            }
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.bigPicture(bitmap);
            notificationBuilder.setStyle(style);
        } else {
            notificationBuilder.setLargeIcon(bitmap);
        }
        service.showNotification(notificationBuilder.build(), notificationTag, 0);
    }
}
