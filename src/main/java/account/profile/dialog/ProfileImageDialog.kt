/*
 * Shows a dialog that lets the user pick an image with the system document picker, then renders
 * the states of an injected ProfileImageStateMachine. A gallery click launches the picker, and a
 * returned URI is dispatched as UriSelected. Each ProfileImageState assigned to state is rendered
 * once the fragment is started. Loading swaps the dialog content for a spinner. Error and Success
 * post a message through the injected handler and dismiss, and Success also signals the refresh
 * relay.
 */
package account.profile.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.caldano.st8.R
import app.ui.common.ActionState
import app.ui.common.LoadMode
import app.ui.common.LoadModeViewModel
import app.ui.common.MessageHandler
import app.ui.common.StateRenderer
import app.ui.common.setDebouncedClickListener
import app.ui.common.setHidden
import app.ui.common.setVisible
import com.caldano.st8.databinding.ProfileImageDialogBinding
import inject.ProfileImageEvent
import inject.ProfileImageState
import inject.ProfileImageStateMachine
import javax.inject.Inject
import kotlin.properties.Delegates
import app.lifecycle.AutoInjectable
import logging.Tracer

class ProfileImageDialog : DialogFragment(), AutoInjectable, StateRenderer<ProfileImageState> {

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not keep a
     * destroyed view hierarchy alive.
     */
    private var binding: ProfileImageDialogBinding? = null

    @Inject
    lateinit var stateMachine: ProfileImageStateMachine

    @Inject
    lateinit var messageEventSender: MessageHandler<ActionState>

    @Inject
    lateinit var refreshEventRelay: LoadModeViewModel

    /**
     * Throws if used outside the view's lifetime, so every caller must run while the view exists.
     */
    private val getBinding get() = binding!!

    /**
     * Registered during construction because the Activity Result API requires registration before
     * the fragment is created.
     */
    private val resultLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                Tracer.debug { "URI: $uri" }
                stateMachine.dispatch(ProfileImageEvent.UriSelected(uri))
            } else {
                Tracer.warn { "Gallery Activity Launcher -> onActivityResult is null" }
            }
        }

    // Every new state is rendered on the fragment's lifecycle scope.
    override var state: ProfileImageState by Delegates.observable<ProfileImageState>(ProfileImageState.Init) { _, _, newState ->
        Tracer.debug { "currentState=$newState" }

        // Suspends rendering until the lifecycle is at least STARTED, so a state assigned early
        // waits rather than touching a missing binding.
        lifecycleScope.launchWhenStarted {
            when (newState) {
                is ProfileImageState.Init -> Tracer.debug { "ProfileImageState.Init" }
                is ProfileImageState.Loading -> {
                    Tracer.debug { "ProfileImageState.Loading" }
                    updateLoadingState()
                }
                is ProfileImageState.Error -> {
                    Tracer.debug { "ProfileImageState.Error" }
                    // The failure text is forwarded as an ActionState before the dialog closes.
                    messageEventSender.handle(ActionState(newState.message))
                    dismiss()
                }
                is ProfileImageState.Success -> {
                    Tracer.debug { "ProfileImageState.Success" }
                    val message = resources.getString(R.string.profile_upload_successful)
                    messageEventSender.handle(ActionState(message))
                    // Besides the success message, REFRESHING is sent so observers of the relay
                    // reload.
                    refreshEventRelay.handle(LoadMode.REFRESHING)
                    dismiss()
                }
            }
        }
    }

    override fun onStart() {
        Tracer.lifecycle()
        super.onStart()
        // The window is sized to full width and content height, and its background is made
        // transparent.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.lifecycle()
        super.onViewCreated(view, savedInstanceState)
        getBinding.takePhotoTextview.setDebouncedClickListener {
            Tracer.debug { "CLICK: takePhotoTextview FIXME" }
        }
        getBinding.galleryTextview.setDebouncedClickListener {
            Tracer.debug { "CLICK: Gallery view clicked" }
            resultLauncher.launch(arrayOf("image/*"))
        }
    }

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Tracer.lifecycle()
        // Passes false for attaching, since the dialog framework adds the root view itself.
        binding = ProfileImageDialogBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        Tracer.lifecycle()
        super.onDestroyView()
        binding = null
    }

    private fun updateLoadingState() {
        // Nothing here reverses this, because the Error and Success states dismiss the dialog
        // instead.
        getBinding.loadingWheel.setVisible()
        getBinding.dialogContainer.setHidden()
    }
}
