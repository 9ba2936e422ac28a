package app.ui.common

/**
 * Shows a dialog that asks the user to confirm: [onAffirm] runs when the user affirms, and a
 * second button with [negativeText], when given, just closes the dialog.
 */
interface AlertManager {
    /**
     * With a null negativeText the dialog has only the affirm button; a null onAffirm closes it
     * with no action.
     */
    fun showConfirmDialog(
        title: String,
        message: String,
        affirmText: String,
        onAffirm: (() -> Unit)?,
        negativeText: String?
    )
}
