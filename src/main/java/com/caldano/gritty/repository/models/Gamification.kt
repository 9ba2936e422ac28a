/*
 * Carries a gamification prompt's texts, redirect URL and optional in-app tab flag, and flattens
 * them into a Parcel as five strings in field order followed by the nullable flag. The nested
 * Creator, published as CREATOR, reads in exactly that order, so writeToParcel and
 * createFromParcel must change together.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import logging.Tracer

data class Gamification(
    val header: String?,
    val subHeader: String?,
    val description: String?,
    val secondaryButtonText: String?,
    val redirectUrl: String?,
    val openLinkInAppTab: Boolean?
) : Parcelable {
    init {
        Tracer.traceConstructor()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(header)
        out.writeString(subHeader)
        out.writeString(description)
        out.writeString(secondaryButtonText)
        out.writeString(redirectUrl)
        // A null flag is written as a single 0; otherwise a 1 marker is followed by the value
        if (openLinkInAppTab == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (openLinkInAppTab) 1 else 0)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Gamification> {
        override fun createFromParcel(parcel: Parcel): Gamification {
            // The first readInt is the marker, where 0 gives null; otherwise a second int follows,
            // and any nonzero value gives true. For example, ints 1 then 0 give false.
            return Gamification(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Gamification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gamification> = Creator()
    }
}
