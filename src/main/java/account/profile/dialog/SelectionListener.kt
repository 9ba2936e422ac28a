/*
 * Callback that receives each new SelectionState of a selection flow.
 */
package account.profile.dialog

interface SelectionListener {
    fun onSelectionChanged(state: SelectionState)
}
