/*
 * Makes the double-hint container pulse on screen. Each cycle scales it 1 → 1.1 → 1 over 500 ms,
 * plays four times (repeatCount 3), pauses 1 s through the handler, and then starts again. attach
 * must be called before start, because both lateinit fields are set only there. The stopped flag
 * is checked both when a cycle ends and when the delayed restart fires, so setting it ends the
 * loop after the current cycle.
 */
package com.ixvonix.lib

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.norsalix.art.coloring.color.number.paint.warrior.R

class DoubleHintAnimator {
    private lateinit var clContainer: ConstraintLayout

    private lateinit var animator: ValueAnimator

    @JvmField var stopped = false

    @JvmField var handler: Handler = Handler()

    fun attach(activity: Activity) {
        clContainer = activity.findViewById(R.id.cl_double_hints)
        animator = ValueAnimator.ofFloat(1f, 1.1f, 1f)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            // The pivot is set again on every frame, so the scaling stays centred even if the
            // container's size changes between frames.
            clContainer.pivotX = clContainer.width / 2f
            clContainer.pivotY = clContainer.height / 2f
            clContainer.scaleX = value
            clContainer.scaleY = value
        }
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                if (!stopped) {
                    // Fires only after all four plays: 4 × 500 ms = 2 s of pulsing, then a 1 s
                    // pause before the next cycle.
                    handler.postDelayed(restartAnimation, 1000)
                }
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationRepeat(animation: Animator?) {}

        })
        animator.repeatCount = 3
        animator.duration = 500
    }

    /**
     * Posted with a delay, so stopped is checked again here. A stop during the pause then prevents
     * the restart.
     */
    @JvmField var restartAnimation: Runnable = object : Runnable {
        override fun run() {
            if (!stopped) {
                animator.start()
            }
        }
    }

    fun start() {
        // Clears an earlier stop, so a stopped loop can be started again.
        stopped = false
        clContainer.visibility = View.VISIBLE
        animator.start()
    }
}
