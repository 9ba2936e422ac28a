package app.analytics

/** The analytics service that ServiceModule creates; it needs nothing to be built. */
class Service
