/*
 * Enumerates seven class booking states, in declaration order for ordinals.
 */
package com.caldano.gritty.repository.models

enum class ClassState {
    WAITLIST_ONLY, WAITLISTED, RESERVE, GUEST_RESERVED, RESERVED, CLASS_FULL, WAITLIST_FULL
}
