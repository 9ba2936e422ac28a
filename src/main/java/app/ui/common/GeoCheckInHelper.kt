/*
 * Runs a class check-in that can be gated by distance. Callers pass the studio coordinates, an
 * allowed distance and message handlers, and the helper reports its decision by sending
 * GeoCheckInEvent values instead of returning them. handleCheckInButtonClick either runs the
 * distance check or checks in directly. performCheckIn checks location permission and, when it is
 * granted, asks checkUserWithinDistance for a fresh fix and compares it in metres.
 * handleGeoCheckInEvent is the other half: the screen passes each event it receives back in, and
 * it shows the matching dialog, launches the permission request or navigates.
 */
package app.ui.common

import analytics.AnalyticsEvent
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import app.dialogs.GeoCheckInDialogFragment
import app.dialogs.GeoCheckInSuccessDialogFragment
import app.dialogs.StudioCallDialogFragment
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveNavigationEvent
import com.caldano.st8.R
import geolocation.LocationClient
import geolocation.LocationServices
import account.profile.dialog.GeoCheckInPermissionDialog
import account.profile.dialog.LocationPermissionDialog
import logging.Tracer
import app.prefs.PreferenceStore
import tasks.LocationRequestBuilder
import app.util.MixpanelApiWrapper
import app.util.MixpanelEventFactory

/**
 * A stateless singleton, so any screen can call it without an instance. Everything it needs comes
 * in through parameters, and the only state it writes is isLocationRequested on the
 * PreferenceStore passed in.
 */
object GeoCheckInHelper {

    init {
        // Runs once, the first time the object is accessed, not once per call.
        Tracer.created()
    }

