/*
 * Shows a full-width card dialog that cannot be cancelled. When the ad URL argument is present,
 * the card fills in its texts, starts the gauge, marks itself seen and waits for the open or close
 * button. Without that argument it skips itself at once. Each of these three ways of dismissing
 * first sends SHOW_NEXT to the injected message handler, so whatever queues the cards moves on.
 * The binding exists only between onCreateView and onDestroyView.
 */
package account.profile.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.theme.MarianaSettings
import app.theme.ThemePersistence
import app.tenant.TenantPreferences
import app.lifecycle.AutoInjectable
import app.ui.common.MessageHandler
import app.ui.common.ShowMode
import app.ui.common.defaultGaugeConfig
import app.util.MixpanelApiWrapper
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import analytics.AnalyticsEvent
import com.caldano.st8.databinding.YirDialogBinding
import javax.inject.Inject
import logging.Tracer

/**
 * A dialog fragment that shows the YIR card and lets the user open or close it
 */
class YirDialog : DialogFragment(), AutoInjectable {
    private var _binding: YirDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: YirDialogBinding get() = _binding!!

    companion object

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var sharedPrefsRepository: TenantPreferences

    @Inject
    lateinit var themePersistence: ThemePersistence

    @Inject
    lateinit var marianaSettings: MarianaSettings

    @Inject
    lateinit var queueEventSender: MessageHandler<ShowMode>

    @Inject
    lateinit var mixpanelAPIWrapper: MixpanelApiWrapper

    init {
        Tracer.logConstruction()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Tracer.logLifecycle()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Blocks cancelling by outside touches and back, and the key listener below also consumes
        // the back release.
        isCancelable = false
        // Attached here because the dialog already exists when onCreateView runs.
        dialog?.setOnKeyListener { dialogInterface, keyCode, event -> onKeyPressed(dialogInterface, keyCode, event) }

        _binding = YirDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        Tracer.logLifecycle()
        super.onStart()
        // let the dialog fill the screen width and wrap its content height
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.logLifecycle()
        super.onViewCreated(view, savedInstanceState)

        binding.gauge.start(defaultGaugeConfig())
        // A missing key gives an empty string, which takes the skip branch below.
        val internalAd = this.requireArguments().getString("ArgsInternalAdUrl", "")
        if (internalAd.isNotEmpty()) {
            val brandName = sharedPrefsRepository.loadTenantConfig().brandName
            binding.title.text = resources.getString(R.string.yir_look_back, 2023)
            binding.subtitle.text = resources.getString(R.string.yir_is_ready, brandName)
            binding.yirOpenButton.setOnClickListener { onOpenButtonClicked(internalAd, it) }
            binding.yirCloseButton.setOnClickListener { onCloseButtonClicked(it) }
            // Set only when the card is really shown, so a skipped card is not recorded as seen.
            marianaSettings.preferences.isYirSeen = true
        } else {
            //If internalAd is empty, we show the next card and dismiss this yir card
            queueEventSender.handle(ShowMode.SHOW_NEXT)
            // Dismisses from inside onViewCreated, so the card never stays visible when there is
            // no ad URL.
            dismiss()
        }
    }

    override fun onDestroyView() {
        Tracer.logLifecycle()
        super.onDestroyView()
        _binding = null
    }

    private fun onOpenButtonClicked(internalAd: String, view: View) {
        Tracer.logEvent { "CLICK: yirOpenButton YIR open button URL->$internalAd" }
        navigator.openInternalAd(internalAd, requireContext(), themePersistence)
        mixpanelAPIWrapper.track(AnalyticsEvent.ANDROID_YIR_VIEW_MODULE)
        // The next card is signalled after the ad is opened and before this dialog closes.
        queueEventSender.handle(ShowMode.SHOW_NEXT)
        dismiss()
    }

    private fun onCloseButtonClicked(view: View) {
        Tracer.logEvent { "CLICK: yirCloseButton YIR close button" }
        mixpanelAPIWrapper.track(AnalyticsEvent.ANDROID_YIR_CLOSE_MODULE)
        queueEventSender.handle(ShowMode.SHOW_NEXT)
        // The close path stops the gauge before dismissing.
        binding.gauge.stop(defaultGaugeConfig())
        dismiss()
    }

    /**
     * Consume the release of the back key so the dialog cannot be closed with it
     */
    private fun onKeyPressed(_dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        Tracer.logEvent { "PRESS: keyCode=$keyCode" }
        // Only the release of back is consumed, so the press event and every other key still
        // propagate.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            true // stop propagation and discard
        } else false // propagate
    }
}
