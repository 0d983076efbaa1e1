/*
 * Declares the Room database and its DAOs and keeps one process-wide instance; getInstance builds
 * it once under a lock, and later calls return the same object without locking.
 */
package com.norsalix.art.database

import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixvonix.lib.ContextHolder
import com.ixvonix.lib.ExecuteStateDao
import com.ixvonix.lib.IabInfoDao
import com.ixvonix.lib.TaskInfoDaoImpl

/**
 * The app's Room database: task briefs (task_info), painting progress (execute_state) and stored
 * purchases (iab_info). The schema and the DAOs are in AppDataBase_Impl.
 */
abstract class AppDataBase : RoomDatabase() {
    abstract fun iabInfoDao(): IabInfoDao

    abstract fun taskInfoDao(): TaskInfoDaoImpl

    /**
     * Returns taskInfoDao(), so both names give the same DAO.
     */
    fun paintingTaskDao(): TaskInfoDaoImpl = taskInfoDao()

    abstract fun executeStateDao(): ExecuteStateDao

    companion object {
        const val DATABASE_NAME = "app_database.db"

        @Volatile
        private var instance: AppDataBase? = null

        /**
         * Opens the database on first use with the context in ContextHolder, which
         * PaintingApplication sets.
         */
        fun getInstance(): AppDataBase {
            return instance ?: synchronized(this) {
                // The !! calls throw NullPointerException when ContextHolder has no context or its
                // referent is gone; the second null check stops two threads from building two
                // databases.
                instance ?: Room.databaseBuilder(ContextHolder.contextRef!!.get()!!, AppDataBase::class.java, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
        }
    }
}
