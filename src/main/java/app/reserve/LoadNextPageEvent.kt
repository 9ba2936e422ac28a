package app.reserve

/**
 * A request for the page after [currentPage] of a list that has [totalPages] pages.
 */
data class LoadNextPageEvent(private val currentPage: Int, private val totalPages: Int) {

    /**
     * The properties are private, and these functions give read access to them.
     */
    fun currentPage(): Int = currentPage

    fun totalPages(): Int = totalPages
}
