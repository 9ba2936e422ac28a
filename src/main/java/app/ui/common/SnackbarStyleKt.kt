package app.ui.common

import com.google.android.material.snackbar.Snackbar

/** Styles [snackbar] the app's way and shows it. */
fun style(snackbar: Snackbar) = SnackbarStyler.style(snackbar)

/** Styles this snackbar the app's way and shows it. */
@JvmName("styleSnackbar")
fun Snackbar.style() = SnackbarStyler.style(this)
