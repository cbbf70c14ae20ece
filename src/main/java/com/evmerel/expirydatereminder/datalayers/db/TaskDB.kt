/*
 * Room database holding the task and group tables behind one DAO. A single instance is built
 * lazily and shared by every caller.
 */
package com.evmerel.expirydatereminder.datalayers.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evmerel.expirydatereminder.datalayers.model.GroupModel
import com.evmerel.expirydatereminder.datalayers.model.TaskModel

/**
 * Changing either entity requires raising this version, or Room refuses to open the existing file.
 */
@Database(entities = [TaskModel::class,GroupModel::class], version = 1)
abstract class TaskDB : RoomDatabase() {
    abstract fun getDao(): TaskDao

    companion object {
        private const val DATABASE_NAME = "task_database"
        private var taskDB: TaskDB? = null
        /**
         * Synchronized so that concurrent first calls build only one database.
         * allowMainThreadQueries lets DAO calls run on the UI thread.
         */
        @Synchronized
        fun getMyDatabase(context: Context): TaskDB? {
            if (taskDB == null) {
                taskDB = Room.databaseBuilder(context, TaskDB::class.java, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .build()
            }
            return taskDB
        }
    }
}
