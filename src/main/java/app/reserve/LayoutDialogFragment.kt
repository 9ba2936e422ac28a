/*
 * Dialog fragment that inflates a layout resource given by its id. Its window is placed 38dp below
 * the top of the screen, centered horizontally, with a width taken from a dimension resource. The
 * id travels in the fragment arguments, and onCreateView reads it back from there.
 */
package app.reserve

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.theme.ThemePersistence
import app.ui.common.DisplayMetricsProvider
import com.caldano.gritty.GrittyApplication
import com.caldano.st8.R
import logging.Tracer

class LayoutDialogFragment(layoutResId: Int = 0) : DialogFragment() {

    init {
        Tracer.trace()
        // Kept in the arguments, so the dialog that the system recreates inflates the same layout.
        if (layoutResId != 0) arguments = bundleOf(LAYOUT_KEY to layoutResId)
    }

    /**
     * Read from the arguments on every access. requireArguments throws when the fragment was built
     * with the default 0, because no arguments are set in that case.
     */
    private val layoutResId get() = requireArguments().getInt(LAYOUT_KEY)

    /**
     * Created on first use in onStart, when an activity is attached.
     */
    val metrics by lazy {
        DisplayMetricsProvider(requireActivity())
    }

    private val appComponent: ThemePersistence by lazy {
        (requireContext().applicationContext as GrittyApplication).themePersistence()
    }

    override fun onStart() {
        Tracer.debug()
        super.onStart()
        val dialogWidth = TypedValue()
        dialog?.window?.setGravity(Gravity.START or Gravity.TOP)
        requireActivity().resources.getValue(R.dimen.map_key_dialog_width, dialogWidth, true)
        // The raw resource value times density gives pixels. For example, 300 at density 2 gives
        // 600, and on a screen 1080 pixels wide x becomes (1080 - 600) / 2 = 240.
        val DIALOG_WIDTH = dialogWidth.float * metrics.deviceDensity
        // dialog is 38dp down and centered...
        val layoutParams = dialog?.window?.attributes
        // With START|TOP gravity, x and y are offsets from the top-left corner, and 38 times
        // density converts 38dp to pixels.
        layoutParams?.y = (38 * metrics.deviceDensity).toInt()
        layoutParams?.x = ((metrics.deviceWidth - DIALOG_WIDTH) / 2).toInt()
        layoutParams?.width = DIALOG_WIDTH.toInt()
        dialog?.window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.debug()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Tracer.debug()
        val view = inflater.inflate(layoutResId, container, false)
        // The title feature has to be requested before the dialog's content is set, which happens
        // after this method returns the view.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return view
    }

    private companion object {
        const val LAYOUT_KEY = "LAYOUT_KEY"
    }
}
