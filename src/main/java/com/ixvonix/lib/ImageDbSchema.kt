/*
 * Rows are keyed by name, so each name maps to at most one path.
 */
package com.ixvonix.lib

import android.database.sqlite.SQLiteDatabase

/**
 * The image database's one table: an image file per name.
 */
object ImageDbSchema {
    fun create(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS image (name TEXT PRIMARY KEY NOT NULL, path TEXT)")
    }

    fun upgrade(db: SQLiteDatabase) {
        // Upgrading discards every stored row; nothing is migrated.
        db.execSQL("DROP TABLE IF EXISTS image")
        create(db)
    }
}
