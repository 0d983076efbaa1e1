/*
 * Shows a splash screen for at most three seconds while a background load of task data runs, then
 * opens PaintingSimpleActivity and finishes. onCreate records the launch time and starts the load
 * unless it is already loaded or loading. onStart starts a countdown that can leave early, and
 * onStop cancels it.
 */
package com.norsalix.art.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixvonix.lib.AnalyticsLogger;
import com.ixvonix.lib.BaseActivity;
import com.ixvonix.lib.Preferences;
import com.ixvonix.lib.TaskBriefCache;
import com.ixvonix.lib.TaskBriefLoader;
import com.ixvonix.lib.TaskBriefObserver;
import com.norsalix.art.coloring.color.number.paint.warrior.R;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SplashActivity extends BaseActivity {
    /**
     * 3000 ms; the tick interval is one twentieth of this, 150 ms.
     */
    public static final long splashDurationMillis = TimeUnit.SECONDS.toMillis(3);
    /**
     * 1000 ms, the minimum time shown before an early exit.
     */
    public static final long earlyExitWindowMillis = TimeUnit.SECONDS.toMillis(1);
    public CountDownTimer countDownTimer;
    public Timer timer;

    public static final void launchPaintingActivity(SplashActivity splashActivity) {
        if (splashActivity == null) {
            throw null;
        }
        splashActivity.startActivity(new Intent(splashActivity, PaintingSimpleActivity.class));
        splashActivity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        Preferences.INSTANCE.putLong(this, "prefAppLastLaunchTimestamp", System.currentTimeMillis());
        // The shared flag is set before subscribing, so another onCreate during the load does not
        // start a second one; the loader runs on the IO scheduler and its result arrives on the
        // main thread.
        if (!TaskBriefCache.INSTANCE.isLoaded(this) && !TaskBriefCache.loading) {
            TaskBriefCache.loading = true;
            Observable.create(new TaskBriefLoader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TaskBriefObserver());
        }
        // Launches carrying the boolean push extra are logged; onNewIntent does the same for
        // intents sent to an existing instance.
        if (getIntent().getBooleanExtra("push", false)) {
            AnalyticsLogger.logEvent("Push_onClick", null);
        }
    }

    @Override
    public void onDestroy() {
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        this.countDownTimer = null;
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getBooleanExtra("push", false)) {
            AnalyticsLogger.logEvent("Push_onClick", null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Ticks come about every 150 ms, and the check passes once millisUntilFinished <= 2000;
        // e.g. with data already loaded the switch happens about 1 s in, otherwise onFinish
        // switches at 3 s.
        CountDownTimer splashCountDown = new CountDownTimer(splashDurationMillis, splashDurationMillis / 20) {

            @Override
            public void onFinish() {
                SplashActivity.launchPaintingActivity(SplashActivity.this);
            }

            // Leaves the splash early once the data is ready and the first second has passed.
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished <= SplashActivity.splashDurationMillis - SplashActivity.earlyExitWindowMillis && TaskBriefCache.INSTANCE.isLoaded(SplashActivity.this)) {
                    Activity activity = SplashActivity.this;
                    if (activity == null) {
                        throw null;
                    }
                    activity.startActivity(new Intent(activity, PaintingSimpleActivity.class));
                    activity.finish();
                    // Cancelling stops later ticks and onFinish, so PaintingSimpleActivity is
                    // started only once.
                    cancel();
                }
            }
        };
        this.countDownTimer = splashCountDown;
        if (splashCountDown != null) {
            splashCountDown.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A splash stopped before the countdown ends does not open the next screen; onStart builds
        // a fresh 3-second countdown on return.
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        this.countDownTimer = null;
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
        }
        Timer timer3 = this.timer;
        if (timer3 != null) {
            timer3.purge();
        }
        this.timer = null;
    }

    /**
     * With no super call, the back button does nothing on the splash.
     */
    @Override
    public void onBackPressed() {
    }
}
