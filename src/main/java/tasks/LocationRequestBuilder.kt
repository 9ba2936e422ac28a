package tasks

/**
 * Settings of a single current-location request: a cached fix up to [maxAgeMillis] old is
 * accepted.
 */
data class CurrentLocationRequest(val maxAgeMillis: Long)

class LocationRequestBuilder {
    /**
     * 0 until set, so no cached fix of any age is accepted.
     */
    private var maxAgeMillis: Long = 0

    /**
     * Returns this same builder, for chaining.
     */
    fun setMaxUpdateAgeMillis(maxAgeMillis: Long): LocationRequestBuilder = apply { this.maxAgeMillis = maxAgeMillis }

    fun build(): CurrentLocationRequest = CurrentLocationRequest(maxAgeMillis)
}
