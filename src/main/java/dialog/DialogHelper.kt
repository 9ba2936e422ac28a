package dialog

/** Shows the dialogs of the buy flow. */
interface DialogHelper
