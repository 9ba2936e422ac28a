/*
 * Dialog fragment that shows the map key through a view binding. Its window is sized from width
 * and height dimension resources and placed 38dp below the top, centered horizontally. The binding
 * exists from onCreateView to onDestroyView. onViewCreated binds the header, body, footer and
 * legend sections on it.
 */
package app.reserve

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.theme.ThemePersistence
import app.ui.common.DisplayMetricsProvider
import com.caldano.gritty.GrittyApplication
import com.caldano.st8.R
import com.caldano.st8.databinding.FragmentMapKeyBinding
import logging.Tracer

class MapKeyDialogFragment : DialogFragment() {

    init {
        Tracer.trace()
    }

    val metrics by lazy {
        DisplayMetricsProvider(requireActivity())
    }

    private val appComponent: ThemePersistence by lazy {
        (requireContext().applicationContext as GrittyApplication).themePersistence()
    }

    /**
     * Non-null only between onCreateView and onDestroyView. getBinding throws outside that span.
     */
    private var binding: FragmentMapKeyBinding? = null

    private fun getBinding(): FragmentMapKeyBinding = binding!!


    override fun onStart() {
        Tracer.debug()
        super.onStart()
        val dialogWidth = TypedValue()
        val dialogHeight = TypedValue()
        dialog?.window?.setGravity(Gravity.START or Gravity.TOP)
        requireActivity().resources.getValue(R.dimen.map_key_dialog_width, dialogWidth, true)
        requireActivity().resources.getValue(R.dimen.map_key_dialog_height, dialogHeight, true)
        val DIALOG_WIDTH = dialogWidth.float * metrics.deviceDensity
        // Both dimensions are scaled by density into pixels, but only the width enters the
        // centering of x. For example, a width of 600 on a screen 1080 pixels wide gives x = 240.
        val DIALOG_HEIGHT = dialogHeight.float * metrics.deviceDensity
        // dialog is 38dp down and centered...
        val layoutParams = dialog?.window?.attributes
        layoutParams?.y = (38 * metrics.deviceDensity).toInt()
        layoutParams?.x = ((metrics.deviceWidth - DIALOG_WIDTH) / 2).toInt()
        layoutParams?.width = DIALOG_WIDTH.toInt()
        layoutParams?.height = DIALOG_HEIGHT.toInt()
        dialog?.window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.debug()
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has set the binding, so getBinding cannot throw here.
        getBinding().header.bindHeader()
        getBinding().body.bindBody()
        getBinding().footer.bindFooter()
        getBinding().legend.bindLegend()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Tracer.debug()
        // Requested before the view is inflated and returned, because the window feature must be
        // set before the dialog gets its content.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = FragmentMapKeyBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        Tracer.debug()
        super.onDestroyView()
        // Cleared so that the fragment holds no destroyed views. A view created later gets a fresh
        // binding in onCreateView.
        binding = null
    }
}
