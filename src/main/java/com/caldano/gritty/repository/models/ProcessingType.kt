package com.caldano.gritty.repository.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a card's payments are processed.
 */
@Parcelize
enum class ProcessingType : Parcelable {
    /**
     * The only entry, so every ProcessingType is None.
     */
    None
}
