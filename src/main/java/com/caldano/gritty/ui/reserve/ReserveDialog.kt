package com.caldano.gritty.ui.reserve

import androidx.fragment.app.DialogFragment

/** The reserve dialog that ReserveDialogSubcomponent injects. */
class ReserveDialog : DialogFragment()
