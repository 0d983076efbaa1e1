package com.ixvonix.lib

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Applies the loaded country codes: the device's country is kept when it is one of them.
 */
class CountryConfigObserver(private val deviceCountry: String) : Observer<Set<String>> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(codes: Set<String>) {
        CountryConfig.countryCodes.addAll(codes)
        CountryConfig.country = if (codes.contains(deviceCountry)) deviceCountry else ""
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
