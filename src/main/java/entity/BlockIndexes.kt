package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of table purchase_table. */
@Entity(tableName = "purchase_table")
class BlockIndexes(@PrimaryKey val skuId: String, val orderId: String)
