/*
 * A single-method callback that is told the chosen FilterSelection.
 */
package app.reserve

import com.caldano.gritty.ui.reserve.FilterSelection

interface ReserveFilterCallback {
    fun onFilterSelected(filterSelection: FilterSelection)
}
