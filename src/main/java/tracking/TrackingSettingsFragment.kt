/*
 * Shows the tracking settings as two header rows in a RecyclerView and passes save clicks to the
 * injected state machine, which answers through post. On view creation it asks for the cookie
 * settings. Each posted state is handled once the lifecycle is started: it toggles the progress
 * bar, then rebuilds the rows, shows a message, goes back, or feeds a saved consent back to the
 * state machine.
 */
package tracking

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.AutoInjectable
import app.prefs.TrackingSettings
import app.ui.adapter.ComponentAdapter
import app.ui.common.ActivityMessage
import app.ui.common.MessageHandler
import app.ui.common.NamedBase
import app.ui.components.ComponentViewFactory
import app.ui.components.PerformanceSettingsHeaderComponent
import app.ui.components.TrackingSettingsHeaderComponent
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import logging.Tracer
import javax.inject.Inject

/**
 * The tracking (cookie) settings: strictly necessary cookies, which are always on, and the
 * performance switch, saved with the save button.
 */
class TrackingSettingsFragment : Fragment(R.layout.fragment_tracking_settings), AutoInjectable,
    TrackingSettingsView {

    @Inject
    lateinit var stateMachine: TrackingSettingsStateMachine

    @Inject
    lateinit var componentFactory: ComponentViewFactory

    @Inject
    lateinit var trackingSettings: TrackingSettings

    @Inject
    lateinit var activityEventSender: MessageHandler<NamedBase>

    @Inject
    lateinit var navigator: Navigator

    /**
     * lazy, so componentFactory is read only at first use, after injection has set it.
     */
    private val adapter by lazy { ComponentAdapter(componentFactory) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.trace()
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before any action is sent, so the first Content can be submitted
        // to it.
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        view.findViewById<Button>(R.id.button_save).setOnClickListener {
            Tracer.trace { "CLICK: save" }
            stateMachine.onAction(TrackingSettingsAction.SaveSettings)
        }
        // Sent last, so the click handler and adapter are in place before any state comes back.
        stateMachine.onAction(TrackingSettingsAction.RetrieveCookieSettings)
    }

    override fun post(state: TrackingSettingsState) {
        Tracer.trace { "state=$state" }
        // launchWhenStarted holds each rendering until the fragment is at least started, so a
        // state posted earlier waits instead of touching a view that is not showing.
        lifecycleScope.launchWhenStarted {
            // The bar shows only for Loading; every other state hides it.
            val progress = requireView().findViewById<ProgressBar>(R.id.progress_bar)
            progress.isVisible = state is TrackingSettingsState.Loading
            // In Content a null opt-in falls back to stateMachine.consentEnabled, e.g.
            // Content(copy, null) with consentEnabled true shows the performance switch on. A
            // missing consent copy gives an empty banner. ConsentState goes back in as
            // UpdateComponents with analytics set to isEnabled and marketing null.
            when (state) {
                is TrackingSettingsState.Content -> adapter.submitList(
                    listOf(
                        TrackingSettingsHeaderComponent(
                            "strictly_necessary",
                            getString(R.string.tracking_strictly_necessary_title),
                            state.trackingConsentCopy?.banner.orEmpty(),
                            true
                        ),
                        PerformanceSettingsHeaderComponent(
                            "performance",
                            getString(R.string.tracking_performance_title),
                            getString(R.string.tracking_performance_description),
                            state.isAnalyticsOptedIn ?: stateMachine.consentEnabled,
                            true
                        )
                    )
                )
                is TrackingSettingsState.ShowMessage -> activityEventSender.handle(ActivityMessage(state.message))
                is TrackingSettingsState.Hide -> navigator.navigateBack()
                is TrackingSettingsState.ConsentState -> stateMachine.onAction(
                    TrackingSettingsAction.UpdateComponents(state.isEnabled, null)
                )
                is TrackingSettingsState.Loading -> Unit
            }
        }
    }
}
