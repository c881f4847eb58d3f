/*
 * Sends app analytics to Firebase Analytics, with every call going through the shared
 * FirebaseAnalyticsHolder instance. Event methods build a name, often by putting "action_",
 * "screen_" or "event_" before a value from the argument. They turn the parameter map into a
 * Bundle through the companion helpers, which swap AnalyticsParam keys for their string key and
 * run each value through toAnalyticsValue. Identity and device methods write user properties and
 * the user id instead of events.
 */
package app.analytics2

import android.os.Bundle
import analytics.AnalyticsParam
import analytics.ChatActionType
import analytics.PopupNotifyEvent
import analytics.ProviderType
import analytics.Screen
import analytics.UserIdentification
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import converters.toAnalyticsValue
import events.AnalyticsEvent
import firebase.analytics.FirebaseAnalyticsHolder
import app.tasks.LegacyMigrator

class FirebaseAnalyticsTracker : AnalyticsTracker {

    override fun getConfig() = ProviderType.FIREBASE

    /**
     * Prefixes the event name, so an event named "send" is logged as "action_send".
     */
    override fun trackEvent(action: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        FirebaseAnalyticsHolder.firebaseAnalytics.logEvent(
            "action_${action.eventName}",
            params.toBundleFromKeys()
        )
    }

    /**
     * Uses the event name as it stands, with no prefix.
     */
    override fun trackScreen(event: ChatActionType, params: Map<AnalyticsParam, Any?>) {
        FirebaseAnalyticsHolder.firebaseAnalytics.logEvent(
            event.eventName,
            params.toBundleFromKeys()
        )
    }

    /**
     * The two screen keys are put after the converted params, so they replace any entries with the
     * same keys.
     */
    override fun trackCustom(screenView: PopupNotifyEvent, params: Map<AnalyticsParam, Any?>) {
        val bundle = params.toBundleFromKeys().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenView.screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenView.screenName)
        }
        FirebaseAnalyticsHolder.firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundle
        )
    }

    /**
     * Parameters come from the screen's own String-keyed properties rather than from a passed map.
     */
    override fun trackAttribution(screen: Screen) {
        FirebaseAnalyticsHolder.firebaseAnalytics.logEvent(
            "screen_${screen.value}",
            screen.properties.toBundle()
        )
    }

    /**
     * Logs the map as an event named by ChatActionType.Error, with an extra "event" entry holding
     * ImagineShare's event name; no user property is set here.
     */
    override fun setUserProperties(map: Map<AnalyticsParam, Any?>) {
        val bundle = map.toBundleFromKeys().apply {
            putString("event", ChatActionType.ImagineShare.eventName)
        }
        FirebaseAnalyticsHolder.firebaseAnalytics.logEvent(
            ChatActionType.Error.eventName,
            bundle
        )
    }

    /**
     * A screen whose value is "home" is logged as "screen_home".
     */
    override fun trackLink(screen: Screen, params: Map<AnalyticsParam, Any?>) {
        FirebaseAnalyticsHolder.firebaseAnalytics.logEvent(
            "screen_${screen.value}",
            params.toBundleFromKeys()
        )

    }

    /**
     * Reuses trackLink, so deep links share the "screen_" naming.
     */
    override fun trackDeepLink(screen: Screen, params: Map<AnalyticsParam, Any?>) {
        trackLink(screen, params)
    }

    override fun trackOpen(event: ChatActionType, params: Map<AnalyticsParam, Any?>) {
        FirebaseAnalyticsHolder.firebaseAnalytics.logEvent(
            event.eventName,
            params.toBundleFromKeys()
        )
    }

    /**
     * An event without targets fails before anything is logged. The name must be a
     * String and params a String-keyed map, or the casts throw.
     */
    override fun setCustomerId(event: LegacyMigrator) {
        checkNotNull(event.tertiary)
        FirebaseAnalyticsHolder.firebaseAnalytics.logEvent(
            "event_${event.primary}",
            (event.secondary as Map<String, Any?>).toBundle()
        )
    }

    /**
     * Same "action_" naming as trackEvent.
     */
    override fun trackRevenue(action: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
        trackEvent(action, params)
    }

    /**
     * Each entry becomes one user property named by its param key, with the converted value as its
     * string.
     */
    override fun setDeviceData(properties: Map<AnalyticsParam, Any?>) {
        for ((key, value) in properties) {
            FirebaseAnalyticsHolder.firebaseAnalytics.setUserProperty(key.key, value.toAnalyticsValue().toString())
        }
    }

    /**
     * Unlike trackEvent, the parameters come from the event's own String-keyed params.
     */
    override fun trackInstall(action: AnalyticsEvent) {
        FirebaseAnalyticsHolder.firebaseAnalytics.logEvent(
            "action_${action.eventName}",
            action.params.toBundle()
        )
    }

    /**
     * Logged as "event_" plus the name.
     */
    override fun trackPurchase(event: LegacyMigrator, params: Map<AnalyticsParam, Any?>) {
        FirebaseAnalyticsHolder.firebaseAnalytics.logEvent(
            "event_${event.primary}",
            params.toBundleFromKeys()
        )
    }

    /**
     * Each identifier is written only when non-null; a null field makes no call, so nothing is
     * cleared.
     */
    override fun onResult(identification: UserIdentification) {
        identification.externalDeviceId?.let { FirebaseAnalyticsHolder.firebaseAnalytics.setUserId(it) }
        identification.masterUserId?.let {
            FirebaseAnalyticsHolder.firebaseAnalytics.setUserProperty(
                "master_user_id",
                it
            )
        }
        identification.userSessionId?.let {
            FirebaseAnalyticsHolder.firebaseAnalytics.setUserProperty(
                "user_session_id",
                it
            )
        }
        identification.userAddId?.let {
            FirebaseAnalyticsHolder.firebaseAnalytics.setUserProperty(
                "ad_id",
                it
            )
        }
        identification.defaultBrowser?.let {
            FirebaseAnalyticsHolder.firebaseAnalytics.setUserProperty(
                "browser",
                it
            )
        }
    }


    companion object {
        /**
         * Pairs are added in map order, so two params sharing a key string leave the later value
         * in the Bundle.
         */
        private fun Map<AnalyticsParam, Any?>.toBundleFromKeys(): Bundle = bundleOf(
            *this
                .map { (analyticsParam, value) -> analyticsParam.key to value.toAnalyticsValue() }
                .toTypedArray()
        )

        /**
         * Same conversion as toBundleFromKeys, for maps already keyed by strings.
         */
        private fun Map<String, Any?>.toBundle(): Bundle = bundleOf(
            *this
                .map { (key, value) -> key to value.toAnalyticsValue() }
                .toTypedArray()
        )

        private fun Map<AnalyticsParam, Any?>.toStringKeyedMap(): MutableMap<String, Any?> =
            mapKeys {
                it.key.key
            } as MutableMap<String, Any?>
    }
}
