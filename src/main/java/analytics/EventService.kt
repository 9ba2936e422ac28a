package analytics

import tracking.EventSink

/** The key under which a screen's views are recorded, as the screen's module gives it. */
interface EventService : EventSink
