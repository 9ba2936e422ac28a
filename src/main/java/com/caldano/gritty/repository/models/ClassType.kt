/*
 * Parcelable description of a class type; only id and the live-stream flag are required, and every
 * other field may be null.
 */
package com.caldano.gritty.repository.models

import android.os.Parcelable
import com.caldano.gritty.api.models.MarianaIdentifiable
import kotlinx.parcelize.Parcelize
import logging.Tracer

@Parcelize
data class ClassType(override val id: String,
                     val description: String?,
                     val duration: Int?,
                     val durationFormatted: String?,
                     val name: String?,
                     val isLiveStream: Boolean) : Parcelable, MarianaIdentifiable {

    /**
     * Runs on each construction, copy() included.
     */
    init {
        Tracer.trace()
    }

}
