package com.caldano.gritty.api.models

/**
 * The meta object of a paged response.
 */
data class PaginationMeta(val totalPages: Int)
