package app.tenant

import api.ApiClient
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.RegionLocations
import kotlinx.coroutines.flow.Flow
import logging.Tracer

/**
 * The regions with their studios, for choosing a home studio or where to see classes.
 */
class RegionRepository(private val apiClient: ApiClient) {

    init {
        Tracer.traceInit()
    }

    fun getRegionLocations(): Flow<ApiState<List<RegionLocations>>> {
        Tracer.trace()
        return apiFlow { apiClient.regionLocations() }
    }

    /**
     * Same result as getRegionLocations, traced twice; each call builds a new flow that fetches
     * again when collected.
     */
    fun regionLocationsState(): Flow<ApiState<List<RegionLocations>>> {
        Tracer.trace()
        return getRegionLocations()
    }
}
