/*
 * ViewModel factory that builds PaintingTaskBriefViewModel with the given application and rejects
 * any other class with IllegalArgumentException.
 */
package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes PaintingTaskBriefViewModel with the application it needs.
 */
class BriefViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a superclass of PaintingTaskBriefViewModel, such as
        // ViewModel itself.
        if (modelClass.isAssignableFrom(PaintingTaskBriefViewModel::class.java)) {
            return PaintingTaskBriefViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
