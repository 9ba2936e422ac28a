package client

import tracking.EventSink

/** The key under which a screen's views are recorded, as the purchased add-ons module gives it. */
interface ClientProvider : EventSink
