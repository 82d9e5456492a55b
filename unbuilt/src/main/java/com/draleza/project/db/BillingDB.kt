/*
 * Declares a Room database with a single billing table and a DAO that stores billing rows and
 * looks one up by skuId, built lazily through getDatabase(). It opens the file named "app-db" and
 * returns null when building throws, so the next call retries.
 */
package com.draleza.project.db

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import com.draleza.project.App
import entity.BillingEntity

abstract class BillingDB {
	@Database(entities = arrayOf(BillingEntity::class), version = 2)
	abstract class AppDatabase : androidx.room.RoomDatabase() {
		abstract fun billingDao(): BillingDao
	}

	@Dao
	interface BillingDao {
		@Insert(onConflict = OnConflictStrategy.REPLACE)
		fun insert(item: BillingEntity)
		/**
		 * Exact match on skuId; returns null when no row has that key.
		 */
		@Query("SELECT * FROM billing WHERE skuId = :skuId")
		fun findByKey(skuId: String): BillingEntity?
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
								"app-db"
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
