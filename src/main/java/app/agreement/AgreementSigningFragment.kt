/*
 * Collects the customer's signature for the agreement that SharedMemory marks as current and hands
 * it to the injected presenter. The presenter reports back through the AgreementStateCallback
 * methods. While a signature is being sent, the progress bar shows and submit is disabled. On
 * success, if more agreements are waiting, the index moves on and this screen pops back to the
 * agreement screen. After the last agreement, the shared list is cleared and the back stack is
 * popped through the AgreementFragment entry.
 */
package app.agreement

import agreement.AgreementArgs
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.agreement.callbacks.AgreementStateCallback
import base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.caldano.st8.R
import logging.Tracer
import javax.inject.Inject

/**
 * Where the customer signs the agreement shown before. Once signed, the next agreement is shown,
 * or after the last one the agreement screens close.
 */
class AgreementSigningFragment : BaseFragment(), AgreementStateCallback, AgreementArgs {

    @Inject
    lateinit var presenter: AgreementSigningPresenter

    @Inject
    lateinit var sharedMemory: SharedMemory

    private lateinit var signaturePad: SignaturePadView
    private lateinit var submitButton: Button
    private lateinit var progressBar: ProgressBar

    init {
        Tracer.trace()
    }

    override fun hasBackNavigation(): Boolean = true

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_agreement_signing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.trace()
        super.onViewCreated(view, savedInstanceState)
        signaturePad = view.findViewById(R.id.signature_pad)
        submitButton = view.findViewById(R.id.button_submit_signature)
        progressBar = view.findViewById(R.id.progress_bar)
        // Submit stays disabled until the pad reports a stroke, and clearing the pad turns it off
        // again.
        submitButton.isEnabled = false
        signaturePad.onSignedChanged = { submitButton.isEnabled = it }
        view.findViewById<Button>(R.id.button_clear_signature).setOnClickListener { signaturePad.clear() }
        submitButton.setOnClickListener {
            Tracer.trace { "CLICK: submit signature" }
            // The pad is rendered to a PNG at the moment of the tap, at the view's current size.
            presenter.sign(sharedMemory.asyncAgreement, signaturePad.toPng())
        }
    }

    override fun onSigning() {
        progressBar.isVisible = true
        submitButton.isEnabled = false
    }

    override fun onSigned() {
        Tracer.trace { "signed agreement ${sharedMemory.currentIndex + 1} of ${sharedMemory.asyncAgreementList.size}" }
        progressBar.isVisible = false
        // With three agreements at index 1, 1 + 1 < 3, so the index becomes 2. At index 2 the else
        // branch runs instead.
        if (sharedMemory.currentIndex + 1 < sharedMemory.asyncAgreementList.size) {
            // Back on the agreement screen, which shows the next agreement when its view is rebuilt.
            sharedMemory.currentIndex += 1
            parentFragmentManager.popBackStack()
        } else {
            sharedMemory.clear()
            // This pops every entry down to and including the one named after AgreementFragment,
            // so both agreement screens close.
            parentFragmentManager.popBackStack(
                AgreementFragment::class.java.name,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    override fun onSigningFailed(message: String) {
        progressBar.isVisible = false
        // Submit comes back only if a signature is still on the pad, so the customer can retry.
        submitButton.isEnabled = signaturePad.isSigned
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }
}
