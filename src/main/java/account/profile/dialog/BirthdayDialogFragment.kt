/*
 * Shows a birthday dialog that cannot be cancelled, sized to ninety percent of the screen width
 * with a transparent window background, and runs a gauge animation while it is visible. Once the
 * view exists, it records today's date as the birthday last-shown date. The view binding exists
 * only from onCreateView to onDestroyView. Tapping the open button sends SHOW_NEXT to
 * queueEventSender, stops the gauge and dismisses the dialog. Both lateinit fields must be
 * assigned before onViewCreated runs.
 */
package account.profile.dialog

import android.content.DialogInterface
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
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.caldano.st8.databinding.DialogBirthdayBinding
import app.lifecycle.AutoInjectable
import app.theme.MarianaSettings
import app.ui.common.MessageHandler
import app.ui.common.ShowMode
import app.ui.common.defaultGaugeConfig
import logging.Tracer
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BirthdayDialogFragment : DialogFragment(), AutoInjectable {

    /**
     * Read in onViewCreated; if it has not been assigned by then, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var marianaSettings: MarianaSettings
    lateinit var queueEventSender: MessageHandler<ShowMode>

    private var _binding: DialogBirthdayBinding? = null

    // only valid between onCreateView and onDestroyView
    private val binding get() = _binding!!

    init {
        Tracer.enter()
    }

    override fun onStart() {
        Tracer.trace()
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Replaces the MATCH_PARENT width set just above, so this call decides the width: on a
        // 1080-pixel-wide display the window becomes 972 pixels wide.
        setWidthPercent(90)
        // Stops the dialog window from drawing its own background behind the inflated layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.trace()
        super.onViewCreated(view, savedInstanceState)

        binding.gaugeView.start(defaultGaugeConfig())
        binding.birthdayOpenButton.setOnClickListener(::onOpenButtonClick)
        val cal = DateTime.now()
        // The date is written as a yyyy-MM-dd string in the default locale, and it is written
        // again each time the view is recreated.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDate = simpleDateFormat.format(Date(cal.millis))
        marianaSettings.birthday().setLastShownDate(currentDate)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Tracer.trace()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Blocks cancellation by the back key and by touches outside the dialog, so the open
        // button is the only path in this class that dismisses it.
        isCancelable = false
        dialog?.setOnKeyListener(::onBackKey)

        _binding = DialogBirthdayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Tracer.trace()
        super.onDestroyView()
        _binding = null
    }

    fun setWidthPercent(percentage: Int) {
        Tracer.trace()
        val percent = percentage.toFloat() / 100
        // Uses the system display metrics, which describe the whole display rather than this
        // window or the fragment's configuration.
        val dm = Resources.getSystem().displayMetrics
        val rect = dm.run {
            Rect(0, 0, widthPixels, heightPixels)
        }
        // Float to Int conversion truncates: 1080 * 0.9 = 972.0 gives 972.
        val percentWidth = rect.width() * percent
        dialog?.window?.setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun onOpenButtonClick(v: View) {
        Tracer.log { "CLICK: birthdayOpenButton Birthday Hurray button" }
        // The event is sent before the gauge is stopped and the binding is released by dismiss.
        queueEventSender.handle(ShowMode.SHOW_NEXT)
        binding.gaugeView.stop(defaultGaugeConfig())
        dismiss()
    }

    private fun onBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        Tracer.log { "PRESS: keyCode=$keyCode" }
        // Only the back key's release is consumed; its press and all other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            return true
        }
        return false // pass event on to activity
    }

    companion object
}
