/*
 * Describes an instructor by id, bio, name and optional image and social links, and satisfies
 * MarianaIdentifiable through id. It travels in a Parcel as eight strings in declaration order.
 * The nested Creator, exposed as CREATOR, reads them back in that same order, so adding or
 * reordering a field means updating writeToParcel and createFromParcel together.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gritty.api.models.MarianaIdentifiable
import logging.Tracer

data class Instructor(
    override val id: String,
    val bio: String,
    val name: String,
    val largeUrl: String?,
    val thumbnailUrl: String?,
    val instagramHandle: String?,
    val instagramUrl: String?,
    val spotifyUrl: String?
) : Parcelable, MarianaIdentifiable {

    init {
        Tracer.traceConstructor()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(bio)
        out.writeString(name)
        out.writeString(largeUrl)
        out.writeString(thumbnailUrl)
        out.writeString(instagramHandle)
        out.writeString(instagramUrl)
        out.writeString(spotifyUrl)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Instructor> {
        override fun createFromParcel(parcel: Parcel): Instructor {
            // The first three reads use !!, so a null id, bio or name throws here.
            return Instructor(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Instructor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Instructor> = Creator()
    }
}
