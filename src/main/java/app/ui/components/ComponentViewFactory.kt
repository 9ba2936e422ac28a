/*
 * Turns a layout resource id and an inflated view into the matching view holder for the component
 * list. The factory is built with every relay, event sender, helper and shared state that any
 * holder needs, and createViewHolder hands each holder only its share. Holders with nested lists
 * get a fresh ComponentAdapter that wraps this same factory, so inner rows can use any layout
 * listed here. The addons section and the advertisement carousel also share one recycled view
 * pool. A layout id without a branch is rejected with an exception.
 */
package app.ui.components

import account.profile.dialog.LocationSelectEventRelay
import android.view.View
import app.inject.SettingsEventRelay
import app.injection.CreditCardSelectEvent
import app.injection.LineItemEventRelay
import app.injection.PaymentSelectEvent
import app.injection.VariantSelectionEventRelay
import app.prefs.PreferenceStore
import app.reserve.DateSelectedViewModel
import app.reserve.ReserveFilterViewModel
import app.reserve.ScheduleAction
import app.reserve.ViewAllEventRelay
import app.reserve.BookGuestEventRelay
import app.theme.ThemePersistence
import app.ui.common.AlertManager
import app.ui.common.DisplayMetricsProvider
import app.ui.common.GeoCheckInEvent
import app.ui.common.MessageHandler
import app.ui.common.NamedBase
import app.ui.common.Visibility
import app.util.MixpanelApiWrapper
import app.util.PicassoWrapper
import app.ui.adapter.Component
import app.ui.adapter.ComponentAdapter
import app.ui.adapter.ComponentFactory
import app.ui.adapter.ComponentViewHolder
import app.ui.adapter.EmptyViewHolder
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.FilterOptionsState
import com.caldano.st8.R
import app.ui.rows.DualTextViewHolder
import app.ui.rows.RowCheckboxViewHolder
import app.ui.rows.RowLabelComponentViewHolder
import app.ui.rows.RowLabelEventRelay
import app.ui.rows.SingleLineDualTextViewHolder
import app.ui.rows.TextViewCenteredViewHolder
import app.ui.rows.TextViewHolder
import app.ui.rows.UpcomingClassesViewHolder
import app.ui.spacing.DividerViewHolder
import app.ui.spacing.SpacerViewHolder
import app.ui.spacing.VerticalSpacerViewHolder
import analytics.EventAnalytics
import logging.Tracer
import app.membership.MembershipDisplayUtil

/**
 * Each dependency is passed unchanged to the holders that use it. Some, such as navigator,
 * eventAnalytics, screenMetrics and themePersistence, reach many holders, so replacing one changes
 * many kinds of row at once. The MessageHandler parameters are typed by what they carry, for
 * example ScheduleAction.UpdatePage, Advertisement or Visibility.
 */