    /**
     * Decides the next GeoCheckInEvent from permission state and distance. The result is always
     * delivered through geoCheckInEventSender rather than returned, and asynchronously when
     * permission is granted.
     */
    fun performCheckIn(
        context: Context,
        userSettings: PreferenceStore? = null,
        reservationId: String,
        studioLatitude: Double?,
        studioLongitude: Double?,
        geoCheckInDistance: Long?,
        geoCheckInEventSender: MessageHandler<GeoCheckInEvent>,
        loadingEventSender: MessageHandler<Visibility>,
        scheduledClass: ScheduledClass? = null,
        studioPhoneNumber: String? = null,
    ) {
        Tracer.debug {
            "reservationId=$reservationId, studioLatitude=$studioLatitude," +
                " studioLongitude=$studioLongitude, geoCheckInDistance=$geoCheckInDistance"
        }

        // Above API level R both fine and coarse are passed to checkPermissions, and at R or below
        // only fine is checked. This set must stay in step with the array handleGeoCheckInEvent
        // requests for LocationRequestPermission, or a grant there may not pass this check.
        val locationPermissionGranted =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
                LocationPermissionChecker.checkPermissions(context, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            else
                LocationPermissionChecker.checkPermission(context, ACCESS_FINE_LOCATION)

        if (locationPermissionGranted) {
            Tracer.verbose { "permission granted!" }
            // Loading is shown before the asynchronous location lookup. Nothing in this object
            // sends a value that hides it again, including on the outside-distance warnings, so
            // whoever receives the result events must handle it.
            loadingEventSender.handle(Visibility.SHOW)
            // The lambda runs when the location task completes, so on this branch every result
            // event is sent later from that listener and never during this call.
            checkUserWithinDistance(
                studioLatitude,
                studioLongitude,
                geoCheckInDistance,
                context
            ) { isUserWithinDistance ->

                if (isUserWithinDistance) {
                    Tracer.verbose { "User is within geo-checkin distance" }
                    geoCheckInEventSender.handle(
                        GeoCheckInEvent.AttemptCheckIn(
                            reservationId,
                            scheduledClass
                        )
                    )
                } else {
                    Tracer.verbose { "User is outside geo-checkin distance" }
                    // A known phone number selects the call-studio warning. Without one, the plain
                    // warning carries the coordinates and distance so its dialog can show them.
                    if (studioPhoneNumber != null) {
                        Tracer.verbose { "use LocationAccessWarningCallStudio" }
                        geoCheckInEventSender.handle(
                            GeoCheckInEvent.LocationAccessWarningCallStudio(
                                studioLatitude,
                                studioLongitude,
                                geoCheckInDistance,
                                reservationId,
                                studioPhoneNumber
                            )
                        )
                    } else {
                        Tracer.verbose { "LocationAccessWarning" }
                        geoCheckInEventSender.handle(
                            GeoCheckInEvent.LocationAccessWarning(
                                studioLatitude,
                                studioLongitude,
                                geoCheckInDistance,
                                reservationId
                            )
                        )
                    }
                }
            }
        } else {
            Tracer.verbose { "permission not granted!" }
            // Only the first denial with settings present sends LocationRequestDialog. A null
            // userSettings, which the settings-free overload always passes, goes straight to
            // Cancelled every time.
            if (userSettings != null && !userSettings.isLocationRequested) {
                Tracer.debug { "User Location was not requested before" }
                geoCheckInEventSender.handle(
                    GeoCheckInEvent.LocationRequestDialog(
                        studioLatitude,
                        studioLongitude,
                        geoCheckInDistance,
                        reservationId
                    )
                )

                // Set after the dialog event, so every later tap with permission still denied
                // takes the Cancelled branch. If the flag were never set, each tap would reopen
                // the request dialog.
                userSettings.isLocationRequested = true
            } else {
                Tracer.debug { "User Location has already been requested" }
                // handleGeoCheckInEvent turns Cancelled into the location settings dialog.
                geoCheckInEventSender.handle(GeoCheckInEvent.Cancelled)
            }

        }
    }

    /**
     * Skips the permission and distance checks and sends AttemptCheckIn at once, after showing
     * loading. handleCheckInButtonClick uses it for locations that do not gate by distance, once
     * isWasFirstClassTasken is true.
     */
    fun sendLocationRequestEvent(
        reservationId: String,
        geoCheckInEventSender: MessageHandler<GeoCheckInEvent>,
        loadingEventSender: MessageHandler<Visibility>,
        scheduledClass: ScheduledClass,
    ) {
        loadingEventSender.handle(Visibility.SHOW)

        geoCheckInEventSender.handle(
            GeoCheckInEvent.AttemptCheckIn(
                reservationId,
                scheduledClass
            )
        )
    }

    /**
     * Translates one GeoCheckInEvent into UI work on the given fragment manager; states not listed
     * here are only logged.
     */
    fun handleGeoCheckInEvent(
        requestPermissionLauncher: ActivityResultLauncher<Array<String>>,
        childFragmentManager: FragmentManager,
        geoCheckInEvent: GeoCheckInEvent,
        navigator: Navigator? = null,
    ) {
        Tracer.debug()

        // Each branch tests one event type in turn. An event matching none of them reaches the
        // final warn and has no effect on the UI.
        if (geoCheckInEvent is GeoCheckInEvent.LocationRequestDialog) {
            Tracer.verbose { "GeoCheckInEvent.LocationRequestDialog" }

            showRequestLocationDialog(
                childFragmentManager,
                geoCheckInEvent.reservationId,
                geoCheckInEvent.studioLatitude,
                geoCheckInEvent.studioLongitude,
                geoCheckInEvent.geoCheckInDistance,
            )

        } else if (geoCheckInEvent is GeoCheckInEvent.LocationRequestPermission) {
            Tracer.verbose { "GeoCheckInEvent.LocationRequestPermission" }

            // Launches the same permission set that performCheckIn checks, so the next check-in
            // attempt tests exactly what was asked for.
            val permissions = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
                arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            else
                arrayOf(ACCESS_FINE_LOCATION)

            // The grant result goes to the launcher's callback, which the caller registered.
            // Nothing here sees it, so re-running the check-in after a grant is up to that
            // callback.
            requestPermissionLauncher.launch(permissions)

        } else if (geoCheckInEvent is GeoCheckInEvent.Cancelled) {
            Tracer.verbose { "GeoCheckInEvent.Settings" }
            // The dialog is looked up by its tag first, so repeated Cancelled events while it is
            // open do not stack copies.
            val isLocationSettingsFragment =
                childFragmentManager.findFragmentByTag("LocationSettingsDialogFragment")

            if (isLocationSettingsFragment == null) {
                LocationPermissionDialog().show(childFragmentManager, "LocationSettingsDialogFragment")
            }
        } else if (geoCheckInEvent is GeoCheckInEvent.SuccessWithinBookingWindow) {
            Tracer.verbose { "GeoCheckInEvent.SuccessWithinBookingWindow" }
            // Without a navigator this event is dropped. The public showRequestLocationDialog
            // never passes one, so through it this branch does nothing.
            if (navigator != null) {
                navigator.navigate(ReserveNavigationEvent.fromReservation(geoCheckInEvent.reservation))
            }
        } else if (geoCheckInEvent is GeoCheckInEvent.Success) {
            Tracer.verbose { "GeoCheckInEvent.Success: isBookedWithinWindow=${geoCheckInEvent.isBookedWithinWindow}" }

            val reservationId = geoCheckInEvent.reservationId
            val reservationStatus = geoCheckInEvent.reservationStatus

            // The same tag lookup guard keeps at most one success dialog per fragment manager,
            // even if Success arrives twice.
            val successDialogFragment = childFragmentManager
                .findFragmentByTag("GeoCheckInSuccessDialog")

            if (successDialogFragment == null) {
                Tracer.verbose { "reservationId=$reservationId, reservationStatus=$reservationStatus" }
                GeoCheckInSuccessDialogFragment.newInstance(
                    reservationId,
                    reservationStatus,
                ).show(childFragmentManager, "GeoCheckInSuccessDialog")
            }
        } else if (geoCheckInEvent is GeoCheckInEvent.LocationAccessWarning) {
            Tracer.verbose { "GeoCheckInEvent.LocationAccessWarning: User is not within geo checkin range" }

            // The warning dialog is looked up and shown under the permission-dialog tag, so an open
            // one stops a second warning and a permission dialog, and the reverse.
            val requestLocationDialog = childFragmentManager
                .findFragmentByTag("RequestLocationDialogFragment")

            if (requestLocationDialog == null) {
                // The warning dialog gets the coordinates, the allowed distance and the
                // reservation id that performCheckIn copied into the event.
                val locationPermissionDialog =
                    GeoCheckInDialogFragment.newInstance(
                        geoCheckInEvent.locationLatitude,
                        geoCheckInEvent.locationLongitude,
                        geoCheckInEvent.geoCheckInDistance,
                        geoCheckInEvent.reservationId,
                    )
                locationPermissionDialog.show(
                    childFragmentManager,
                    "RequestLocationDialogFragment"
                )
            }
        } else if (geoCheckInEvent is GeoCheckInEvent.LocationAccessWarningCallStudio) {
            Tracer.verbose { "GeoCheckInEvent.LocationAccessWarning: Call Studio - User is not within geo checkin range" }

            val callStudioDialog = childFragmentManager
                .findFragmentByTag("RequestLocationCallStudioDialogFragment")

            // This dialog uses its own tag, so it is only blocked by another call-studio dialog
            // and can open while a warning or permission dialog is showing.
            if (callStudioDialog == null) {
                val locationPermissionDialog =
                    StudioCallDialogFragment
                        .newInstance(geoCheckInEvent.studioPhoneNumber)
                locationPermissionDialog.show(
                    childFragmentManager,
                    "RequestLocationCallStudioDialogFragment"
                )
            }
        } else {
            Tracer.warn { "Unexpected GeoCheckInEvent -> $geoCheckInEvent" }
        }
    }

    /**
     * Shares the RequestLocationDialogFragment tag with the distance warning, so an open warning
     * also stops this permission dialog from appearing.
     */
    private fun showRequestLocationDialog(
        manager: FragmentManager,
        reservationId: String,
        studioLatitude: Double?,
        studioLongitude: Double?,
        geoCheckInDistance: Long?,
    ) {
        Tracer.debug()

        val requestLocationDialog = manager
            .findFragmentByTag("RequestLocationDialogFragment")

        if (requestLocationDialog == null) {
            val locationPermissionDialog =
                GeoCheckInPermissionDialog.newInstance(
                    reservationId,
                    studioLatitude,
                    studioLongitude,
                    geoCheckInDistance
                )
            locationPermissionDialog.show(manager, "RequestLocationDialogFragment")
        }
    }

    /**
     * The lint suppression relies on permission already being held. performCheckIn calls this only
     * after its permission check, and any other caller must check first itself. The callback gets
     * true only when a fix was obtained and lies within the distance.
     */
    @SuppressLint("MissingPermission")
    fun checkUserWithinDistance(
        studioLatitude: Double?,
        studioLongitude: Double?,
        geoCheckInDistance: Long?,
        context: Context,
        locationClient: LocationClient = LocationServices.getFusedLocationProviderClient(context),
        isUserWithinDistance: (locationAccessGranted: Boolean) -> Unit
    ) {
        Tracer.debug { "latitude: $studioLatitude, longitude: $studioLongitude, geoCheckInDistance: $geoCheckInDistance" }

        // If any of the three values is null, no location is requested and the callback gets false
        // at once. For example, a studio with coordinates but a null distance is always treated as
        // out of range.
        if (studioLatitude != null && studioLongitude != null && geoCheckInDistance != null) {

            // The priority argument is passed straight to the location client; a fresh fix
            // is requested instead of relying on a cached last location.
            locationClient
                .getCurrentLocation(
                    LocationClient.PRIORITY_HIGH_ACCURACY,
                    LocationRequestBuilder().build()
                ).addOnSuccessListener { location: Location? ->
                    Tracer.verbose { "getCurrentLocation.addOnSuccessListener called" }
                    // A successful task can still deliver no fix, and that case counts as outside
                    // the distance.
                    if (location != null) {

                        Tracer.verbose { "User Location -> latitude: ${location.latitude}, longitude: ${location.longitude}" }

                        // Wraps the studio coordinates in a Location so that distanceTo can
                        // measure from the user's fix.
                        val studioLocation = Location("").apply {
                            latitude = studioLatitude
                            longitude = studioLongitude
                        }

                        // distanceTo gives metres as a Float. The comparison below is inclusive:
                        // with geoCheckInDistance 150, a distance of 120.4 or exactly 150.0 gives
                        // true, and 150.2 gives false.
                        val distance = location.distanceTo(studioLocation)

                        Tracer.verbose { "Distance between user and studio locations is: $distance" }

                        isUserWithinDistance(distance <= geoCheckInDistance)
                    } else {
                        isUserWithinDistance(false)
                    }
                }.addOnFailureListener {
                    // A failed lookup is reported the same way as being out of range, so the user
                    // sees the distance warning rather than an error.
                    Tracer.error { "ex=$it" }
                    isUserWithinDistance(false)
                }
        } else {
            isUserWithinDistance(false)
        }
    }

    /**
     * Entry point for the check-in button. It chooses between the gated check-in, a direct
     * check-in and a welcome message, then records the tap for analytics.
     */
    fun handleCheckInButtonClick(
        context: Context,
        reservationId: String,
        scheduledClass: ScheduledClass,
        userSettings: PreferenceStore,
        geoCheckInEventSender: MessageHandler<GeoCheckInEvent>,
        loadingEventSender: MessageHandler<Visibility>,
        activityEventSender: MessageHandler<NamedBase>,
        mixpanelAPIWrapper: MixpanelApiWrapper,
        studioPhoneNumber: String? = null,
        upcomingReservation: Boolean = false
    ) {
        Tracer.debug{"CLICK: performCheckInButtonClick"}
        // With no location on the class, nothing happens at all: no event, no loading and no
        // analytics.
        scheduledClass.location?.let { location ->
            if (location.gateGeoCheckInByDistance) {

                // The coordinates come from the class entity, while the distance and the gating
                // flag come from the location.
                performCheckIn(
                    context,
                    userSettings,
                    reservationId,
                    scheduledClass.classEntity.locationLatitude,
                    scheduledClass.classEntity.locationLongitude,
                    location.geoCheckInDistance,
                    geoCheckInEventSender,
                    loadingEventSender,
                    scheduledClass,
                    studioPhoneNumber
                )
            } else {
                // Without distance gating, a true isWasFirstClassTasken checks in directly.
                // Otherwise only the welcome message is posted to the activity, and no check-in
                // event is sent.
                if (userSettings.isWasFirstClassTasken) {
                    Tracer.verbose{"CLICK: check in button, w/o geolocation and firstClassWasTaken"}
                    sendLocationRequestEvent(
                        reservationId,
                        geoCheckInEventSender,
                        loadingEventSender,
                        scheduledClass
                    )
                } else {
                    val message = context.getString(R.string.welcome_first_class_msg)
                    activityEventSender.handle(
                        ActivityMessage(
                            message = message,
                            isUpcomingReservation = upcomingReservation
                        )
                    )
                }
            }

            // Tracked after whichever branch ran, and before any asynchronous check-in result
            // arrives, so it counts taps rather than successful check-ins.
            mixpanelAPIWrapper.track(
                AnalyticsEvent.CHECK_IN_TAP_BUTTON,
                MixpanelEventFactory.createEvent(scheduledClass)
            )
        }
    }

    /** Shows what the event asks for: the location dialog, the permission request or a result. */
    fun showRequestLocationDialog(
        launcher: ActivityResultLauncher<Array<String>>,
        fragmentManager: FragmentManager,
        geoCheckInEvent: GeoCheckInEvent
    ) = handleGeoCheckInEvent(launcher, fragmentManager, geoCheckInEvent)

    /**
     * performCheckIn for a screen that holds the studio coordinates, and maybe its phone number,
     * but no settings, so a denied permission goes straight to Cancelled.
     */
    fun performCheckIn(
        context: Context,
        reservationId: String,
        latitude: Double?,
        longitude: Double?,
        geoCheckInDistance: Long?,
        geoCheckInEventSender: MessageHandler<GeoCheckInEvent>,
        loadingEventSender: MessageHandler<Visibility>,
        phoneNumber: String? = null
    ) = performCheckIn(
        context,
        reservationId = reservationId,
        studioLatitude = latitude,
        studioLongitude = longitude,
        geoCheckInDistance = geoCheckInDistance,
        geoCheckInEventSender = geoCheckInEventSender,
        loadingEventSender = loadingEventSender,
        studioPhoneNumber = phoneNumber
    )

    /**
     * performCheckIn for a screen that holds the user's settings and the class but no phone
     * number.
     */
    fun performCheckIn(
        context: Context,
        reservationId: String,
        preferenceStore: PreferenceStore,
        latitude: Double?,
        longitude: Double?,
        geoCheckInDistance: Long?,
        geoCheckInEventSender: MessageHandler<GeoCheckInEvent>,
        loadingEventSender: MessageHandler<Visibility>,
        scheduledClass: ScheduledClass?
    ) = performCheckIn(
        context,
        userSettings = preferenceStore,
        reservationId = reservationId,
        studioLatitude = latitude,
        studioLongitude = longitude,
        geoCheckInDistance = geoCheckInDistance,
        geoCheckInEventSender = geoCheckInEventSender,
        loadingEventSender = loadingEventSender,
        scheduledClass = scheduledClass
    )
}
