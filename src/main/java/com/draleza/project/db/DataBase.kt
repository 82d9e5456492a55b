/*
 * Declares the Room schema for the item, purchase and skin tables with one DAO per table, and
 * builds one shared database on first use. Callers go through getInstance() and then ask the
 * returned AppDatabase for a DAO; the result is null when building failed, so every caller must
 * handle that.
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
import entity.BlockIndexes
import entity.ItemEntity
import entity.SkinEntity

abstract class DataBase {
	@Database(
		entities = arrayOf(ItemEntity::class, BlockIndexes::class, SkinEntity::class),
		version = 2
	)
	abstract class AppDatabase : androidx.room.RoomDatabase() {
		abstract fun itemDao(): ItemDao
		abstract fun purchaseDao(): PurchaseDao
		abstract fun skinDao(): SkinDao
	}

	@Dao
	interface ItemDao {
		/**
		 * REPLACE overwrites a row whose primary key already exists instead of failing on the
		 * conflict.
		 */
		@Insert(onConflict = OnConflictStrategy.REPLACE)
		fun insert(item: ItemEntity)

		@Query("SELECT * FROM item_table")
		fun getAll(): List<ItemEntity>

		/**
		 * Both arguments go through LIKE, so % and _ inside them act as wildcards.
		 */
		@Query("SELECT * FROM item_table WHERE name LIKE :name AND type LIKE :type ")
		fun queryItem(name: String?, type: String?): ItemEntity?
	}

	@Dao
	interface PurchaseDao {
		@Insert(onConflict = OnConflictStrategy.REPLACE)
		fun insert(item: BlockIndexes)

		@Query("DELETE FROM purchase_table WHERE skuId == :skuId")
		fun delete(skuId: String)

		@Query("SELECT * FROM purchase_table WHERE skuId LIKE :skuId AND orderId LIKE :orderId ")
		fun queryPurchase(skuId: String?, orderId: String?): BlockIndexes?
	}

	@Dao
	interface SkinDao {
		@Insert(onConflict = OnConflictStrategy.REPLACE)
		fun insert(item: SkinEntity)

		@Query("SELECT * FROM skin_table")
		fun getAll(): List<SkinEntity>

		@Query("SELECT * FROM skin_table WHERE name LIKE :name AND type LIKE :type ")
		fun querySkin(name: String?, type: String?): SkinEntity?

		@Query("SELECT * FROM skin_table  WHERE `group` LIKE :group")
		fun queryByGroup(group: String?): List<SkinEntity>

		@Query("DELETE FROM skin_table WHERE url == :url")
		fun delete(url: String?)
	}

	companion object {
		@Volatile
		private var instance: AppDatabase? = null
		/**
		 * Double-checked locking: the unlocked read of the volatile field serves later calls
		 * cheaply, and the second read inside synchronized keeps two first callers from building
		 * two instances.
		 */
		fun getInstance(): AppDatabase? {
			var db = instance
			if (db == null) {
				synchronized(this) {
					db = instance
					if (db == null) {
						try {
							// The destructive fallback drops and recreates the tables when the
							// stored version differs and no migration exists; main-thread queries
							// are allowed, so DAO calls can run on the UI thread.
							db = Room.databaseBuilder(
								App.getContext(),
								AppDatabase::class.java,
								"app-db"
							)
								.fallbackToDestructiveMigration()
								.allowMainThreadQueries()
								.setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
								.build()
							instance = db
						} catch (e: RuntimeException) {
							// A failed build leaves instance null, so the next call tries again.
							db = null
						}
					}
				}
			}
			return db
		}
	}
}
