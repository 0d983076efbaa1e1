/*
 * SQLiteOpenHelper calls onCreate for a new database file and onUpgrade when version is higher
 * than the file's. Both go through config.callback, whose Callback forwards them to ImageDbSchema.
 * The old and new versions reach the callback, but the schema's upgrade ignores them, so any rise
 * in version rebuilds the table.
 */
package com.ixvonix.lib

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Opens the image database of a DbConfig; its schema is created and upgraded by the callback.
 */
class ImageDbHelper(private val config: DbConfig, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(config.context, config.name, factory, version) {

    class Callback(val schema: ImageDbSchema) {
        fun onCreate(db: SQLiteDatabase) = schema.create(db)

        fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = schema.upgrade(db)
    }

    override fun onCreate(db: SQLiteDatabase) = config.callback.onCreate(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        config.callback.onUpgrade(db, oldVersion, newVersion)
}
