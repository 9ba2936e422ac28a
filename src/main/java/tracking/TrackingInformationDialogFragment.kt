/*
 * Shows a consent dialog that the user cannot cancel, and redraws it each time its `state`
 * property is assigned a TrackingInformationState. When the view is created it dispatches INIT to
 * the injected state machine. The opt-in button dispatches OPT_IN, and the manage-settings button
 * dispatches MANAGE_SETTINGS. Each state is rendered in a coroutine that waits until the fragment
 * is at least STARTED. Loading shows the progress bar and Success fills in the banner. The error
 * and opt-in outcomes send messages to the queue and activity handlers, then dismiss the dialog.
 * The view binding is only valid between onCreateView and onDestroyView.
 */
package tracking

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.lifecycle.AutoInjectable
import app.theme.MarianaSettings
import app.tenant.TenantPreferences
import app.ui.common.ActivityMessage
import app.ui.common.MessageHandler
import app.ui.common.NamedBase
import app.ui.common.ShowMode
import app.ui.common.StateRenderer
import app.util.ErrorMessageFactory
import app.util.MixpanelApiWrapper
import com.caldano.gritty.repository.models.TrackingConsentCopy
import com.caldano.st8.R
import com.caldano.st8.databinding.TrackingInformationBinding
import javax.inject.Inject
import kotlin.properties.Delegates
import logging.Tracer
import tracking.TrackingAction.INIT
import tracking.TrackingAction.MANAGE_SETTINGS
import tracking.TrackingAction.OPT_IN

class TrackingInformationDialogFragment :
    DialogFragment(),
    AutoInjectable,
    StateRenderer<TrackingInformationState> {

  init {
    Tracer.DEFAULT.constructed()
  }

  @Inject
  lateinit var stateMachine: TrackingStateMachine

  @Inject
  lateinit var queueEventSender: MessageHandler<ShowMode>

  @Inject
  lateinit var activityEventSender: MessageHandler<NamedBase>
  @Inject lateinit var marianaSettings: MarianaSettings
  @Inject lateinit var consentSyncer: TenantPreferences
  @Inject
  lateinit var mixpanelAPIWrapper: MixpanelApiWrapper

  /**
   * Holds the inflated views from onCreateView until onDestroyView, and is null outside that
   * window.
   */
  private var _binding: TrackingInformationBinding? = null
  /**
   * Throws a NullPointerException if read while `_binding` is null, for example when a render runs
   * after the view has been destroyed.
   */
  private val binding: TrackingInformationBinding
    get() = _binding!!

  /**
   * The initial InitState does not fire the callback. Every later assignment does, even if it
   * repeats the same state.
   */
  override var state: TrackingInformationState by
      Delegates.observable(TrackingInformationState.InitState) { _, _, currentState ->
        Tracer.DEFAULT.log { "currentState=$currentState" }

        // Rendering is suspended until the fragment lifecycle reaches STARTED, so a state assigned
        // earlier is drawn only once the fragment starts.
        lifecycleScope.launchWhenStarted {
          when (currentState) {
            is TrackingInformationState.InitState -> {
              Tracer.DEFAULT.log { "TrackingInformationState.Init" }
            }
            is TrackingInformationState.LoadingState -> {
              Tracer.DEFAULT.log { "TrackingInformationState.Loading" }
              showProgress()
            }
            is TrackingInformationState.Success -> {
              Tracer.DEFAULT.log()
              hideProgress()
              setBannerText(currentState.trackingConsentCopy)
            }
            is TrackingInformationState.ErrorState -> {
              Tracer.DEFAULT.log { "TrackingInformationState.Error" }
              hideProgress()
              // Both error branches send SHOW_NEXT to the queue handler before dismissing. The
              // opt-in success branch sends no SHOW_NEXT.
              queueEventSender.handle(ShowMode.SHOW_NEXT)
              dismiss()
            }
            is TrackingInformationState.OptInError -> {
              Tracer.DEFAULT.log { "TrackingInformationState.OptInError -> ${currentState.error}" }
              hideProgress()
              activityEventSender.handle(
                  ActivityMessage(ErrorMessageFactory.create(currentState.error)))
              queueEventSender.handle(ShowMode.SHOW_NEXT)
              dismiss()
            }
            is TrackingInformationState.OptInSuccessState -> {
              Tracer.DEFAULT.log { "TrackingInformationState.OptInSuccess" }
              hideProgress()
              // Reads the consent string from marianaSettings at render time, after the opt-in has
              // succeeded.
              mixpanelAPIWrapper.trackConsent(marianaSettings.cookieSettings.cookieConsentString)
              activityEventSender.handle(
                  ActivityMessage(resources.getString(R.string.cookie_settings_saved)))
              dismiss()
            }
          }
        }
      }

  private fun setBannerText(copy: TrackingConsentCopy) {
    binding.bannerTextView.text = copy.banner
  }

  private fun hideProgress() {
    binding.progressBar.visibility = GONE
  }

  private fun showProgress() {
    binding.progressBar.visibility = VISIBLE
  }

  override fun onStart() {
    Tracer.DEFAULT.traced()
    super.onStart()
    // The layout is applied after super.onStart, where DialogFragment shows its dialog, so the
    // window already exists. The width fills the screen and the height wraps the content.
    dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    Tracer.DEFAULT.traced()
    super.onViewCreated(view, savedInstanceState)

    // Runs every time the view is created, so a recreated view dispatches INIT again.
    stateMachine.dispatch(INIT)

    binding.optInButton.setOnClickListener {
      Tracer.DEFAULT.log { "CLICK: optIntButton opt-in button" }
      stateMachine.dispatch(OPT_IN)
    }

    binding.manageSettingsButton.setOnClickListener {
      Tracer.DEFAULT.log { "CLICK: manage settings button" }
      stateMachine.dispatch(MANAGE_SETTINGS)
      // This button dismisses right away. The opt-in button instead waits for the resulting state
      // to dismiss the dialog.
      dismiss()
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    Tracer.DEFAULT.traced()
    // Window features must be requested before the dialog's content is set, which happens after
    // onCreateView returns.
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // Stops the back key and outside touches from cancelling the dialog.
    isCancelable = false
    // Consume the back key release so the dialog stays open.
    dialog?.setOnKeyListener { _, keyCode, event ->
      Tracer.DEFAULT.log { "PRESS: keyCode=$keyCode" }
      // Returns true only for a back-key ACTION_UP. Other keys, and the back-key ACTION_DOWN,
      // return false and get default handling.
      keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
    }
    _binding = TrackingInformationBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    Tracer.DEFAULT.traced()
    super.onDestroyView()
    // Dropping the binding stops the fragment from holding destroyed views. Any later `binding`
    // access throws.
    _binding = null
  }

  companion object
}
