/*
 * Binds a screen's lifecycle-bound relays and view models to the two interfaces their users depend
 * on: MessageSource<T> for reading a stream and MessageHandler<T> for sending into it. Most types
 * have a create method that passes the @LifecycleViewModelScope CoroutineScope and the Lifecycle
 * into a constructor. Most also have expose methods that return that same object under an
 * interface type. Because the create and expose methods share @LifecycleScope, a sender injecting
 * the handler and a collector injecting the source hold one instance. Types with no create method
 * here, such as LedgerRelay or ClickActionRelay, are resolved by Dagger from other bindings.
 */
package app.di2

import account.profile.dialog.LocationSelectEventRelay
import account.profile.dialog.LocationRegionEvent
import androidx.lifecycle.Lifecycle
import app.coroutines.UnlimitedChannel
import app.injection.LedgerEvent
import app.injection.LedgerRelay
import app.injection.WalletEvent
import app.injection.WalletRelay
import app.reserve.ClassHistoryAction
import app.reserve.ClassHistoryActionMachine
import app.reserve.ClassListController
import app.reserve.DateSelectedViewModel
import app.reserve.LoadNextPageEvent
import app.reserve.ReserveFilterViewModel
import app.reserve.ReserveSelectionRelay
import app.reserve.ReserveViewModel
import app.reserve.ScheduleAction
import app.reserve.ScheduledClassesStateMachine
import logging.Tracer
import app.ui.common.ActionState
import app.ui.common.ActionViewModel
import app.ui.common.GeoCheckInEvent
import app.ui.common.CheckInViewModel
import app.ui.common.MessageHandler
import app.ui.common.MessageSource
import app.ui.common.Visibility
import app.ui.common.VisibilityRelay
import app.ui.components.AdvertisementRelay
import app.ui.components.ClickAction
import app.ui.components.ClickActionRelay
import app.ui.components.SectionExpansionRelay
import app.ui.components.FirstEvent
import app.ui.components.FirstRelay
import app.ui.components.SecondEvent
import app.ui.components.SecondRelay
import app.ui.components.SectionExpansionState
import app.ui.rows.RowLabelEventRelay
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.GiftCardOptions
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.ui.reserve.ReserveEvent
import com.caldano.gritty.ui.reserve.ReserveFilterEvent
import com.caldano.gritty.ui.reserve.ReserveSelectionEvent
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import account.profile.dialog.ProfileDialogMessage
import java.util.Date

@Module
class ViewModelRelayModule {

    init {
        Tracer.traceInit()
    }

    /**
     * Handler view of FirstRelay; together with exposeFirstRelayObservable and createFirstRelay
     * further down it resolves to the one scoped FirstRelay, so events sent here reach collectors
     * of that source.
     */
    @LifecycleScope
    @Provides
    fun exposeFirstRelayConsumer(firstViewModel: FirstRelay): MessageHandler<FirstEvent> {
        Tracer.trace()
        return firstViewModel
    }

    @LifecycleScope
    @Provides
    fun exposeSecondRelayObservable(secondViewModel: SecondRelay): MessageSource<SecondEvent> {
        Tracer.trace()
        return secondViewModel
    }

    /**
     * Takes the scope first and the lifecycle second. DateSelectedViewModel,
     * ScheduledClassesStateMachine and LocationSelectEventRelay instead take the lifecycle first
     * plus a fresh UnlimitedChannel, so check each constructor's order when adding a relay.
     */
    @Provides
    @LifecycleScope
    fun createSecondRelay(
        @LifecycleViewModelScope coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): SecondRelay {
        Tracer.trace()
        return SecondRelay(coroutineScope, lifecycle)
    }

    @LifecycleScope
    @Provides
    fun exposeSecondRelayConsumer(secondViewModel: SecondRelay): MessageHandler<SecondEvent> {
        Tracer.trace()
        return secondViewModel
    }

    /**
     * Only the source side of RowLabelEventRelay is bound in this module, through
     * exposeQueryResultObservable, and only for the RowSelectedEvent subtype.
     */
    @Provides
    @LifecycleScope
    fun createThirdViewModel(
        @LifecycleViewModelScope coroutineScope: CoroutineScope,
        lifecycle: Lifecycle
    ): RowLabelEventRelay {
        Tracer.trace()
        return RowLabelEventRelay(coroutineScope, lifecycle)
    }

    /**
     * Each creation gets its own UnlimitedChannel, so the scoped instance owns its buffer. No
     * source or handler view is declared for DateSelectedViewModel here, so users inject the
     * concrete type.
     */
    @Provides
    @LifecycleScope
    fun createFourthViewModel(
        @LifecycleViewModelScope coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): DateSelectedViewModel {
        Tracer.trace()
        return DateSelectedViewModel(lifecycle, coroutineScope, UnlimitedChannel())
    }

