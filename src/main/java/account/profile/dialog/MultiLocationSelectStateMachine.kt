/*
 * Drives a location picker in which the user either checks a whole region or checks single
 * locations inside one expanded region. stateFlow pairs the repository's region and location load
 * state with the stream of selection events, and starts that pairing again on every refresh
 * message. For each pair it calls buildComponents, which applies the event to the two selection
 * fields and turns the regions into an ordered list of rows. It wraps that list in a Loading,
 * Error or Valid dialog state. submitSelection later reads the same two fields, so it reports
 * whatever event buildComponents applied last.
 */
package account.profile.dialog

import analytics.TapEvent
import analytics.EventAnalytics
import app.ui.adapter.Component
import app.ui.common.LoadModeViewModel
import app.ui.common.MessageSource
import app.tenant.RegionRepository
import logging.Tracer.log
import logging.trace
import logging.Tracer.traceConstructor
import app.ui.components.LocationCheckComponent
import app.ui.components.LoadingComponent
import app.ui.components.RegionCheckComponent
import app.ui.components.RegionSelectComponent
import app.ui.components.ErrorComponent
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

/**
 * The selection fields live in this instance, so stateFlow and submitSelection must be called on
 * the same instance for the submit to see what the user picked.
 */
class MultiLocationSelectStateMachine(
    private val regionRepository: RegionRepository,
    private val selectionEventReceiver: MessageSource<LocationRegionEvent>,
    private val dispatcher: DispatcherProvider,
    private val refreshEventRelay: LoadModeViewModel,
    private val eventAnalytics: EventAnalytics
)  {
    /**
     * This is the whole-region choice. Only RegionCheckSelected sets it, and every other event
     * except LocationDeselected clears it. When it is non-null, submitSelection reports it and
     * ignores selectedLocations.
     */
    private var selectedRegion: Region? = null

    init {
        traceConstructor()
    }

    /**
     * Holds the individually checked locations. Because this is a set, applying the same
     * LocationSelected again on a later combined emission adds nothing. Every event except
     * LocationSelected and LocationDeselected empties it.
     */
    private val selectedLocations: MutableSet<Location> = mutableSetOf()

    fun buildComponents(
        regionSelectedState: LocationRegionEvent,
        regionLocations: List<RegionLocations>,
        components: ArrayList<Component> = arrayListOf<Component>()
    ): ArrayList<Component> =
            trace {
                // The rows are built in a new list that starts with the given leading rows, so the
                // caller's list is never changed.
                val resultComponents = arrayListOf<Component>()
                resultComponents.addAll(components)


                // This local selectedRegion is the region to expand in the output, not the
                // whole-region field of the same name. Each branch updates the fields and yields
                // the region to expand, or null to expand none.
                val selectedRegion = when (regionSelectedState) {
                    is LocationRegionEvent.ClearSelection -> {
                            log { "RegionDialogSelectionState.RegionDeSelected" }
                            this.selectedRegion = null
                            selectedLocations.clear()
                            null
                    }
                    is LocationRegionEvent.RegionSelected -> {
                            log { "RegionDialogSelectionState.RegionSelected" }
                            // Switching to a different region discards the whole-region check and
                            // the locations picked under the previous one, so neither spans regions.
                            this.selectedRegion = null
                            selectedLocations.clear()
                            regionSelectedState.region
                    }
                    is LocationRegionEvent.LocationSelected -> {
                            log { "RegionDialogSelectionState.LocationSelected" }
                            val selectedLocation = regionSelectedState.location

                            // find returns the first RegionLocations whose list holds an equal
                            // Location, so that location's own region is expanded. If no region
                            // holds it, the result is null and nothing is expanded, though the
                            // location is still added to the set.
                            val selectedRegionLocations = regionLocations.find {
                                log { "find regionsLocations=$regionLocations, selectedLocaiton=$selectedLocation" }
                                it.locations.contains(selectedLocation)
                            }

                            // Checking one location undoes a whole-region check, so a later submit
                            // reports locations rather than the region.
                            this.selectedRegion = null
                            // The copy is built but not used
                            selectedLocation.copy(
                                id = selectedLocation.id,
                                name = selectedLocation.name,
                                regionId = selectedLocation.regionId,
                                address1 = selectedLocation.address1,
                                address2 = selectedLocation.address2,
                                city = selectedLocation.city,
                                stateProvince = selectedLocation.stateProvince,
                                email = selectedLocation.email,
                                phoneNumber = selectedLocation.phoneNumber,
                                description = selectedLocation.description,
                                postalCode = selectedLocation.postalCode
                            )
                            selectedLocations.add(selectedLocation)
                            selectedRegionLocations?.region
                    }
                    is LocationRegionEvent.LocationDeselected -> {
                            log { "RegionDialogSelectionState.LocationDeSelected" }
                            val selectedLocation = regionSelectedState.location

                            val selectedRegionLocations = regionLocations.find {
                                log { "find regionsLocations=$regionLocations, selectedLocaiton=$selectedLocation" }
                                it.locations.contains(selectedLocation)
                            }

                            // The copy is built but not used
                            selectedLocation.copy(
                                id = selectedLocation.id,
                                name = selectedLocation.name,
                                regionId = selectedLocation.regionId,
                                address1 = selectedLocation.address1,
                                address2 = selectedLocation.address2,
                                city = selectedLocation.city,
                                stateProvince = selectedLocation.stateProvince,
                                email = selectedLocation.email,
                                phoneNumber = selectedLocation.phoneNumber,
                                description = selectedLocation.description,
                                postalCode = selectedLocation.postalCode
                            )
                            // The whole-region field is left as it is here. Removing a location
                            // that is not in the set changes nothing.
                            selectedLocations.remove(selectedLocation)
                            selectedRegionLocations?.region
                    }
                    is LocationRegionEvent.RegionCheckSelected -> {
                            log { "RegionDialogSelectionState.RegionCheckSelected" }

                            // A whole-region check replaces any single picks, so the set and the
                            // region are never both filled.
                            this.selectedRegion = regionSelectedState.region
                            selectedLocations.clear()
                            regionSelectedState.region

                    }
                    is LocationRegionEvent.RegionCheckDeselected -> {
                            log { "RegionDialogSelectionState.RegionCheckDeSelected" }

                            this.selectedRegion = null
                            selectedLocations.clear()
                            // Unchecking the region clears every pick but still returns the
                            // region, so it stays expanded with all its boxes unchecked.
                            regionSelectedState.region
                    }
                }

                // For example, take regions A with two locations, B with none and C with one,
                // after RegionSelected(C). The rows are A select (off), C select (on), C check
                // (off), then C's one location (off). B is skipped because it has no locations.
                regionLocations
                        .filter {
                            log { "filter: RegionLocations=$it" }
                            it.locations.isNotEmpty()
                        }
                        .sortedBy {
                            it.region.name
                        }
                        .forEach { regionLocations ->
                            resultComponents += RegionSelectComponent(
                                regionLocations.region,
                                selectedRegion?.id == regionLocations.region.id
                            )

                            // Only the expanded region gets its check row and location rows. This
                            // test compares whole Region objects with ==, while the select flag
                            // above compares only ids.
                            if (selectedRegion != null && selectedRegion == regionLocations.region) {
                                // The tick comes from the event being applied, not from the field.
                                // Because combine replays the latest event, the box stays ticked
                                // when the repository emits again.
                                resultComponents += RegionCheckComponent(
                                        regionLocations.region
                                        ,isSelected = regionSelectedState is LocationRegionEvent.RegionCheckSelected
                                        )

                                // Locations are listed by name. A row is ticked when a picked
                                // location has the same id, even if its other fields differ.
                                regionLocations.locations.sortedBy { location ->
                                    location.name
                                }.forEach { location ->
                                    val selectedLocationIds = selectedLocations.map {
                                        log { "map: locationId=$it" }
                                        it.id
                                    }

                                    resultComponents += LocationCheckComponent(
                                        location,
                                        selectedLocationIds.contains(location.id)
                                    )
                                }
                            }
                        }

                log { "resultComponents=$resultComponents" }

                resultComponents
            }

    /**
     * Tracks the tap first, then calls completionBlock exactly once. A whole-region choice wins
     * over single locations, and NoneChosen is sent when neither is set.
     */
    fun submitSelection(completionBlock: (LocationSelection) -> Unit) {
        trace {
            eventAnalytics.track(TapEvent.LOCATION_SELECTOR_DONE_TAPPED)

            selectedRegion?.let {
                // return@trace leaves the trace block, so the location check below is skipped.
                return@trace completionBlock.invoke(LocationSelection.RegionChosen(it))
            }

            selectedLocations.let {
                if (it.isNotEmpty()) {
                    completionBlock.invoke(LocationSelection.LocationsChosen(it))
                } else {
                    completionBlock.invoke(LocationSelection.NoneChosen)
                }
            }
        }
    }

    fun stateFlow(): Flow<LocationSelectDialogState> {

        trace {
            // flatMapLatest cancels the previous combine on each new refresh message and starts
            // another, so nothing is emitted before the first refresh. The plain return works only
            // because trace takes its lambda inline. flowOn(dispatcher.io) runs all of this
            // upstream, including buildComponents and its changes to the fields, on the io
            // dispatcher.
            return refreshEventRelay.messages.flatMapLatest { refreshEvent ->
                log { "flatMapLatest: RefreshEvent=$refreshEvent" }

                // combine waits until the repository and the selection source have each emitted
                // once. After that it reruns the block with the latest pair whenever either emits,
                // so the same event can be applied to the fields more than once.
                combine(
                    regionRepository.regionLocationsState(),
                    selectionEventReceiver.messages
                ) { regionRepoState, regionSelectedState ->

                    log { "combine/transform regionRepoState=$regionRepoState, regionSelectedState=$regionSelectedState" }

                    when (regionRepoState) {
                        is ApiState.Loading -> {
                            log { "ApiState.Loading" }
                            // While loading, the loading row comes first. Rows for any model the
                            // state already carries follow it, and there are none when the model
                            // is null.
                            val loadingComponents = arrayListOf<Component>(LoadingComponent("0"))
                            val components = buildComponents(
                                regionSelectedState,
                                regionRepoState.model ?: emptyList(),
                                loadingComponents
                            )
                            LocationSelectDialogState.Loading(
                                components
                            )
                        }
                        is ApiState.Error -> {
                            log { "ApiState.Error" }
                            // The error row shows a string read from the application's resources.
                            // It is followed by rows for any model the error state carries.
                            val errorComponents = arrayListOf<Component>(
                                ErrorComponent(
                                    "0",
                                    GrittyApplication.instance.resources.getString(R.string.ex_uh_oh_locations)
                                )
                            )
                            val components = buildComponents(
                                regionSelectedState,
                                regionRepoState.model ?: emptyList(),
                                errorComponents
                            )
                            LocationSelectDialogState.Error(
                                components
                            )
                        }
                        is ApiState.Success -> {
                            log { "ApiState.Success" }
                            // Success passes its model with no empty-list fallback, unlike the
                            // other two states.
                            val components = buildComponents(
                                regionSelectedState,
                                regionRepoState.model
                            )
                            LocationSelectDialogState.Valid(
                                components
                            )
                        }
                    }
                }
            }.flowOn(dispatcher.io)
        }
    }
}
