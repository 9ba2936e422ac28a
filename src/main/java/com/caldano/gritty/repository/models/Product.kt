package com.caldano.gritty.repository.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A product for sale; its terms (intervals, limits, expiry) come as named display attributes.
 */
@Parcelize
data class Product(
    val id: String,
    val name: String,
    val description: String?,
    val currencyCode: String?,
    val productType: ProductType?,
    val productDisplayAttributes: List<DisplayAttribute>,
    val price: Double? = null
) : Parcelable