    /**
     * The source and handler views of SectionExpansionRelay are one instance, because
     * createFifthRelay is scoped.
     */
    @Provides
    @LifecycleScope
    fun exposeFifthRelayObservable(fifthViewModel: SectionExpansionRelay): MessageSource<SectionExpansionState> {
        Tracer.trace()
        return fifthViewModel
    }

    @Provides
    @LifecycleScope
    fun createFifthRelay(
        @LifecycleViewModelScope coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): SectionExpansionRelay {
        Tracer.trace()
        return SectionExpansionRelay(coroutineScope, lifecycle)
    }

    @Provides
    @LifecycleScope
    fun exposeFifthRelayConsumer(view: SectionExpansionRelay): MessageHandler<SectionExpansionState> {
        Tracer.trace()
        return view
    }

    /**
     * ClassHistoryActionMachine is not created here; both of its views are narrowed to the
     * UpdatePageAction subtype only.
     */
    @Provides
    @LifecycleScope
    fun exposeSixthRelayObservable(relay: ClassHistoryActionMachine): MessageSource<ClassHistoryAction.UpdatePageAction> {
        Tracer.trace()
        return relay
    }

    @Provides
    @LifecycleScope
    fun exposeSixthRelayConsumer(relay: ClassHistoryActionMachine): MessageHandler<ClassHistoryAction.UpdatePageAction> {
        Tracer.trace()
        return relay
    }

    @Provides
    @LifecycleScope
    fun exposeSeventhRelayObservable(relay: ReserveSelectionRelay): MessageSource<ReserveSelectionEvent> {
        Tracer.trace()
        return relay
    }

    @Provides
    @LifecycleScope
    fun createSeventhRelay(
        @LifecycleViewModelScope coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): ReserveSelectionRelay {
        Tracer.trace()
        return ReserveSelectionRelay(coroutineScope, lifecycle)
    }

    @Provides
    @LifecycleScope
    fun exposeSeventhRelayConsumer(view: ReserveSelectionRelay): MessageHandler<ReserveSelectionEvent> {
        Tracer.trace()
        return view
    }

    @Provides
    @LifecycleScope
    fun exposeQueryResultObservable(viewModel: RowLabelEventRelay): MessageSource<RowLabelEventRelay.Event.RowSelectedEvent> {
        Tracer.trace()
        return viewModel
    }

    @Provides
    @LifecycleScope
    fun exposeAdvertisementObservable(advertisementViewModel: AdvertisementRelay): MessageSource<Advertisement> {
        Tracer.trace()
        return advertisementViewModel
    }

    @Provides
    @LifecycleScope
    fun createAdvertisementRelay(
        @LifecycleViewModelScope coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): AdvertisementRelay {
        Tracer.trace()
        return AdvertisementRelay(coroutineScope, lifecycle)
    }

    @Provides
    @LifecycleScope
    fun exposeAdvertisementConsumer(viewModel: AdvertisementRelay): MessageHandler<Advertisement> {
        Tracer.trace()
        return viewModel
    }

    @Provides
    @ReserveViewService
    @LifecycleScope
    fun exposeReserveObservable(viewService: ReserveViewModel): MessageSource<ReserveEvent> {
        Tracer.trace()
        return viewService
    }

    /**
     * Exposes ReserveFilterViewModel as a ReserveFilterEvent source under the same qualifier as
     * the binding above; the differing type argument keeps the two bindings apart.
     */
    @Provides
    @ReserveViewService
    @LifecycleScope
    fun exposeReserveSelectionObservable(viewService: ReserveFilterViewModel): MessageSource<ReserveFilterEvent> {
        Tracer.trace()
        return viewService
    }

    @Provides
    @LifecycleScope
    fun exposeClickActionObservable(relay: ClickActionRelay): MessageSource<ClickAction> {
        Tracer.trace()
        return relay
    }

    @Provides
    @LifecycleScope
    fun exposeClickActionConsumer(relay: ClickActionRelay): MessageHandler<ClickAction> {
        Tracer.trace()
        return relay
    }

    /**
     * Each message pairs a Date with the ApiState of a PaginatedScheduledClasses result. This
     * binding and its handler view are internal, as is the create method.
     */
    @Provides
    @LifecycleScope
    internal fun exposeScheduledClassesObservable(relay: ScheduledClassesStateMachine): MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>> {
        Tracer.trace()
        return relay
    }

    /**
     * Lifecycle comes first and scope second, with a fresh UnlimitedChannel for each scoped
     * instance.
     */
    @Provides
    @LifecycleScope
    internal fun createScheduledClassesRelay(
        @LifecycleViewModelScope coroutineScope: CoroutineScope,
        lifecycle: Lifecycle
    ): ScheduledClassesStateMachine {
        Tracer.trace()
        return ScheduledClassesStateMachine(lifecycle, coroutineScope, UnlimitedChannel())
    }

