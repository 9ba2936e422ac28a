/*
 * The four component kinds Gson can read into Component.component.
 */
package com.caldano.gritty.api.models

enum class ComponentType {
    TEXT,
    BADGE,
    RICH_TEXT,
    BUTTON
}
