package account.profile.dialog

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.caldano.st8.databinding.FirstTimeCheckinBinding
import app.lifecycle.AutoInjectable
import app.theme.MarianaSettings
import logging.Tracer.trace
import logging.Tracer.traceEvent
import logging.Tracer.traceInit

/**
 * Modal that introduces the check-in flow. It cannot be cancelled and records in the settings
 * that it has been shown; its button dismisses it.
 */
class FirstTimeCheckinDialog : DialogFragment(), AutoInjectable {

    lateinit var marianaSettings: MarianaSettings

    private var _binding: FirstTimeCheckinBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    init {
        traceInit()
    }

    override fun onStart() {
        trace()
        super.onStart()
        // Width set here is immediately replaced by setWidthPercent; only the wrap-content height
        // carries over.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setWidthPercent(90)
        // Transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trace()
        super.onViewCreated(view, savedInstanceState)

        binding.firstTimeCheckinSoundsGoodButton.setOnClickListener {
            traceEvent { "CLICK: firstTimeCheckinSoundsGoodButton Sounds Good button" }
            dismiss()
        }
        // Recorded when the view is created, not when the button is pressed, so the flag is set
        // even if the dialog is never acknowledged.
        marianaSettings.preferences().setFirstTimeCheckinShown(true)
    }

    /**
     * Sets the dialog width to the given percentage of the screen width.
     */
    fun setWidthPercent(percentage:Int) {
        trace()
        // Integer percentage to fraction, e.g. 90 becomes 0.9; on a 1080px-wide screen that gives
        // 972px.
        val percent = percentage.toFloat() / 100
        // System display metrics cover the whole screen, independent of this fragment's
        // configuration.
        val dm = Resources.getSystem().displayMetrics
        val rect = dm.run { Rect(0, 0, widthPixels, heightPixels) }
        val percentWidth = rect.width() * percent
        dialog?.window?.setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        trace()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // setCancelable(false) together with the key listener keeps the dialog open until its button is
        // pressed.
        setCancelable(false)

        // Consumes only the release of the back key
        dialog?.setOnKeyListener { _, keyCode, event ->
            traceEvent { "PRESS: keyCode=$keyCode" }
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
        }

        _binding = FirstTimeCheckinBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        trace()
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    companion object
}
