/*
 * Parcelable model pairing a class room id with its name.
 */
package com.caldano.gritty.repository.models

import android.os.Parcelable
import com.caldano.gritty.api.models.MarianaIdentifiable
import kotlinx.parcelize.Parcelize
import logging.Tracer

@Parcelize
data class ClassRoom(override val id: String,
                     val name: String) : MarianaIdentifiable, Parcelable {

    /**
     * Runs for every instance built, including copy() results.
     */
    init {
        Tracer.trace()
    }
}
