/*
 * Sizes a dialog fragment's window to the device screen minus margins read from dimension
 * resources, reapplying the size each time the fragment resumes. Its view comes from a shared
 * layout whose swipe-to-refresh container is switched off, so subclasses only add content.
 */
package account.profile.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.common.DisplayMetricsProvider
import com.caldano.st8.R
import logging.Tracer

/**
 * Present content which takes up a majority of the device's screen.
 */
abstract class ComposableDialogFragment : DialogFragment() {
    /**
     * Lazy so requireContext is only called on first use in onResume, after the fragment is
     * attached.
     */
    private val sizeHelperLazy = lazy { DisplayMetricsProvider(requireContext()) }
    private val sizeHelper: DisplayMetricsProvider by sizeHelperLazy

    override fun onResume() {
        Tracer.logLifecycle()
        super.onResume()

        val widthMargin = TypedValue()
        val heightMargin = TypedValue()

        requireActivity().resources.getValue(R.dimen.dialog_width_margin, widthMargin, true)
        requireActivity().resources.getValue(R.dimen.dialog_height_margin, heightMargin, true)

        val dialogWindowLayoutParams = dialog?.window?.attributes

        // The margin value is scaled by density into pixels, e.g. a margin of 16 at density 2.5
        // takes 40 px off the width.
        dialogWindowLayoutParams?.width = sizeHelper.deviceWidth - ((widthMargin.float * sizeHelper.deviceDensity)).toInt()
        dialogWindowLayoutParams?.height = sizeHelper.deviceHeight - ((heightMargin.float * sizeHelper.deviceDensity)).toInt()

        // The changed attributes are assigned back so the window applies the new size.
        dialog?.window?.attributes = dialogWindowLayoutParams
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Tracer.logLifecycle()
        val view = inflater.inflate(R.layout.fragment_composable_dialog, container, false)

        // Requested here, before the dialog gets its content view, because a window feature cannot
        // be requested after that.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.dialog_swipe_to_refresh)
        refreshLayout.isEnabled = false

        return view
    }
}
