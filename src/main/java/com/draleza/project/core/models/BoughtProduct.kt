package com.draleza.project.core.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A coin grant: a bought store product, or coins earned by an ad. BillingHandler counts the coins
 * of each product by its [productName].
 */
@Entity
data class BoughtProduct(
    @PrimaryKey(autoGenerate = true) val id: Int?,
    val productName: String,
    val purchaseTime: Long,
    val purchaseToken: String,
    val quantity: Int
)
