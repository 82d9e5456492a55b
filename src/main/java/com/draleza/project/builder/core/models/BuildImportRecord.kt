package com.draleza.project.builder.core.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One import of a building into a world: the chunk rectangle (start to end, inclusive) that its
 * blocks were written into.
 */
@Entity(tableName = "replaced_blocks")
data class BuildImportRecord(
    @PrimaryKey(autoGenerate = true) val id: Int?,
    @ColumnInfo(name = "world_name") val worldName: String,
    @ColumnInfo(name = "world_dir") val worldDir: String,
    @ColumnInfo(name = "building_name") val buildingName: String,
    @ColumnInfo(name = "import_time") val importTime: Long,
    val startX: Int,
    val startZ: Int,
    val endX: Int,
    val endZ: Int,
) : Serializable
