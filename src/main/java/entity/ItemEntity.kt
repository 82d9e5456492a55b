package entity

import androidx.room.Entity

/** A row of table item_table. */
@Entity(tableName = "item_table", primaryKeys = ["name", "type"])
class ItemEntity(val name: String, val type: String)
