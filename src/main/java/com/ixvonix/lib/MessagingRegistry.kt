/*
 * One shared holder, exposed to Java as a static field. Its handler stays null until something
 * sets it.
 */
package com.ixvonix.lib

/**
 * Where the app registers the handler of incoming push messages.
 */
object MessagingRegistry {
    @JvmField
    val holder = Holder()

    class Holder {
        var handler: AppMessagingHandler? = null
    }
}