    @Provides
    @LifecycleScope
    internal fun exposeScheduledClassesConsumer(relay: ScheduledClassesStateMachine): MessageHandler<Pair<Date, ApiState<PaginatedScheduledClasses>>> {
        Tracer.trace()
        return relay
    }

    /**
     * Only the read side of LedgerRelay is bound here; the relay itself comes from other bindings.
     */
    @Provides
    @LifecycleScope
    fun exposeLedgerObservable(relay: LedgerRelay): MessageSource<LedgerEvent> {
        Tracer.trace()
        return relay
    }

    /**
     * CheckInViewModel, VisibilityRelay, ActionViewModel and WalletRelay below follow the same
     * pattern: a source view and a handler view over one injected instance, with no create method
     * in this module.
     */
    @Provides
    @LifecycleScope
    fun exposeCheckInObservable(viewService: CheckInViewModel): MessageSource<GeoCheckInEvent> {
        Tracer.trace()
        return viewService
    }

    @Provides
    @LifecycleScope
    fun exposeCheckInConsumer(viewService: CheckInViewModel): MessageHandler<GeoCheckInEvent> {
        Tracer.trace()
        return viewService
    }

    /**
     * One mutable state holder per scope, starting from a default GiftCardOptions(). Every
     * injection site in the scope reads and writes the same flow, and a new scope starts again
     * from the default.
     */
    @Provides
    @LifecycleScope
    internal fun exposeGiftCardOptionsFlow(): MutableStateFlow<GiftCardOptions> {
        Tracer.trace()
        return MutableStateFlow(GiftCardOptions())
    }

    @Provides
    fun exposeOptionsConsumer(relay: ClassListController): MessageHandler<LoadNextPageEvent> {
        Tracer.trace()
        return relay
    }

    @Provides
    @LifecycleScope
    internal fun exposeAuxObservable(relay: VisibilityRelay): MessageSource<Visibility> {
        Tracer.trace()
        return relay
    }

    @Provides
    @LifecycleScope
    fun exposeAuxConsumer(relay: VisibilityRelay): MessageHandler<Visibility> {
        Tracer.trace()
        return relay
    }

    @Provides
    @LifecycleScope
    fun exposeLocationRegionObservable(relay: LocationSelectEventRelay): MessageSource<LocationRegionEvent> {
        Tracer.trace()
        return relay
    }

    /**
     * Lifecycle first, then scope, plus a fresh UnlimitedChannel per scoped instance, matching
     * DateSelectedViewModel and ScheduledClassesStateMachine.
     */
    @Provides
    @LifecycleScope
    fun createLocationSelectEventRelay(
        @LifecycleViewModelScope coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): LocationSelectEventRelay {
        Tracer.trace()
        return LocationSelectEventRelay(lifecycle, coroutineScope, UnlimitedChannel())
    }

    @Provides
    @LifecycleScope
    fun exposeActionObservable(relay: ActionViewModel): MessageSource<ActionState> {
        Tracer.trace()
        return relay
    }

    @Provides
    @LifecycleScope
    fun exposeActionConsumer(relay: ActionViewModel): MessageHandler<ActionState> {
        Tracer.trace()
        return relay
    }

    @Provides
    @LifecycleScope
    fun exposeWalletObservable(relay: WalletRelay): MessageSource<WalletEvent> {
        Tracer.trace()
        return relay
    }

    @Provides
    @LifecycleScope
    fun exposeWalletConsumer(relay: WalletRelay): MessageHandler<WalletEvent> {
        Tracer.trace()
        return relay
    }

    @LifecycleScope
    @Provides
    fun exposeFirstRelayObservable(secondViewModel: FirstRelay): MessageSource<FirstEvent> {
        Tracer.trace()
        return secondViewModel
    }

    @Provides
    @LifecycleScope
    fun createFirstRelay(
        @LifecycleViewModelScope coroutineScope: CoroutineScope,
        lifecycle: Lifecycle,
    ): FirstRelay {
        Tracer.trace()
        return FirstRelay(coroutineScope, lifecycle)
    }

    /**
     * Adapts the relay to a MessageSource<ProfileDialogMessage> through an anonymous object. Its
     * messages getter reads viewModel.messages on each access, so the returned source follows the
     * relay's own flow rather than holding a copy.
     */
    fun provideProfileDialogMessageSource(viewModel: LocationSelectEventRelay): MessageSource<ProfileDialogMessage> {
        Tracer.trace()
        return object : MessageSource<ProfileDialogMessage> {
            override val messages: Flow<ProfileDialogMessage>
                get() = viewModel.messages
        }
    }
}
