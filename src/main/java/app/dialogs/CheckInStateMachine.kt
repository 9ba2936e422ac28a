/*
 * When started with an InitWithData event, loads the upcoming reservations and renders one of
 * three things: loading, the spot of the reservation whose id matches the event's id, or an error
 * message. A new start cancels the previous collection, so only one load runs at a time.
 */
package app.dialogs

import app.tenant.AccountRepository
import app.ui.common.BaseEvent
import app.ui.common.InitWithData
import app.ui.common.LogBootstrap
import app.ui.common.StateRenderer
import app.util.DispatcherProvider
import app.util.ErrorMessageFactory
import com.caldano.gritty.api.models.ApiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Tracer

/**
 * Loads what the check-in success dialog shows for one reservation: its spot, found among the
 * upcoming reservations.
 */
class CheckInStateMachine(
    private val renderer: StateRenderer<ComponentState>,
    private val accountRepository: AccountRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val coroutineScope: CoroutineScope
) {
    private var job: Job? = null

    init {
        Tracer.trace()
    }

    fun start(event: BaseEvent<String>) {
        Tracer.trace { "event=$event" }
        // Other event kinds are ignored and leave any running load in place.
        if (event !is InitWithData) return
        job?.cancel()
        // flowOn follows onEach, so the render calls below run on dispatcherProvider.io() rather
        // than on the scope's dispatcher.
        job = accountRepository.getUpcomingReservations(true)
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> renderer.render(ComponentState.ViewState(LogBootstrap))
                    is ApiState.Success -> {
                        // For reservations with ids a and b and an event id b, b's spot is
                        // rendered; for event id c nothing matches and spot is null.
                        val reservation = state.model.firstOrNull { it.id == event.id }
                        renderer.render(ComponentState.BuildComponents(spot = reservation?.spot))
                    }
                    is ApiState.Error -> renderer.render(
                        ComponentState.ErrorState(ErrorMessageFactory.errorMessage(state.throwable))
                    )
                }
            }.flowOn(dispatcherProvider.io())
            .launchIn(coroutineScope)
    }
}
