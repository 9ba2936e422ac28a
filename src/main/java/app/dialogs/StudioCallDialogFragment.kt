/*
 * Dialog that offers to call a studio or close. newInstance stores the number as an argument,
 * which is read lazily. The call button opens the phone dialer with that number; a failure to
 * launch is logged, and the dialog closes either way. It hides the loading indicator when its view
 * is created and sizes its window in onStart.
 */
package app.dialogs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.lifecycle.AutoInjectable
import app.ui.common.MessageHandler
import app.ui.common.Visibility
import app.util.withArgs
import com.caldano.st8.databinding.DialogStudioCallBinding
import javax.inject.Inject
import logging.Tracer

class StudioCallDialogFragment : DialogFragment(), AutoInjectable {
    @Inject
    lateinit var loadingEventSender: MessageHandler<Visibility>

    private var _binding: DialogStudioCallBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    init {
        Tracer.construct()
    }

    /**
     * If no number was stored, this is empty and the dialer gets the bare URI "tel:".
     */
    private val callStudioNumber: String by lazy { requireArguments().getString("ArgStudioNumber", "") }

    override fun onStart() {
        Tracer.trace()
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog window exists by onStart, so it can be set to full screen width here, with
        // height fitting the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.callStudioButton.setOnClickListener(::onCallStudioClicked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Tracer.trace()
        // Hides the loading indicator as the dialog's view is built.
        loadingEventSender.handle(Visibility.HIDE)
        _binding = DialogStudioCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Tracer.trace()
        super.onDestroyView()
        // Releases the view, because the fragment can outlive it.
        _binding = null
    }

    private fun onCloseClicked(view: View) {
        Tracer.click { "CLICK: closeButton" }
        dismiss()
    }

    private fun onCallStudioClicked(view: View) {
        Tracer.click { "CLICK: callStudioButton" + " - Call Studio - callStudioNumber=$callStudioNumber" }

        // ACTION_DIAL opens the dialer with the number filled in; it needs no permission.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$callStudioNumber"))
        // A SecurityException, or a device without a dialer, is logged, not thrown.
        try {
            startActivity(intent)
        } catch (e: SecurityException) {
            Tracer.error { "Problem Calling Studio: ex=$e" }
        } catch (e: ActivityNotFoundException) {
            Tracer.error { "Problem Calling Studio: ex=$e" }
        }

        // Dismisses whether or not the dialer opened.
        dismiss()
    }

    companion object {
        /**
         * The key written here must match the one read by callStudioNumber.
         */
        fun newInstance(studioNumber: String): StudioCallDialogFragment {
            Tracer.trace { "studioNumber=$studioNumber" }
            return StudioCallDialogFragment().withArgs(
                "ArgStudioNumber" to studioNumber
            )
        }
    }
}
