/*
 * Provides a unique identity sentinel and a helper that gets a list node from either a node or its
 * removed marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.ixvonix.lib

import kotlinx.coroutines.internal.Removed
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.LockFreeLinkedListNode

@JvmField
val CONDITION_FALSE: Any = Symbol("CONDITION_FALSE")

/**
 * A Removed wrapper yields its ref; anything else is cast directly, so any value that is neither a
 * node nor Removed makes the cast throw.
 */
fun Any?.asNode(): LockFreeLinkedListNode = (this as? Removed)?.ref ?: this as LockFreeLinkedListNode
