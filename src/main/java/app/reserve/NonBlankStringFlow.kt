/*
 * Wraps a string flow, logs each value and passes on only non-blank strings.
 */
package app.reserve

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import logging.Tracer

private class NonBlankStringFlow(
  private val source: Flow<String>,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    source.collect { value ->
      Tracer.log { "filter: regionIdStateFlow String=$value" }
      // Empty values and values made only of whitespace are dropped without being emitted.
      if (value.isNotBlank()) collector.emit(value)
    }
  }
}
