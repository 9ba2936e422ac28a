/*
 * Defines the location and region selection events sent as ProfileDialogMessage values. Each
 * data-carrying subclass wraps one Location or one Region and bases equals and hashCode on that
 * value alone, so two events are equal only when they have the same subclass and equal payloads.
 * ClearSelection is a single shared instance with no payload. Every construction is logged through
 * Tracer.
 */
package account.profile.dialog

import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.repository.models.Region
import logging.Tracer

/**
 * The base init runs before each subclass init, so constructing a subclass logs creation twice.
 */
sealed class LocationRegionEvent : ProfileDialogMessage {
    init {
        Tracer.created()
    }

    class LocationSelected(val location: Location) : LocationRegionEvent() {
        init {
            Tracer.created()
        }

        /**
         * Kotlin classes are final by default, so the is check means an exact type match. Example:
         * LocationSelected(a) equals LocationSelected(a), but never LocationDeselected(a).
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocationSelected) return false

            if (location != other.location) return false

            return true
        }

        /**
         * Hash comes only from the payload, which keeps it consistent with equals; events of
         * different kinds for the same location share a hash yet stay unequal.
         */
        override fun hashCode(): Int {
            return location.hashCode()
        }

        override fun toString(): String {
            return "LocationSelected(location=$location)"
        }
    }

    class LocationDeselected(val location: Location) : LocationRegionEvent() {
        init {
            Tracer.created()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocationDeselected) return false

            if (location != other.location) return false

            return true
        }

        override fun hashCode(): Int {
            return location.hashCode()
        }

        override fun toString(): String {
            return "LocationDeSelected(location=$location)"
        }
    }

    /**
     * RegionSelected and RegionCheckSelected are separate types, so events of the two kinds for
     * the same region never compare equal.
     */
    class RegionSelected(val region: Region) : LocationRegionEvent() {
        init {
            Tracer.created()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RegionSelected) return false

            if (region != other.region) return false

            return true
        }

        override fun hashCode(): Int {
            return region.hashCode()
        }

        override fun toString(): String {
            return "RegionSelected(region=$region)"
        }
    }

    class RegionCheckSelected(val region: Region) : LocationRegionEvent() {
        init {
            Tracer.created()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RegionCheckSelected) return false

            if (region != other.region) return false

            return true
        }

        override fun hashCode(): Int {
            return region.hashCode()
        }

        override fun toString(): String {
            return "RegionCheckSelected(region=$region)"
        }
    }

    /**
     * As an object it has a single instance compared by identity, and its init, with the creation
     * log, runs only once, on first access.
     */
    object ClearSelection : LocationRegionEvent() {
        init {
            Tracer.created()
        }
    }

    class RegionCheckDeselected(
        val region: Region,
    ) : LocationRegionEvent() {
        init {
            Tracer.created()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RegionCheckDeselected) return false

            if (region != other.region) return false

            return true
        }

        override fun hashCode(): Int {
            return region.hashCode()
        }

        override fun toString(): String {
            return "RegionCheckDeSelected(region=$region)"
        }
    }
}
