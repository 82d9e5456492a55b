package com.draleza.project.core.database

import android.content.Context
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Database
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Room
import com.draleza.project.core.models.BoughtItem
import com.draleza.project.core.models.BoughtProduct
import com.draleza.project.core.models.ItemModel

/**
 * The "app-db" database of coin grants (BoughtProduct), spends (BoughtItem) and downloaded items. Other databases
 * keep their own tables in the same file: this one never drops a table nor changes the file's
 * version (see AppDB_AppDatabase_Impl).
 */
abstract class AppDB {
    @Database(entities = [BoughtItem::class, BoughtProduct::class], version = 1)
    abstract class AppDatabase : androidx.room.RoomDatabase() {
        abstract fun boughtItemDao(): BoughtItemDao
        abstract fun boughtProductDao(): BoughtProductDao
        abstract fun itemDao(): ItemDao
    }

    /** The downloaded items (a server added to the game is one too), found by their image_link. */
    @Dao
    interface ItemDao {
        @Insert
        fun insert(item: ItemModel)

        @Query("SELECT * FROM downloaded_items WHERE image_link = :imageLink LIMIT 1")
        fun get(imageLink: String): ItemModel?

        @Query("SELECT * FROM downloaded_items")
        fun getAll(): List<ItemModel>

        @Query("SELECT * FROM downloaded_items WHERE category = :category")
        fun getByCategory(category: String): List<ItemModel>

        @Delete
        fun delete(item: ItemModel)
    }

    @Dao
    interface BoughtItemDao {
        @Insert
        fun insert(item: BoughtItem)

        @Query("SELECT * FROM BoughtItem WHERE name = :key LIMIT 1")
        fun get(key: String): BoughtItem?

        @Query("SELECT * FROM BoughtItem")
        fun getAll(): List<BoughtItem>
    }

    @Dao
    interface BoughtProductDao {
        @Insert
        fun insert(product: BoughtProduct)

        @Query("SELECT * FROM BoughtProduct")
        fun getAll(): List<BoughtProduct>
    }

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase? {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app-db")
                    .build().also { instance = it }
            }
        }
    }
}
