/*
 * Holds a card's billing address, card details and usage location ids, and makes them Parcelable
 * so a card can travel in an Android Parcel. writeToParcel writes every field in a fixed order,
 * and Creator.createFromParcel reads them back in exactly that order, so the two sequences must
 * change together. CREATOR publishes the Creator as a static field, where the Android Parcelable
 * framework looks it up.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import logging.Tracer

/**
 * Credit card model
 */
data class CreditCard(
    val id: String,
    val formattedAddress: List<String?>? = null,
    val address1: String? = null,
    val address2: String? = null,
    val cardType: String? = null,
    val city: String? = null,
    val isEditable: Boolean = false,
    val country: String? = null,
    val expiration: String? = null,
    val name: String? = null,
    val lastFour: String? = null,
    val postalCode: String? = null,
    val stateOrProvince: String? = null,
    val processingType: ProcessingType = ProcessingType.None,
    val usageLocationIds: List<String?>,
    val legacyUsagesLabel: String
) : Parcelable {
    /**
     * Runs on every construction, including each card rebuilt from a parcel.
     */
    init {
        Tracer.trace()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeStringList(formattedAddress)
        out.writeString(address1)
        out.writeString(address2)
        out.writeString(cardType)
        out.writeString(city)
        // The Boolean goes out as 1 or 0; reading back with != 0 turns any nonzero value into
        // true.
        out.writeInt(if (isEditable) 1 else 0)
        out.writeString(country)
        out.writeString(expiration)
        out.writeString(name)
        out.writeString(lastFour)
        out.writeString(postalCode)
        out.writeString(stateOrProvince)
        // ProcessingType must itself be Parcelable; it is read back with this class's class
        // loader.
        out.writeParcelable(processingType, flags)
        out.writeStringList(usageLocationIds)
        out.writeString(legacyUsagesLabel)
    }

    class Creator : Parcelable.Creator<CreditCard> {
        override fun createFromParcel(parcel: Parcel): CreditCard {
            // Arguments are read in the same order writeToParcel wrote them; the !! on id,
            // processingType, usageLocationIds and legacyUsagesLabel throws NullPointerException
            // if the parcel holds null there.
            return CreditCard(
                id = parcel.readString()!!,
                formattedAddress = parcel.createStringArrayList(),
                address1 = parcel.readString(),
                address2 = parcel.readString(),
                cardType = parcel.readString(),
                city = parcel.readString(),
                isEditable = parcel.readInt() != 0,
                country = parcel.readString(),
                expiration = parcel.readString(),
                name = parcel.readString(),
                lastFour = parcel.readString(),
                postalCode = parcel.readString(),
                stateOrProvince = parcel.readString(),
                processingType = parcel.readParcelable(CreditCard::class.java.classLoader)!!,
                usageLocationIds = parcel.createStringArrayList()!!,
                legacyUsagesLabel = parcel.readString()!!
            )
        }

        /**
         * Slots start as null until the framework fills them.
         */
        override fun newArray(size: Int): Array<CreditCard?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCard> = Creator()
    }
}
