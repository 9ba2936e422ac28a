/*
 * Loads countries one page at a time from CountryRepository, accumulates them in an in-memory list
 * and reports each stage to the SelectionListener as a SelectionState. Callers drive it through
 * dispatch: Idle starts a page retrieval, Loading is forwarded to the listener, and
 * SelectedCountry stores a choice that confirmSelection later passes to a completion block.
 * loadPage checks the requested page against the repository's page count before fetching. The
 * country list, the selected country and the running job are plain fields, and nothing in the
 * class guards them.
 */
package account.profile.dialog

import analytics.TapEvent
import analytics.EventAnalytics
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Country
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Tracer
import repository.CountryRepository
import app.util.DispatcherProvider
import app.util.ErrorMessageFactory

class CountryStateMachine(
    private val coroutineScope: CoroutineScope,
    private val countryRepository: CountryRepository,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: SelectionListener,
    private val eventAnalytics: EventAnalytics,
) {

    init {
        Tracer.created()
    }

    /**
     * The collection currently running, if any; starting a new retrieval cancels it first, so only
     * the most recently requested page keeps reporting to the listener.
     */
    private var retrieveJob: Job? = null
    private var selectedCountry: Country? = null
    /**
     * Grows by one page per successful retrieval; setCountries replaces its contents.
     */
    private var countries: MutableList<Country> = mutableListOf()


    private fun retrieveAllCountries(page: Int) {
        Tracer.enter()
        // Cancelling first keeps an earlier page request from appending to the list or calling the
        // listener after a newer request has started.
        retrieveJob?.cancel()
        // Only the retrieval runs on the IO dispatcher; the list and the listener are touched on
        // the scope's own dispatcher.
        retrieveJob = countryRepository.retrieveCountries(page)
            .flowOn(dispatcher.io())
            .onEach { countryList ->
                Tracer.verbose { "onEach: countriesRetrievalFlowCollection  countryList=$countryList" }
                // Each ApiState maps to a listener state: Loading sends Idle, Error sends a
                // Message built from the throwable, and Success appends the page and sends
                // Cancelled.
                when (countryList) {
                    is ApiState.Loading -> {
                        Tracer.verbose { "ApiState.Loading" }
                        stateCallback.onSelectionChanged(SelectionState.Idle)
                    }
                    is ApiState.Error -> {
                        Tracer.verbose { "ApiState.Error" }
                        stateCallback.onSelectionChanged(
                            SelectionState.Message(
                                message = ErrorMessageFactory.fromThrowable(
                                    countryList.throwable
                                )
                            )
                        )
                    }
                    is ApiState.Success -> {
                        Tracer.verbose { "ApiState.Success. page=$page, totalPages=${countryRepository.totalPages()}" }
                        // Each retrieved page is appended to the countries loaded so far.
                        countries.addAll(countryList.model)
                        stateCallback.onSelectionChanged(SelectionState.Cancelled)
                    }
                }
            }
            .launchIn(coroutineScope)
    }


    /**
     * Returns the same mutable list the class appends to, so a caller holding it sees later pages
     * and any setCountries replacement.
     */
    fun getCountries(): List<Country> {
        Tracer.enter()
        return countries
    }


    fun loadPage(page: Int) {
        Tracer.enter { "page=$page" }
        // Example: with totalPages() at 3, loadPage(3) fetches page 3, but loadPage(4) starts no
        // request and only reports Loading.
        if (countryRepository.totalPages() >= page) retrieveAllCountries(page)
        else stateCallback.onSelectionChanged(SelectionState.Loading)
    }


    fun confirmSelection(completionBlock: (SelectionState.SelectedCountry) -> Unit) {
        Tracer.enter()
        eventAnalytics.track(TapEvent.ACCOUNT_COUNTRY_TAPPED)
        // The country last dispatched as SelectedCountry, or null when none was.
        completionBlock(SelectionState.SelectedCountry(country = selectedCountry))
    }


    /**
     * Clears and refills the existing list in place, so references obtained earlier from
     * getCountries see the new contents.
     */
    fun setCountries(countryList: List<Country>) {
        Tracer.enter()
        countries.clear()
        countries.addAll(countryList)
    }


    /**
     * page is used only by the Idle branch and defaults to the first page.
     */
    fun dispatch(
        action: SelectionState,
        page: Int = 1,
    ) {
        Tracer.enter { "action=$action" }
        // Loading is passed straight through to the listener, Idle starts a fetch of the given
        // page and SelectedCountry records the chosen country; any other state is only logged.
        when (action) {
            is SelectionState.SelectedCountry -> selectedCountry = action.country
            SelectionState.Loading -> {
                Tracer.verbose { "CountriesDialogState.Finished" }
                stateCallback.onSelectionChanged(SelectionState.Loading)
            }
            SelectionState.Idle -> {
                Tracer.verbose { "CountriesDialogState.Loading" }
                retrieveAllCountries(page)
            }
            else -> {
                Tracer.warning { "unexpected action=$action" }
            }
        }
    }
}
