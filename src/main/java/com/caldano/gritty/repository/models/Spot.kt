package com.caldano.gritty.repository.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A bookable place in a class layout, at grid position xPosition, yPosition.
 */
@Parcelize
data class Spot(
    val id: String,
    val name: String,
    val description: String,
    val xPosition: Int,
    val yPosition: Int
) : Parcelable
