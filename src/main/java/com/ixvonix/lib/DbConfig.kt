package com.ixvonix.lib

import android.content.Context

/**
 * Where a SQLite database lives and who handles its creation and upgrades.
 */
class DbConfig(
    val context: Context,
    val name: String,
    val callback: ImageDbHelper.Callback,
    val useNoBackupDirectory: Boolean
)
