/*
 * Inflates its own layout into this frame and keeps the flash image public, so callers can drive
 * the flash animation while the view shows the number of hints won. Both children are looked up
 * during construction, so setNotifyCount can be called as soon as the view exists.
 */
package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.norsalix.art.coloring.color.number.paint.warrior.R

/**
 * The "+N hints" notice of the painting screen: a flash animation behind the number of hints won.
 */
class RewardNotifyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Holds the flash frame animation. */
    @JvmField
    val ivFlash: ImageView

    private val tvCount: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_reward_notify, this, true)
        ivFlash = findViewById(R.id.iv_flash)
        tvCount = findViewById(R.id.tv_notify_count)
    }

    fun setNotifyCount(count: Int) {
        // The count is formatted into a string resource, so the wording around the number comes
        // from resources.
        tvCount.text = resources.getString(R.string.notify_reward_count, count)
    }
}
