/*
 * Pairs a required name with an optional value and makes the pair Parcelable by writing both
 * strings in order; the nested Creator, exposed as CREATOR, reads them back the same way.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import logging.Tracer

data class DisplayAttribute(
    val name: String,
    val value: String?
) : Parcelable {
    init {
        Tracer.traceConstructor()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<DisplayAttribute> {
        override fun createFromParcel(parcel: Parcel): DisplayAttribute {
            // Reads follow the write order; the !! throws if the first string comes back null,
            // because name cannot be null.
            return DisplayAttribute(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DisplayAttribute?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayAttribute> = Creator()
    }
}
