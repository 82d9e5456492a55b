/*
 * Lazily builds one Room database named "builder-db" that stores BuildImportRecord rows, and hands
 * out a DAO to find, insert and update them. getDatabase uses double-checked locking on a volatile
 * field, so threads calling at the same time share one instance. If building throws a
 * RuntimeException, the method returns null and leaves the field empty, so a later call tries
 * again. Callers must handle the null result.
 */
package com.draleza.project.builder.core.database

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Update
import com.draleza.project.builder.core.models.BuildImportRecord

abstract class BuilderDB {

    /**
     * Together with fallbackToDestructiveMigration below, a change to this version number with no
     * migration path drops and recreates the table, which loses every stored import record.
     */
    @Database(entities = [BuildImportRecord::class], version = 5, exportSchema = false)
    abstract class BuilderDatabase : RoomDatabase() {
        abstract fun getWorldDao(): WorldDao
    }

    @Dao
    interface WorldDao {
        /**
         * The argument is used as a LIKE pattern as given. In SQLite, a value with no % or _
         * matches only equal names, ignoring case for ASCII letters.
         */
        @Query("SELECT * FROM replaced_blocks WHERE building_name LIKE :fileName")
        fun findWorldsByName(fileName: String): List<BuildImportRecord>
        /**
         * REPLACE deletes any existing row that has the same key and inserts the new one, so
         * inserting again overwrites instead of failing.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insertWorlds(vararg worlds: BuildImportRecord)
        @Update
        fun updateWorld(world: BuildImportRecord)
    }

    companion object {
        @Volatile
        private var instance: BuilderDatabase? = null

        fun getDatabase(context: Context): BuilderDatabase? {
            var db = instance
            if (db == null) {
                synchronized(this) {
                    // The field is read again inside the lock, so a thread that waited here reuses
                    // the instance another thread just built instead of building a second one.
                    db = instance
                    if (db == null) {
                        try {
                            db = Room.databaseBuilder(
                                context, BuilderDatabase::class.java,
                                "builder-db"
                            )
                                .allowMainThreadQueries()
                                .fallbackToDestructiveMigration()
                                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                                .build()
                            instance = db
                        } catch (e: RuntimeException) {
                            db = null
                        }
                    }
                }
            }
            return db
        }
    }
}
