package app.reserve

import androidx.recyclerview.widget.RecyclerView

/**
 * The paging of a list screen: once the list is scrolled to its end while [hasNextPage] holds, it
 * asks [request] for the page after [page], once. Pages count from 1.
 */
class NextPageOnScroll(private val request: (page: Int) -> Unit) : RecyclerView.OnScrollListener() {
    var page = 1
    var hasNextPage = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (hasNextPage && !recyclerView.canScrollVertically(1)) {
            // Cleared before the request so that later scroll events cannot ask twice. The owner
            // sets it again when more pages follow.
            hasNextPage = false
            // Pre-increment: starting from page 1, this asks for page 2.
            request(++page)
        }
    }
}
