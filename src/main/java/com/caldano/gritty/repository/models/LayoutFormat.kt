/*
 * Defines three layout format constants: PAS, FCFS and OTHER.
 */
package com.caldano.gritty.repository.models

enum class LayoutFormat {
    PAS, FCFS, OTHER
}
