/*
 * Base dialog fragment that inflates a shared layout with no title bar and, once started, sets the
 * dialog window width to 280 density-independent units converted to pixels.
 */
package account.profile.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.ui.common.DisplayMetricsProvider
import com.caldano.st8.R
import logging.Tracer

abstract class BaseWidthDialogFragment : DialogFragment() {

    private val widthHelper: DisplayMetricsProvider by lazy { DisplayMetricsProvider(requireContext()) }


    override fun onStart() {
        Tracer.trace()
        super.onStart()
        val dialogWidth = 280f
        val dialogParams = dialog?.window?.attributes
        // The pixel width is density times 280. For example, density 2.0 gives 560. If the dialog
        // or window is null, the params stay null and the width is left unchanged.
        dialogParams?.width = (widthHelper.deviceDensity * dialogWidth).toInt()
        dialog?.window?.attributes = dialogParams
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Tracer.trace()
        val view: View = inflater.inflate(R.layout.fragment_truncated_composable_dialog, container, false)
        // The title feature must be requested before the window's content is set, so it is done
        // here during view creation rather than in onStart.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return view
    }
}
