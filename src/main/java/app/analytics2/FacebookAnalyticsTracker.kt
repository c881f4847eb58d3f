/*
 * Forwards a few analytics calls to the Facebook AppEventsLogger, which is created from the
 * context on first use. Open and purchase events are logged under the name "event_" plus the
 * event's name, with their parameters turned into a Bundle by toBundle. setCustomerId logs the
 * event's own parameter map the same way. The other tracker methods send nothing, and some of them
 * only throw when given null.
 */
package app.analytics2

import events.AnalyticsEvent
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.tasks.LegacyMigrator as CustomEvent
import com.facebook.appevents.AppEventsLogger
import converters.toAnalyticsValue
import analytics.AnalyticsParam
import analytics.ChatActionType
import analytics.PopupNotifyEvent
import analytics.ProviderType
import analytics.Screen
import analytics.UserIdentification

class FacebookAnalyticsTracker(
    val context: Context
) : AnalyticsTracker {

    /**
     * The logger is built when the first event is logged, so constructing the tracker does not
     * touch the Facebook SDK.
     */
    val analyticsLazy: Lazy<AppEventsLogger> = lazy { AppEventsLogger.newLogger(context) }

    override fun getConfig(): ProviderType = ProviderType.FACEBOOK

    override fun trackScreen(event: ChatActionType, params: Map<AnalyticsParam, Any?>) {
    }

    override fun trackEvent(action: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
    }

    override fun trackCustom(screenView: PopupNotifyEvent, params: Map<AnalyticsParam, Any?>) {
    }

    override fun trackOpen(event: ChatActionType, params: Map<AnalyticsParam, Any?>) {
        val logger = analyticsLazy.value
        // For example, an event whose eventName is "chat_open" is logged as "event_chat_open".
        val eventName = "event_" + event.eventName
        val bundle = toBundle(params)
        logger.logEvent(eventName, bundle)
    }

    override fun trackPurchase(event: CustomEvent, params: Map<AnalyticsParam, Any?>) {
        val logger = analyticsLazy.value
        val eventName = "event_" + event.primary
        val bundle = toBundle(params)
        logger.logEvent(eventName, bundle)
    }

    override fun trackLink(screen: Screen, params: Map<AnalyticsParam, Any?>) {
    }

    override fun trackRevenue(action: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) {
    }

    override fun trackInstall(action: AnalyticsEvent) {
        checkNotNull(action)
    }

    override fun trackAttribution(screen: Screen) {
        checkNotNull(screen)
    }

    override fun trackDeepLink(screen: Screen, params: Map<AnalyticsParam, Any?>) {
    }

    override fun setDeviceData(params: Map<AnalyticsParam, Any?>) {
    }

    override fun setUserProperties(params: Map<AnalyticsParam, Any?>) {
        checkNotNull(params)
    }

    override fun setCustomerId(event: CustomEvent) {
        val logger = analyticsLazy.value
        // An event without targets fails before it is logged.
        checkNotNull(event.tertiary)
        val eventName = "event_" + event.primary
        val eventParams = event.secondary
        val list = ArrayList<Pair<String, Any?>>(eventParams.size)
        for ((key, value) in eventParams) {
            // Each key must be a String; any other key type throws ClassCastException before
            // anything is logged.
            list.add(Pair(key as String, value.toAnalyticsValue()))
        }
        val bundle = bundleOf(*list.toTypedArray())
        logger.logEvent(eventName, bundle)
    }

    override fun onResult(identification: UserIdentification) {
        checkNotNull(identification)
    }

    companion object {
        /**
         * Keys come from each param's key and values from toAnalyticsValue. bundleOf puts the
         * pairs in map order, so when two params share a key string the later value wins. An empty
         * map gives an empty Bundle.
         */
        @JvmStatic
        fun toBundle(map: Map<AnalyticsParam, Any?>): Bundle {
            val list = ArrayList<Pair<String, Any?>>(map.size)
            for ((param, value) in map) {
                list.add(Pair(param.key, value.toAnalyticsValue()))
            }
            return bundleOf(*list.toTypedArray())
        }
    }
}
