package app.reserve

import com.caldano.gritty.repository.models.Region
import kotlinx.coroutines.flow.Flow

/**
 * A stream of events that can also be posted to.
 */
interface EventSource<T> {
    fun asFlow(): Flow<T>

    fun postEvent(event: T)
}

/**
 * A whole region is posted as a LocationRegion without single locations.
 */
fun EventSource<LocationRegion>.postEvent(region: Region) {
    // Sets regionId to region.id, so both fields name the same region.
    postEvent(LocationRegion(emptySet(), region, region.id))
}
