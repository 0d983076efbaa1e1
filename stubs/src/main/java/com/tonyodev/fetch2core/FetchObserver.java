// Stand-in for Fetch2's FetchObserver (Fetch2 is not served here): the observer type the app names.
package com.tonyodev.fetch2core;

public interface FetchObserver<T> {
}
