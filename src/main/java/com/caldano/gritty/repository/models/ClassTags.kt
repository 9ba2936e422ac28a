/*
 * Parcelable tag record: a required id, with name and slug both allowed to be null.
 */
package com.caldano.gritty.repository.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import logging.Tracer

@Parcelize
data class ClassTags(val id: String,
                     val name: String?,
                     val slug: String?) : Parcelable {

    init {
        Tracer.trace()
    }

}
