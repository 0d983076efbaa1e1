package com.ixvonix.lib

/**
 * One colour group of the group strip: its id, which is the number painted on its sections, and
 * its colour.
 */
data class GroupEntry(@JvmField val groupId: Int, @JvmField val color: Int)
