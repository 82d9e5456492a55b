package com.draleza.project.core.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A coin spend: an item unlocked for [price] coins. [name] is the item's key (its picture link for
 * skins, its name otherwise).
 */
@Entity
data class BoughtItem(
    @PrimaryKey(autoGenerate = true) val id: Int?,
    val name: String,
    val price: Int
)
