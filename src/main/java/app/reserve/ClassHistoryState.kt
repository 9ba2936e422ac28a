/*
 * Sealed set of class-history states: the singletons Idle and Loading, and LastClassReached, which
 * carries the current and maximum page numbers. Every instance creation is traced.
 */
package app.reserve

import logging.Tracer

sealed class ClassHistoryState {
    init {
        Tracer.trace()
    }

    object Idle : ClassHistoryState() {
        init {
            Tracer.trace()
        }
    }

    object Loading : ClassHistoryState() {
        init {
            Tracer.trace()
        }
    }

    data class LastClassReached(val currentPage: Int, val maxPage: Int) : ClassHistoryState() {
        init {
            Tracer.trace()
        }
    }
}
