package com.caldano.gritty.repository.models

import java.io.Serializable

/**
 * An agreement to sign; compiledAgreementText is the HTML the server compiled, null when it has none.
 * Serializable because a list of them travels in fragment arguments.
 */
data class AsyncAgreement(val compiledAgreementText: String?) : Serializable
