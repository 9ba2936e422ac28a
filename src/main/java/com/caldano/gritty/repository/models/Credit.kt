/*
 * Parcelable credit package record with a Joda DateTime expiry; only id is non-null, so missing
 * counts or flags stay distinguishable from zero or false.
 */
package com.caldano.gritty.repository.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class Credit(val creditsRemaining: Int?,
                  val creditsTotal: Int?,
                  val creditsUsed: Int?,
                  val expirationDate: DateTime?,
                  val id: String,
                  val expired: Boolean?,
                  val validForGuests: Boolean?,
                  val name: String?) : Parcelable
