package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The spinner a task card shows until its preview image has loaded.
 */
class ItemLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.progressBarStyleSmall
) : ProgressBar(context, attrs, defStyle)
