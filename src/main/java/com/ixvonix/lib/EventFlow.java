package com.ixvonix.lib;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A stream of events: each emitted value is posted to the observers on the main thread. An
 * observer hears only the events emitted after it started observing.
 */
public final class EventFlow<T> extends MutableLiveData<T> {
    private int eventCount;

    public void emit(T event) {
        postValue(event);
    }

    @Override
    public void setValue(T value) {
        eventCount++;
        super.setValue(value);
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        final int seen = eventCount;
        super.observe(owner, value -> {
            if (eventCount > seen) {
                observer.onChanged(value);
            }
        });
    }
}
