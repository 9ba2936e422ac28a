package com.caldano.gritty.repository.models

/**
 * One page of scheduled classes and the number of pages there are.
 */
data class PaginatedScheduledClasses(
    val scheduledClasses: List<ScheduledClass>,
    val totalPages: Int
)