class ComponentViewFactory(
    private val locationEventRelay: LocationSelectEventRelay,
    private val dateEventRelay: DateSelectedViewModel,
    private val picassoWrapper: PicassoWrapper,
    private val screenMetrics: DisplayMetricsProvider,
    private val updatePageEventSender: MessageHandler<ScheduleAction.UpdatePage>,
    private val classComponentEventSender: MessageHandler<ClickAction>,
    private val navigator: Navigator,
    private val paymentSelectEventSender: MessageHandler<PaymentSelectEvent>,
    private val creditCardSelectSender: CreditCardSelectEvent,
    private var rowLabelEventRelay: RowLabelEventRelay,
    private val lineItemEventRelay: LineItemEventRelay,
    private val cancelReservationRelay: ReserveFilterViewModel,
    private val bookGuestReservationRelay: BookGuestEventRelay,
    private val settingsEventRelay: SettingsEventRelay,
    private val classComponentUtil: ClassComponentUtil,
    private val eventAnalytics: EventAnalytics,
    private val alertManager: AlertManager,
    private val viewAllEventRelay: ViewAllEventRelay,
    private val membershipDisplayUtil: MembershipDisplayUtil,
    private val giftCardOptionsFlowState: kotlinx.coroutines.flow.MutableStateFlow<GiftCardOptions>,
    private val eventSender: MessageHandler<FilterOptionsState>,
    private val variantSelectionEventRelay: VariantSelectionEventRelay,
    private val themePersistence: ThemePersistence,
    private val performanceTrackingEventSender: MessageHandler<PerformanceTrackingEvent>,
    private val performanceExpandedEventSender: MessageHandler<PerformanceExpandedEvent>,
    private val strictlyNecessaryExpandedEventSender: MessageHandler<SectionExpansionState>,
    private val advertisementEventSender: MessageHandler<Advertisement>,
    private val userSettings: PreferenceStore,
    private val geoCheckInEventSender: MessageHandler<GeoCheckInEvent>,
    private val loadingEventSender: MessageHandler<Visibility>,
    private val mixpanelAPIWrapper: MixpanelApiWrapper,
    private val activityEventSender: MessageHandler<NamedBase>
) : ComponentFactory {
    // Runs once per factory instance, not once per holder.
    init {
        Tracer.traceConstructor()
    }

    // Shared by the nested lists of the addons section and the advertisement carousel
    private val recycledViewPool = androidx.recyclerview.widget.RecyclerView.RecycledViewPool()

    // The type is a layout resource id, the same id that @ComponentLayout attaches to a component
    // class, such as component_button for ButtonComponent and component_loading_wheel for
    // LoadingComponent. The view passed in is expected to come from that layout. Each call builds
    // a new holder; the when expression picks the class and its dependencies. For example, type =
    // R.layout.component_spot yields SpotViewHolder(view, screenMetrics, navigator).
    override fun createViewHolder(type: Int, view: View): ComponentViewHolder<out Component> {
        Tracer.traceMethod()
        return when (type) {
            // The day list is the only holder given updatePageEventSender and dateEventRelay.
            R.layout.view_day_list -> ViewDayListViewHolder(
                view,
                dateEventRelay,
                updatePageEventSender,
                eventAnalytics
            )
            R.layout.line_item_component -> LineItemViewHolder(
                view,
                lineItemEventRelay,
                navigator,
                eventAnalytics
            )
            // Row labels, dual-text rows, checkbox rows, buttons, instructor selection and class
            // history all share the one rowLabelEventRelay instance, so whatever any of them sends
            // through it arrives at the same relay.
            R.layout.component_row_label -> RowLabelComponentViewHolder(
                view,
                screenMetrics,
                rowLabelEventRelay
            )
            R.layout.component_text -> TextViewHolder(view, screenMetrics)
            R.layout.component_text_view_centered -> TextViewCenteredViewHolder(view)

            R.layout.component_account_balance -> AccountBalanceViewHolder(view)
            // The class row takes more dependencies than any other holder here. These include the
            // geo check-in, loading-visibility and activity senders. No other holder receives
            // classComponentEventSender or classComponentUtil.
            R.layout.component_class -> ClassViewHolder(
                view,
                picassoWrapper,
                classComponentEventSender,
                navigator,
                classComponentUtil,
                eventAnalytics,
                alertManager,
                themePersistence,
                userSettings,
                geoCheckInEventSender,
                loadingEventSender,
                mixpanelAPIWrapper,
                activityEventSender
            )
            // Region, location and place-check rows all share locationEventRelay, while the
            // country row gets only analytics.
            R.layout.region_select -> RegionSelectViewHolder(view, locationEventRelay)
            R.layout.country_select -> CountrySelectViewHolder(view, eventAnalytics)
            R.layout.location_select -> LocationViewHolder(view, locationEventRelay)
            R.layout.place_check -> PlaceCheckViewHolder(view, locationEventRelay)
            // Payment options and credit cards each have their own selection sender, and no other
            // holder uses either one.
            R.layout.payment_option -> PaymentOptionViewHolder(view, paymentSelectEventSender)
            R.layout.component_credit_card -> CreditCardViewHolder(view, creditCardSelectSender)
            R.layout.component_international_address -> InternationalAddressViewHolder(view)
            R.layout.component_dual_text -> DualTextViewHolder(
                view,
                screenMetrics,
                rowLabelEventRelay
            )
            R.layout.component_single_line_dual_text -> SingleLineDualTextViewHolder(
                view,
                screenMetrics,
                rowLabelEventRelay, navigator
            )
            R.layout.component_vertical_spacer -> VerticalSpacerViewHolder(view, screenMetrics)
            R.layout.component_spacer -> SpacerViewHolder(view, screenMetrics)
            R.layout.component_divider -> DividerViewHolder(view, screenMetrics)
            R.layout.component_row_checkbox -> RowCheckboxViewHolder(
                view,
                screenMetrics,
                rowLabelEventRelay
            )
            // These three layouts share EmptyViewHolder, which is given nothing but the view.
            R.layout.component_no_classes,
            R.layout.component_loading_wheel,
            R.layout.component_class_cancellation_policy -> EmptyViewHolder(view)
            // Both class-detail layouts map to one holder. It gets its own ComponentAdapter over
            // this factory, so its inner list can show any layout handled here.
            R.layout.component_class_details_primary,
            R.layout.component_class_details -> ClassDetailsViewHolder(
                view,
                themePersistence,
                ComponentAdapter(this)
            )
            R.layout.component_class_description -> DescriptionViewHolder(view)
            // Each product section list gets its own adapter instance, but all of them resolve
            // their rows through this factory.
            R.layout.product_section_list -> ProductSectionListViewHolder(
                view,
                ComponentAdapter(this)
            )
            R.layout.product_sections_header -> TextHeaderViewHolder(view)
            R.layout.compnent_empty_reservations -> BookClassViewHolder(
                view,
                navigator,
                eventAnalytics, userSettings, mixpanelAPIWrapper
            )
            R.layout.product_card -> ProductCardViewHolder(view, navigator, themePersistence)
            R.layout.component_studio_details -> StudioDetailsViewHolder(view)
            R.layout.component_addon -> AddonComponentViewHolder(
                view,
                screenMetrics,
                navigator,
                eventAnalytics
            )
            // Unlike the class-detail and product-section holders, this holder and the
            // advertisement carousel also receive recycledViewPool. As a result, views that scroll
            // out of one of these nested lists can be reused by the other.
            R.layout.component_addons_section -> AddonsSectionViewHolder(
                view,
                recycledViewPool,
                ComponentAdapter(this)
            )
            R.layout.component_instructor -> InstructorBioViewHolder(
                view,
                picassoWrapper,
                navigator,
                eventAnalytics
            )
            R.layout.component_live_stream -> LiveStreamViewHolder(view, navigator, themePersistence)
            // The variant selection and quantity holders share variantSelectionEventRelay, so both
            // send into the same relay.
            R.layout.component_selection_variant -> SelectionVariantViewHolder(
                view,
                navigator,
                variantSelectionEventRelay,
                eventAnalytics
            )
            R.layout.component_qty -> QuantityComponentViewHolder(
                view, navigator,
                variantSelectionEventRelay,
                eventAnalytics
            )
            // Only the reservation detail holder gets cancelReservationRelay,
            // bookGuestReservationRelay and eventSender, the sender typed for FilterOptionsState.
            R.layout.component_reservation_detail -> ReservationDetailHolder(
                view,
                cancelReservationRelay,
                bookGuestReservationRelay,
                eventSender,
                eventAnalytics
            )
            R.layout.component_switch_settings -> SettingSwitchViewHolder(view, settingsEventRelay)
            // The tracking and performance headers each have their own expansion sender; only the
            // performance header also gets performanceTrackingEventSender.
            R.layout.component_tracking_settings_header -> TrackingSettingsHeaderViewHolder(
                view,
                eventAnalytics,
                strictlyNecessaryExpandedEventSender
            )
            R.layout.component_performance_settings_header -> PerformanceSettingsHeaderViewHolder(
                view,
                eventAnalytics,
                performanceTrackingEventSender,
                performanceExpandedEventSender,
            )
            R.layout.component_instructor_selection -> InstructorViewHolder(
                view,
                picassoWrapper,
                rowLabelEventRelay
            )
            R.layout.component_class_history -> ClassRowViewHolder(
                view,
                picassoWrapper,
                themePersistence,
                rowLabelEventRelay,
                navigator

            )
            R.layout.component_view_all -> ViewAllViewHolder(view, viewAllEventRelay)
            R.layout.component_product_detail_header -> ProductViewHolder(view)
            R.layout.component_advertisement_list -> AdvertisingCarouselHolder(
                view,
                recycledViewPool,
                ComponentAdapter(this)
            )
            // component_button, used by ButtonComponent, is bound by ButtonViewHolder, so button
            // clicks go to rowLabelEventRelay.
            R.layout.component_button -> ButtonViewHolder(view, screenMetrics, rowLabelEventRelay)
            R.layout.component_account_membership -> AccountMembershipViewHolder(
                view,
                navigator, membershipDisplayUtil, eventAnalytics
            )
            // This is the only holder given the MutableStateFlow of GiftCardOptions, and that type
            // lets it both read and set the value directly rather than go through a
            // MessageHandler.
            R.layout.component_gift_card_detail -> GiftCardDetailViewHolder(
                view,
                giftCardOptionsFlowState
            )
            R.layout.component_membership_cancellation_policy -> MembershipCancellationPolicyViewHolder(
                view,
                screenMetrics,
                eventAnalytics
            )
            // A single advertisement item gets advertisementEventSender, the sender typed for
            // Advertisement, along with analytics, image loading and the Mixpanel wrapper.
            R.layout.advertisement_item -> AdvertisementViewHolder(view, eventAnalytics, picassoWrapper, advertisementEventSender, mixpanelAPIWrapper)
            R.layout.discount_item_component -> DiscountItemViewHolder(view)
            R.layout.component_upcoming_classes -> UpcomingClassesViewHolder(
                view,
                navigator,
                eventAnalytics
            )
            R.layout.component_upcoming_reservations -> UpcomingReservationsViewHolder(
                view,
                navigator,
                eventAnalytics
            )
            // SpotComponent rows, declared with component_spot, are bound here with screenMetrics
            // and navigator.
            R.layout.component_spot -> SpotViewHolder(view, screenMetrics, navigator)
            R.layout.component_home_header -> HomeHeaderViewHolder(
                view, navigator, eventAnalytics,
                themePersistence, picassoWrapper, mixpanelAPIWrapper
            )

         // Gamification and system-maintenance rows share activityEventSender, the NamedBase
         // sender, with the class row.
         R.layout.gamification_component -> GamificationViewHolder(view, activityEventSender)
            R.layout.system_maintenance_component -> SystemMaintenanceViewHolder(view, activityEventSender)
            else -> {
                // Any layout id not listed above lands here, so each new component layout needs
                // its own branch. The message is a fixed key and does not include the unknown id.
                throw IllegalArgumentException("ex_not_instance")
            }
        }
    }
}
