package com.caldano.gritty.api.models

/**
 * A country's address format: the address fields in display order, each with its label.
 */
data class AddressFieldResponse(val fields: List<FieldLabelResponse>)
