package com.ixvonix.lib

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.Locale

/**
 * Loads the country codes (ISO 3166, upper case) that a country config can be given for.
 */
class CountryConfigLoader : ObservableOnSubscribe<Set<String>> {
    override fun subscribe(emitter: ObservableEmitter<Set<String>>) {
        emitter.onNext(Locale.getISOCountries().map { it.uppercase(Locale.ROOT) }.toSet())
        emitter.onComplete()
    }
}
