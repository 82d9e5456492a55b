package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A saved entry of table skin_table: its name, type, group and link (the key). */
@Entity(tableName = "skin_table")
class SkinEntity(
    val name: String,
    val type: String,
    @ColumnInfo(name = "group") val group: String,
    @PrimaryKey val url: String
) {
    fun getImageLink() = url
}
