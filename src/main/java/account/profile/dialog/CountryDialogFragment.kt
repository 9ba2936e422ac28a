package account.profile.dialog

import android.widget.Toast
import logging.Tracer

/**
 * The country-selection dialog; its CountryStateMachine reports each page load to it. An error
 * message is shown to the user; the other states only mark progress.
 */
class CountryDialogFragment : ComposableDialogFragment(), SelectionListener {

    override fun onSelectionChanged(state: SelectionState) {
        Tracer.debug { "state=$state" }
        if (state is SelectionState.Message) {
            // requireContext throws if the fragment is detached when a Message arrives, so this
            // only works while the dialog is attached.
            Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
        }
    }
}
