/*
 * Fetches pages of class history from AccountRepository and reports each outcome to a
 * BookingResultListener as BookingResult values. requestPage compares the page with the
 * repository's totalPages and either starts a fetch or reports Loading. handleAction starts a
 * fetch again when it is given Dismissed. Only one fetch is collected at a time, because each new
 * fetch cancels the previous Job. Because onEach sits before flowOn, the listener is called on the
 * IO dispatcher.
 */
package app.reserve

import app.tenant.AccountRepository
import app.util.DispatcherProvider
import app.util.ErrorMessageFactory
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.ReservationOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Tracer

class ClassHistoryStateMachine(
    private val dispatcher: DispatcherProvider,
    private val accountRepository: AccountRepository,
    private val stateCallback: BookingResultListener,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Holds the collection of the latest fetch, so that the next fetch can cancel it. It is null
     * until the first fetch.
     */
    private var job: Job? = null

    init {
        Tracer.trace()
    }

    /**
     * Fetches only when page is at most totalPages. For example, with totalPages 3, page 3 is
     * fetched, while page 4 reports Loading and sends no request.
     */
    fun requestPage(page: Int) {
        Tracer.debug { "page=$page, totalPages=${accountRepository.totalPages}" }
        when {
            // there are enough classes to proceed
            accountRepository.totalPages >= page -> fetchPage(page)
            // there are no more classes
            else -> stateCallback.onBookingResult(BookingResult.Loading)
        }
    }

    private fun fetchPage(page: Int) {
        Tracer.debug()
        // Cancelling the previous collection stops results for an older page from reaching the
        // listener after a newer request has started.
        job?.cancel()

        val sortBy = ReservationOrder.CLASS_START_TIME_DESC

        // Asks for 20 entries per page, with the latest class start time first.
        job = accountRepository.fetchClassHistory(false, sortBy, page, 20)
            .onEach { paginatedClassHistory ->

                Tracer.info { "onEach: mainFlowCollector  paginatedClassHistory=$paginatedClassHistory" }

                when (paginatedClassHistory) {

                    is ApiState.Success -> {
                        Tracer.info {
                            "ApiState.Success -> page = $page, totalPages = ${accountRepository.totalPages}"
                        }
                        when {
                            // The branches compare page with totalPages as it is read during this
                            // emission. When totalPages is 0, the result is always Loading, even
                            // if entries arrived.
                            accountRepository.totalPages == 0 -> stateCallback.onBookingResult(BookingResult.Loading)
                            // On the last page, for example page 3 of 3, a non-empty list is
                            // reported with false as the second Success argument. An empty list
                            // reports Loading.
                            page == accountRepository.totalPages -> {
                                when {
                                    paginatedClassHistory.model.classHistory.isEmpty() -> {
                                        stateCallback.onBookingResult(BookingResult.Loading)
                                    }
                                    else ->
                                        stateCallback.onBookingResult(
                                            BookingResult.Success(
                                                paginatedClassHistory.model.classHistory,
                                                false
                                            )
                                        )
                                }
                            }
                            // Pages before the last pass true where the last page passes false. A
                            // page beyond totalPages falls through to Loading.
                            page < accountRepository.totalPages -> {
                                when {
                                    paginatedClassHistory.model.classHistory.isEmpty() -> {
                                        stateCallback.onBookingResult(BookingResult.Loading)
                                    }
                                    else ->
                                        stateCallback.onBookingResult(
                                            BookingResult.Success(
                                                paginatedClassHistory.model.classHistory,
                                                true
                                            )
                                        )
                                }
                            }
                            else -> stateCallback.onBookingResult(BookingResult.Loading)
                        }
                    }

                    is ApiState.Loading -> {
                        Tracer.info { "ApiState.Loading" }
                        when {
                            // While a request is in flight, page 1 reports Dismissed and later
                            // pages report Completed. A Dismissed passed back into handleAction
                            // starts a fetch of that page.
                            page == 1 -> stateCallback.onBookingResult(BookingResult.Dismissed)
                            else -> stateCallback.onBookingResult(BookingResult.Completed)
                        }
                    }

                    is ApiState.Error -> {
                        Tracer.info { "ApiState.Error" }
                        // One failure sends two results in order: Idle first, then the error
                        // message built from the throwable.
                        stateCallback.onBookingResult(BookingResult.Idle)
                        stateCallback.onBookingResult(
                            BookingResult.ErrorMessage(
                                ErrorMessageFactory.create(
                                    paginatedClassHistory.throwable
                                )
                            )
                        )
                    }
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    /**
     * Only Dismissed does work. It fetches the given page directly and skips the totalPages check
     * that requestPage makes. Any other action is only logged.
     */
    fun handleAction(action: BookingResult, page: Int) {
        Tracer.debug { "action=$action" }
        when (action) {
            BookingResult.Dismissed -> {
                Tracer.info { "ClassHistoryState.Loading" }
                fetchPage(page)
            }
            else -> Tracer.warn { "unexpected action=$action" }
        }
    }
}
