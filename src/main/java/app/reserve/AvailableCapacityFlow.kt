package app.reserve

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import logging.Tracer

/**
 * Stops paging past the last page, e.g. page 3 of 3 is dropped, page 2 of 3 passes.
 */
private class AvailableCapacityFlow(
  private val source: Flow<LoadNextPageEvent>,
) : Flow<LoadNextPageEvent> {
  override suspend fun collect(collector: FlowCollector<LoadNextPageEvent>) {
    source.collect { event ->
      Tracer.log { "filter: loadNextPageEvent=$event" }
      // Only pass the event on while another page is left to load.
      if (event.currentPage() + 1 > event.totalPages()) return@collect
      // Events are forwarded unchanged and in source order.
      collector.emit(event)
    }
  }
}
