package com.ixvonix.lib

import android.animation.ValueAnimator
import android.os.Handler
import androidx.appcompat.widget.AppCompatImageView

/**
 * Wobbles the gift icon on the progress bar while progress nears the double hints mark. The
 * painting screen builds animator; after each run the wobble starts again 1 s later, until
 * stopped is set.
 */
class GiftShakeAnimator {
    lateinit var ivGift: AppCompatImageView

    lateinit var animator: ValueAnimator

    @JvmField var stopped = false

    @JvmField var handler: Handler = Handler()

    @JvmField var restartAnimation: Runnable = Runnable {
        if (!stopped) {
            animator.start()
        }
    }
}
