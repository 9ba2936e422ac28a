/*
 * Binds the home screen header, which shows a theme logo, a welcome line, the completed class
 * count and a passes summary. Theme data comes from ThemePersistence, and the rest comes from
 * HomeHeaderComponent. Clicking a container logs analytics and then opens an activity through
 * Navigator. The holder is recycled, so each bind sets every view's visibility, text and listener
 * again rather than relying on what a previous bind left.
 */
package app.ui.components

import app.ui.adapter.ComponentViewHolder
import analytics.AnalyticsEvent
import analytics.TapEvent
import analytics.EventAnalytics
import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.navigation.ClassesCompletedActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import app.ui.common.SnackbarStyler
import app.theme.ThemePersistence
import logging.Tracer
import app.util.MixpanelApiWrapper
import app.util.PicassoWrapper

class HomeHeaderViewHolder(
    view: View,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
    private val themePersistence: ThemePersistence,
    private val picassoWrapper: PicassoWrapper,
    private val mixpanelAPIWrapper: MixpanelApiWrapper,
) : ComponentViewHolder<HomeHeaderComponent>(view) {

    init {
        Tracer.traceInit()
    }

    /**
     * Each view is looked up once, on first use, and then cached; this holds across recycling
     * because itemView stays the same for the life of the holder.
     */
    private val welcomeView: TextView by lazy { itemView.findViewById(R.id.text_view_welcome) }
    private val classCountView: TextView by lazy { itemView.findViewById(R.id.text_view_classes_attended_count) }
    private val markImage: ImageView by lazy { itemView.findViewById(R.id.image_view_header_logo) }
    private val labelView: TextView by lazy { itemView.findViewById(R.id.text_view_your_passes_label) }
    private val viewAllLink: TextView by lazy { itemView.findViewById(R.id.label_view_all_link) }
    private val captionView: TextView by lazy {
        itemView.findViewById(R.id.text_view_your_passes_caption)
    }
    private val passesContainer: ConstraintLayout by lazy {
        itemView.findViewById(R.id.passes_container)
    }
    private val classesContainer: ConstraintLayout by lazy {
        itemView.findViewById(R.id.classes_container)
    }
    private val headerBackground: FrameLayout by lazy {
        itemView.findViewById(R.id.primary_background)
    }
    private val headerPadding: View by lazy { itemView.findViewById(R.id.home_header_padding) }
    private val resources: Resources by lazy { itemView.resources }


    /**
     * previousComponent is not used, so every bind redraws the header in full from the current
     * component and theme.
     */
    override fun bind(previousComponent: HomeHeaderComponent?, component: HomeHeaderComponent) {
        Tracer.traceMethod()
        val markUrl = themePersistence.lightMarkUrl
        // A null, empty or whitespace-only URL takes the else branch, so no load request is made
        // for it.
        if (markUrl.isNullOrBlank().not()) {
            Tracer.v { "picassoWrapper.load(themePersistence.lightMarkUrl=${themePersistence.lightMarkUrl})" }
            markImage.visibility = View.VISIBLE
            // The image is fitted inside a 70dp square, and onlyScaleDown keeps smaller images
            // from being enlarged; if the wrapper returns null, the chain stops and nothing is
            // loaded.
            picassoWrapper.load(themePersistence.lightMarkUrl!!)
                ?.resize(
                    SnackbarStyler.dpToPx(70),
                    SnackbarStyler.dpToPx(70)
                )
                ?.onlyScaleDown()
                ?.centerInside()
                ?.into(markImage)
        } else {
            // Holders are recycled, so the branch above makes the image visible again when a later
            // bind has a URL.
            markImage.visibility = View.GONE
        }

        // Both views get the same primary colour, so the padding strip matches the header
        // background.
        headerPadding.setBackgroundColor(themePersistence.primaryColor)
        headerBackground.setBackgroundColor(themePersistence.primaryColor)

        // A null or empty name becomes an empty string, so the welcome text is still formatted,
        // just with nothing in the name slot.
        val userName = component.userName?.takeIf { it.isNotEmpty() } ?: ""
        captionView.text = component.passesState.caption
        labelView.text = component.passesState.message

        // Names of eight or more characters get the alternate welcome text
        if (userName.length >= 8) {
            // For example, a name of exactly 8 characters already takes this branch, while one of
            // 7 uses welcome_back_msg.
            welcomeView.text = resources.getString(R.string.welcome_back_long_msg, userName)
        } else {
            welcomeView.text = resources.getString(R.string.welcome_back_msg, userName)
        }

        classCountView.text = component.completedClasses.toString()
        classesContainer.setOnClickListener(null)
        val passesState = component.passesState
        // NoPasses removes any listener left from an earlier bind, so a recycled holder never
        // opens payment options when there are no passes.
        when (passesState) {
            is HomeHeaderComponent.Companion.PassesState.NoPasses -> passesContainer.setOnClickListener(
                null
            )

            is HomeHeaderComponent.Companion.PassesState.PassesAvailable -> passesContainer.setOnClickListener {
                onPassesContainerClicked(
                    it
                )
            }
        }

        Tracer.v { "completedClasses=${component.completedClasses}" }
        // The classes container is always clickable, whatever the passes state is.
        classesContainer.setOnClickListener { onClassesContainerClicked(it) }
        viewAllLink.text = component.passesState.caption
        // The view-all link shows the same caption text and is visible only when passes are
        // available, matching when the passes container is clickable.
        viewAllLink.visibility = if (passesState is HomeHeaderComponent.Companion.PassesState.PassesAvailable) View.VISIBLE else View.GONE
    }

    /**
     * Tracks the stats page in Mixpanel and logs the tap event before navigating, so both records
     * are made even if navigation leaves this screen.
     */
    private fun onClassesContainerClicked(view: View?) {
        Tracer.v { "CLICK: classesContainer" }

        mixpanelAPIWrapper.track(AnalyticsEvent.STATS_VIEW_PAGE)
        eventAnalytics.logEvent(TapEvent.HOME_CLASSES_COMPLETED_TAPPED)

        Tracer.v { "navigator.navigateTo(ClassesCompletedActivity, CLASSES_TAKEN)" }
        navigator.navigateTo(ClassesCompletedActivity::class.java, "ClassesCompletedActivity_CLASSES_TAKEN")
    }

    /**
     * Logs the passes tap and then opens AccountActivity with a payment-options tag; it is only
     * wired up in the PassesAvailable state.
     */
    private fun onPassesContainerClicked(view: View?) {
        Tracer.v { "CLICK: passesContainer" }
        eventAnalytics.logEvent(TapEvent.HOME_PASSES_AVAILABLE_TAPPED)
        Tracer.v { "navigator.navigateTo(AccountActivity, PAYMENT_OPTIONS)" }
        navigator.navigateTo(AccountActivity::class.java, "AccountActivity_PAYMENT_OPTIONS")
    }
}
