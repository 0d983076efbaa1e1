package com.ixvonix.lib

/**
 * The app's handler of incoming push messages.
 */
class AppMessagingHandler
