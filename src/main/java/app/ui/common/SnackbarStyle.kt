@file:JvmName("SnackbarStyle")

package app.ui.common

import com.google.android.material.snackbar.Snackbar

/** Styles and shows [snackbar] as SnackbarStyler.style does. */
fun style(snackbar: Snackbar) = SnackbarStyler.style(snackbar)

/** Styles and shows this snackbar as SnackbarStyler.style does. */
@JvmName("styleThis")
fun Snackbar.style() = SnackbarStyler.style(this)
