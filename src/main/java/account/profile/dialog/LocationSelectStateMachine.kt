/*
 * Turns region and location data plus user selection events into dialog states for a location
 * picker. stateFlow restarts on each refresh message. It combines the repository's ApiState with
 * the latest selection event and rebuilds a flat component list through buildComponents for every
 * emission, on the IO dispatcher. Loading and error states put one indicator component in front of
 * that list. buildComponents also updates selectedLocation, the only mutable state, which
 * confirmSelection later hands to its caller after tracking a tap event. Regions without locations
 * are dropped, and only the current region's locations are listed beneath it.
 */
package account.profile.dialog

import analytics.TapEvent
import analytics.EventAnalytics
import app.tenant.RegionRepository
import app.ui.common.LoadModeViewModel
import app.ui.common.MessageSource
import app.ui.adapter.Component
import app.ui.components.ErrorComponent
import app.ui.components.LoadingComponent
import app.ui.components.LocationSelectComponent
import app.ui.components.RegionSelectComponent
import app.util.DispatcherProvider
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import com.caldano.gritty.repository.models.RegionLocations
import com.caldano.gritty.ui.dialogs.models.LocationSelectDialogState
import com.caldano.st8.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import logging.Tracer

class LocationSelectStateMachine(
    private val regionRepository: RegionRepository,
    private val selectionEventReceiver: MessageSource<LocationRegionEvent>,
    private val dispatcher: DispatcherProvider,
    private val refreshEventRelay: LoadModeViewModel,
    private val eventAnalytics: EventAnalytics
) {

    /**
     * Written only by buildComponents: cleared by deselect and region events, set by
     * LocationSelected; confirmSelection reports whatever the latest event left here.
     */
    private var selectedLocation: Location? = null

    init {
        Tracer.enter()
    }

    /**
     * Copies the given components into a new list, leaving the caller's list unchanged, then
     * appends the region rows and location rows. Example: region B with locations y and x, region
     * A with one location, and LocationSelected(x) give [A, B selected, x selected, y].
     */
    fun buildComponents(
        regionSelectedState: LocationRegionEvent,
        regionLocations: List<RegionLocations>,
        components: ArrayList<Component> = arrayListOf()
    ): ArrayList<Component> {
        Tracer.trace()
        val resultComponents = arrayListOf<Component>().apply {
            addAll(components) // add onto the existing component list
        }

        // populate default values
        var currentRegion: Region? = null
        var currentLocation: Location? = null

        // ClearSelection is matched as an object, the others by type; every deselect variant
        // resets both current values and the stored selection.
        when (regionSelectedState) {
            is LocationRegionEvent.RegionCheckSelected,
            is LocationRegionEvent.RegionCheckDeselected,
            is LocationRegionEvent.LocationDeselected,
            LocationRegionEvent.ClearSelection -> {
                Tracer.log { "regionSelectedState=$regionSelectedState" } // TODO do we need to differentiate between different deselect events?
                // deselect events update the current selections
                selectedLocation = null
                currentRegion = null
                currentLocation = null
            }
            is LocationRegionEvent.RegionSelected -> {
                Tracer.log { "RegionDialogSelectionState.RegionSelected" }
                currentRegion = regionSelectedState.region // update the current region with the event values
                currentLocation = null
                selectedLocation = null
            }
            is LocationRegionEvent.LocationSelected -> {
                Tracer.log { "RegionDialogSelectionState.LocationSelected" }
                currentLocation = regionSelectedState.location
                // The region is the first one whose location list contains the location by equals.
                // If none matches, currentRegion stays null and no location rows are shown.
                currentRegion =
                    regionLocations.firstOrNull { regionsLocations ->
                        Tracer.log { "find regionsLocations=$regionsLocations, selectedLocation=$currentLocation" }
                        regionsLocations.locations.contains(currentLocation)
                    }?.region
                // keep selected location for confirm selection action
                currentLocation.copy()
                selectedLocation = currentLocation
            }
        }

        // Region names are compared with compareValues, so a null name sorts before any non-null
        // name.
        val sortedRegions = regionLocations
            .filter { regionsLocations: RegionLocations -> // filters out regions that do not have any locations
                Tracer.log { "filter: RegionLocations=$regionsLocations" }
                regionsLocations.locations.isNotEmpty()
            }
            .sortedWith(RegionNameComparator())
        // The region row is marked selected by id comparison.
        sortedRegions.forEach { regionLocations ->
            // add the region component for the existing regions
            resultComponents.add(
                RegionSelectComponent(
                    region = regionLocations.region,
                    isSelected = currentRegion?.id == regionLocations.region.id
                )
            )

            // add a location component for each of the current regions locations
            if (currentRegion != null && currentRegion == regionLocations.region) { // show each place in the region with the derived current region and current location
                // Location rows require the region to match by equals, not by id, and are sorted
                // by name.
                regionLocations.locations
                    .sortedWith(LocationNameComparator())
                    .forEach { location: Location ->
                        resultComponents.add(
                            LocationSelectComponent(
                                location = location,
                                isSelected = location.id == currentLocation?.id
                            )
                        )
                    }
            }
        }
        Tracer.log { "resultComponents=$resultComponents" }
        return resultComponents
    }

    /**
     * The confirmed location is null when nothing is selected or when only a region has been
     * chosen.
     */
    fun confirmSelection(completionBlock: (LocationSelectDialogState.ConfirmedLocation) -> Unit) { // result handled by caller
        Tracer.trace()
        eventAnalytics.track(TapEvent.LOCATION_SELECTOR_DONE_TAPPED)
        completionBlock(LocationSelectDialogState.ConfirmedLocation(selectedLocation))
    }

    fun stateFlow(): Flow<LocationSelectDialogState> {
        Tracer.trace()
        // flatMapLatest cancels the previous combine on each refresh message and subscribes again
        // to the repository and the selection events, which retries the load. combine emits only
        // after both sources have produced a value.
        return refreshEventRelay.messages.flatMapLatest { refreshEvent -> // this receives the refresh mode events that can be used to retry loading data
            Tracer.log { "flatMapLatest: RefreshEvent=$refreshEvent" }
            combine( // combine the region pair of values to build the selection component list
                regionRepository.getRegionLocations(),
                selectionEventReceiver.messages
            ) { regionRepoState: ApiState<List<RegionLocations>>,
                selectedState: LocationRegionEvent ->
                Tracer.log { "combine/transform regionRepoState=$regionRepoState, regionSelectedState=$selectedState" }
                // Loading and Error still build rows from any model the state carries, or from an
                // empty list, under an indicator component with id "0".
                when (regionRepoState) {
                    is ApiState.Loading -> {
                        Tracer.log { "ApiState.Loading" }
                        LocationSelectDialogState.Loading(
                            components = buildComponents(
                                selectedState,
                                regionRepoState.model ?: emptyList(),
                                arrayListOf(
                                    LoadingComponent(id = "0")
                                )
                            )
                        )
                    }
                    is ApiState.Error -> {
                        Tracer.log { "ApiState.Error" }
                        // The error text is read from the application instance's resources at the
                        // time each state is built.
                        LocationSelectDialogState.Error(
                            components = buildComponents(
                                selectedState,
                                regionRepoState.model ?: emptyList(),
                                arrayListOf(ErrorComponent(
                                    id = "0",
                                    errorMessage = GrittyApplication.getInstance().resources.getString(R.string.ex_uh_oh_locations)
                                )
                                ))
                        )
                    }
                    is ApiState.Success -> {
                        Tracer.log { "ApiState.Success" }
                        // Success adds no indicator component, so the list contains only region
                        // and location rows.
                        LocationSelectDialogState.Valid(
                            components = buildComponents(selectedState, regionRepoState.model)
                        )
                    }
                }
            }
        }.flowOn(dispatcher.ioDispatcher) // this is how you do switch context in flow
    }

    private class RegionNameComparator : Comparator<RegionLocations> {
        /**
         * Null RegionLocations or region values also compare as null names, which places them
         * first.
         */
        override fun compare(o1: RegionLocations?, o2: RegionLocations?) =
            compareValues(o1?.region?.name, o2?.region?.name)
    }

    private class LocationNameComparator : Comparator<Location> {
        override fun compare(o1: Location?, o2: Location?) = compareValues(o1?.name, o2?.name)
    }

    /**
     * Each read calls stateFlow() and returns a new cold flow. Separate collectors run separate
     * pipelines that share the single selectedLocation field.
     */
    val stateFlow: Flow<LocationSelectDialogState>
        get() = stateFlow()
}
