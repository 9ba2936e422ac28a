package account.profile.dialog

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import analytics.AnalyticsEvent
import app.lifecycle.AutoInjectable
import app.ui.common.setDebouncedClickListener
import app.util.MixpanelApiWrapper
import com.caldano.st8.databinding.LocationPermissionDialogBinding
import javax.inject.Inject
import logging.Tracer

/**
 * A dialog fragment that prompts the user to adjust their location permissions in the app settings
 */
class LocationPermissionDialog : DialogFragment(), AutoInjectable {
    private var _binding: LocationPermissionDialogBinding? = null
    /**
     * Non-null view only between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding: LocationPermissionDialogBinding get() = _binding!!

    @Inject
    lateinit var mixpanelAPIWrapper: MixpanelApiWrapper

    companion object {}

    init {
        Tracer.logConstruction()
    }

    /**
     * Handle dismissing the dialog when a user presses away from the view
     */
    private fun onSettingsDialogDismissed(dialog: DialogInterface) {
        Tracer.logMessage { "CLICK: outside settings dialog window" }
        mixpanelAPIWrapper.track(AnalyticsEvent.LOCATION_EXIT_PROMPT)
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        Tracer.logLifecycle()

        // remove background of dialog
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Set in onStart so the listener is attached to the created dialog; it fires when the user
        // presses away, not on the dismissal after the settings button.
        dialog?.setOnCancelListener { onSettingsDialogDismissed(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Tracer.logLifecycle()

        mixpanelAPIWrapper.track(AnalyticsEvent.LOCATION_REPROMPT)

        binding.openSettingsButton.setDebouncedClickListener {
            Tracer.logEvent { "CLICK! openSettingsButton Open settings" }
            // start new intent to make a user consent information to change location permissions
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // Needed so the settings screen opens in its own task.
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // The "package" scheme with this app's package name makes the settings open this app's
            // own details page.
            val uri = Uri.fromParts("package", requireContext().packageName, null)
            intent.data = uri
            startActivity(intent)
            // Dismissing after startActivity also runs the dismiss listener set in onStart.
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Tracer.logLifecycle()
        _binding = LocationPermissionDialogBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    override fun onDestroyView() {
        Tracer.logLifecycle()
        super.onDestroyView()
        // Releases the view binding so the destroyed view is not retained by the fragment.
        _binding = null
    }
}
