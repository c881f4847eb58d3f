/*
 * Thin wrappers let the profile view model use its own names. update forwards to
 * DataStoreStateHolder's updateStateWith and applies the transform to the held state as receiver,
 * and send forwards to sendEvent. All three tracking helpers end in AnalyticsRouter.logAction:
 * trackScreenView and trackEvent pass an empty parameter map, and trackFilteredEvent passes the
 * caller's map. The analytics events further down carry the name they are logged under as their
 * constructor string.
 */
package app.language

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import app.challenges.DataStoreStateHolder
import events.AnalyticsEvent

// The holders and tracking calls of the own-profile screen's view model (ProfileViewModel), by the names it calls them.

/** The screen's holders: its view state, and the list of pending one-off events. */
typealias StateContainer<T> = DataStoreStateHolder<T>

/** Replaces the held view state by [transform]'s result. */
fun <T> DataStoreStateHolder<T>.update(transform: (T) -> T) = updateStateWith { transform(this) }

/** Queues a one-off event for the screen. */
fun <T> DataStoreStateHolder<T>.send(event: T) = sendEvent(event)

/** Tracks a tap or view of the profile screen as an action on every tracker. */
fun AnalyticsRouter.trackScreenView(event: AnalyticsEvent) = logAction(event, emptyMap())

/** Same as [trackScreenView]: an action of the profile screen on every tracker. */
fun AnalyticsRouter.trackEvent(event: AnalyticsEvent) = logAction(event, emptyMap())

/** An action of the profile screen with its parameters, on every tracker. */
fun AnalyticsRouter.trackFilteredEvent(event: AnalyticsEvent, props: Map<AnalyticsParam, Any?>) = logAction(event,
    props)

/**
 * Each event object from here down is a singleton, so it is logged under the same fixed name every
 * time it is sent.
 */
data object SettingsClicked : AnalyticsEvent("profile_settings_click")

data object ShareProfileClicked : AnalyticsEvent("profile_share_click")

data object EditUsernameClicked : AnalyticsEvent("profile_edit_username_click")

/** The profile shown is the user's own (sent with AnalyticsParam.Myself). */
data object MyselfAction : AnalyticsEvent("profile_view")

data object ProfileScreenShown : AnalyticsEvent("profile_screen_shown")

data object ProfileImageClicked : AnalyticsEvent("profile_image_click")

data object IdVerificationClicked : AnalyticsEvent("profile_id_verification_click")
