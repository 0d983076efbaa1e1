/*
 * Passes the application and the id to the view model's constructor, which starts the task load.
 * create ignores the requested class, so the cast holds only when a TaskDetailViewModel is asked
 * for.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the TaskDetailViewModel of one task id.
 */
public final class TaskDetailViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final String taskId;

    public TaskDetailViewModelFactory(Application application, String taskId) {
        this.application = application;
        this.taskId = taskId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new TaskDetailViewModel(application, taskId);
    }
}
