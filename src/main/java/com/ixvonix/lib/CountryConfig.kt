package com.ixvonix.lib

/**
 * The countries the app knows, and the device's country once it is known to be one of them.
 */
object CountryConfig {
    @JvmField
    val countryCodes: MutableSet<String> = HashSet()

    @JvmField
    var country = ""
}
