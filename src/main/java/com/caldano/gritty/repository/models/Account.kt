package com.caldano.gritty.repository.models

/**
 * The signed-in customer; birthDate is yyyy-MM-dd when known.
 */
data class Account(
    val id: String,
    val firstName: String,
    val completedClassCount: Int,
    val isUserAMinor: Boolean,
    val birthDate: String?,
    val shouldRepromptForSms: Boolean,
    val homeLocation: Location?
)
