/*
 * Room database for the image inspector's cache, kept as one shared instance.
 */
package com.pelneren.moss.common.inspector.impl.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import inspection.db.InspectionEntity
import inspection.db.InspectionResultDao

/**
 * The image inspector's result cache: one row per image and inspection type.
 */
@Database(entities = [InspectionEntity::class], version = 1, exportSchema = false)
abstract class InspectionDatabase : RoomDatabase() {

    abstract fun getInspectionDao(): InspectionResultDao

    companion object {
        private const val DB_NAME = "image_inspection.db"

        /**
         * Volatile so a thread that skips the lock still sees a fully built instance.
         */
        @Volatile
        private var instance: InspectionDatabase? = null

        fun getDatabase(context: Context): InspectionDatabase =
            instance ?: synchronized(this) {
                // Checked again inside the lock so two first callers build only one database;
                // using the application context means no activity is held.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    InspectionDatabase::class.java,
                    DB_NAME
                ).build().also { instance = it }
            }
    }
}
