package com.ixvonix.lib

/**
 * Sentinel compared by identity and never equal to a real value.
 */
@JvmField
val CONDITION_FALSE: Any = Symbol("CONDITION_FALSE")

/**
 * Unwraps a Removed marker to its node. Any other non-Node value fails the cast and throws.
 */
fun Any?.asNode(): Node = (this as? Removed)?.ref ?: this as Node
