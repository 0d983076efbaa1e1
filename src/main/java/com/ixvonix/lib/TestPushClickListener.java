/*
 * One stateless instance serves every debug row; each click starts the messaging service directly,
 * passing a title and a body as extras.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norsalix.art.coloring.color.number.paint.warrior.R;
import com.norsalix.art.coloring.color.number.push.MyFirebaseMessagingService;

/**
 * Debug row: sends a test message to the app's push service, which shows it as it shows any push.
 */
public final class TestPushClickListener implements View.OnClickListener {
    public static final TestPushClickListener instance = new TestPushClickListener();

    private TestPushClickListener() {
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // The title is the app name and the body a fixed string resource, so every test push reads
        // the same.
        context.startService(new Intent(context, MyFirebaseMessagingService.class)
                .putExtra("title", context.getString(R.string.app_name))
                .putExtra("body", context.getString(R.string.test_push_message)));
    }
}
