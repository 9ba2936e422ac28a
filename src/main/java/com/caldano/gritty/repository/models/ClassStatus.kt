/*
 * Enumerates four class status values, NONE first at ordinal zero.
 */
package com.caldano.gritty.repository.models

enum class ClassStatus {
    NONE, WAITLIST_ONLY, WAITLIST_FULL, CLASS_FULL
}
