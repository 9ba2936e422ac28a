/*
 * Lists the add-ons bought with one reservation and opens the add-ons on sale for it. submit
 * handles the screen's actions. An Init view event starts load, which collects the repository's
 * flow for the reservation and turns each ApiState into renderer states. BuyAnother pushes an
 * AddOnsFragment with the same reservation and location ids. The flow's upstream runs on the IO
 * dispatcher, while the collection runs in the given scope.
 */
package addons

import app.tenant.AccountRepository
import app.ui.common.ComponentsUpdated
import app.ui.common.Idle
import app.ui.common.Init
import app.ui.common.LogBootstrap
import app.ui.common.StateRenderer
import app.ui.common.TextMessage
import app.ui.components.LineItemComponent
import app.util.DispatcherProvider
import app.util.ErrorMessageFactory
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Tracer

/**
 * Lists the add-ons bought with one reservation and opens the add-ons on sale for it.
 */
class PurchasedAddonsStateMachine(
    private val reservationId: String,
    private val locationId: String,
    private val renderer: StateRenderer<PurchasedAddonsState>,
    private val accountRepository: AccountRepository,
    private val navigator: Navigator,
    private val dispatcherProvider: DispatcherProvider,
    private val coroutineScope: CoroutineScope
) : PurchasedAddonsPresenter {

    /**
     * The running load, kept so that a repeated Init cancels it instead of rendering twice.
     */
    private var job: Job? = null

    init {
        Tracer.created()
    }

    fun submit(action: PurchasedAddonsAction) {
        Tracer.method { "action=$action" }
        // View events other than Init do nothing, and isHistory is not read here.
        when (action) {
            is PurchasedAddonsAction.View -> if (action.event == Init) load()
            PurchasedAddonsAction.BuyAnother ->
                navigator.push(AddOnsFragment.newInstance(reservationId, locationId))
        }
    }

    private fun load() {
        // Cancelling first keeps an earlier collection from rendering over the new one.
        job?.cancel()
        job = accountRepository.getPurchasedAddons(reservationId)
            .onEach { state ->
                when (state) {
                    is ApiState.Loading -> renderer.render(PurchasedAddonsState.View(LogBootstrap))
                    is ApiState.Success -> {
                        val items = state.model
                        // What was paid, so the prices shown include tax.
                        val components = items.mapIndexed { index, item ->
                            LineItemComponent(item, shouldDisplayPriceIncludeTax = true, lastItem = index == items.lastIndex)
                        }
                        renderer.render(PurchasedAddonsState.View(ComponentsUpdated(components)))
                        // The count sums quantities, not lines: lines with quantities 2 and 1 give
                        // 3.
                        renderer.render(PurchasedAddonsState.AddonsCountUpdated(items.sumOf { it.quantity }))
                        // Idle after the content ends the loading state that Loading started.
                        renderer.render(PurchasedAddonsState.View(Idle))
                    }
                    is ApiState.Error -> {
                        // Idle comes before the message, so loading ends before the error text is
                        // shown.
                        renderer.render(PurchasedAddonsState.View(Idle))
                        renderer.render(
                            PurchasedAddonsState.View(TextMessage(ErrorMessageFactory.errorMessage(state.throwable)))
                        )
                    }
                }
            }.flowOn(dispatcherProvider.io())
            .launchIn(coroutineScope)
    }
}
