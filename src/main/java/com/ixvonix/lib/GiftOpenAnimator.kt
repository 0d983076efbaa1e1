package com.ixvonix.lib

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norsalix.art.view.DoubleHintsOpenGiftView

/**
 * The views and state of the gift opening on the painting screen. The gift flies from its icon on
 * the progress bar (ivGift) to the middle of clContainer, pulses while it opens, then flies to the
 * double hints offer (clDoubleHints); callback hears when it has landed. The painting screen
 * builds the three animators and their listeners; cancelled stops the chain between them.
 */
class GiftOpenAnimator {
    lateinit var ivGift: AppCompatImageView

    lateinit var clContainer: ConstraintLayout

    lateinit var clDoubleHints: ConstraintLayout

    lateinit var openGiftView: DoubleHintsOpenGiftView

    @JvmField var callback: ReadyListener? = null

    @JvmField var cancelled = false

    interface ReadyListener {
        fun onReady()
    }
}
