/*
 * Gives a short vibration through the system vibrator service: a 40 ms one-shot at amplitude 60 on
 * API 26 and newer, and a plain 40 ms vibration on older releases.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Short vibration feedback.
 */
class HapticFeedback(
        val context: Context
) : TriggerListener {
    override fun vibrate(event: TriggerEvent) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // A NullPointerException raised by the vibrate call is swallowed, so feedback is skipped
        // and no error is reported.
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(40, 60))
            } else {
                vibrator.vibrate(40)
            }
        } catch (e: NullPointerException) {
        }
    }
}
