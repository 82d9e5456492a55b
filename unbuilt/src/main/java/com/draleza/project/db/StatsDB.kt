/*
 * Keeps texture-lookup rows in stats_table and event rows in event_table inside the "stats-db"
 * file. Each table is reached through its own DAO on the lazily built instance that getDatabase()
 * returns. A build failure returns null, and a later call builds again.
 */
package com.draleza.project.db

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.Update
import com.draleza.project.App
import entity.StatsEvent
import entity.TextureLookup

abstract class StatsDB {
	@Database(entities = arrayOf(TextureLookup::class, StatsEvent::class), version = 2)
	abstract class AppDatabase : androidx.room.RoomDatabase() {
		abstract fun statsDao(): StatsDao
		abstract fun eventDao(): EventDao
	}

	@Dao
	interface StatsDao {
		@Insert(onConflict = OnConflictStrategy.REPLACE)
		fun insert(item: TextureLookup)

		/**
		 * Exact match on id, returning null when absent; update() below rewrites the row with the
		 * same primary key and changes nothing when no such row exists.
		 */
		@Query("SELECT * FROM stats_table WHERE id = :id")
		fun queryStats(id: String?): TextureLookup?
		@Update
		fun update(statsEntity: TextureLookup)
	}

	@Dao
	interface EventDao {
		@Insert(onConflict = OnConflictStrategy.REPLACE)
		fun insert(item: StatsEvent)

		@Query("SELECT * FROM event_table")
		fun getAll(): List<StatsEvent>

		@Query("SELECT * FROM event_table WHERE id = :id")
		fun queryEvent(id: String?): StatsEvent?

		@Query("DELETE FROM event_table WHERE id == :id")
		fun delete(id: String?)
	}

	companion object {
		private var instance: AppDatabase? = null

		fun getDatabase(): AppDatabase? {
			var db = instance
			if (db == null) {
				synchronized(this) {
					db = instance
					if (db == null) {
						try {
							db = Room.databaseBuilder(
								App.getContext(),
								AppDatabase::class.java,
								"stats-db"
							)
								.f()
								.e()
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
