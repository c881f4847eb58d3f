/*
 * Forwards the app's analytics calls to an Amplitude client, turning AnalyticsParam-keyed maps
 * into string-keyed event properties and converting values with toAnalyticsValue. Most methods
 * build an event name from a fixed prefix ("action_", "screen_", "event_") or the bare event name
 * and call track, while device data and identity changes go through Identify objects. The client
 * is created lazily on first use, and onResult keeps a cached UserIdentification so each identity
 * field reaches the client only when it changes.
 */
package app.analytics2

import app.imaging.DeferredProvider as AnalyticsLazy
import converters.toAnalyticsValue
import events.AnalyticsEvent
import app.network.NetworkInfo
import dates.DateFormatType as DateFormats
import analytics.AnalyticsParam
import analytics.ChatActionType
import analytics.PopupNotifyEvent
import analytics.ProviderType
import analytics.Screen
import analytics.UserIdentification
import app.tasks.LegacyMigrator
import android.content.Context
import android.util.Log
import com.amplitude.android.Amplitude as SessionTracker
import deviceid.DeviceIdProvider
import storage.SecureStorage
import com.amplitude.core.events.Identify
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AmplitudeAnalyticsProvider(
    context: Context,
    secureStorage: SecureStorage,
    val deviceIdProvider: DeviceIdProvider
) : AnalyticsTracker {
    /**
     * Resolved on first read by invoking the AnalyticsLazy provider and casting its result, so a
     * result of another type throws ClassCastException at that read, inside setDeviceData.
     */
    private val lowRamDevice: Boolean by lazy { AnalyticsLazy(context, 1)() as Boolean }
    private val networkInfo: NetworkInfo by lazy { AnalyticsLazy(context, 2)() as NetworkInfo }

    /**
     * Last identity values sent to the client; onResult compares incoming values against it and
     * replaces one field at a time with copy.
     */
    private var identification: UserIdentification = UserIdentification()
    /**
     * Built on first access by the AmplitudeClientFactory initializer, which is handed this
     * provider along with storage and context.
     */
    internal val analyticsClient: SessionTracker by lazy(AmplitudeClientFactory(secureStorage, this, context))

    /**
     * If two params share a key string, mapKeys keeps the later entry in iteration order.
     */
    private fun <V> Map<AnalyticsParam, V>.withStringKeys(): Map<String, V> {
        return mapKeys { it.key.key }
    }

    override fun trackEvent(
        action: AnalyticsEvent,
        params: Map<AnalyticsParam, Any?>
    ) {
        // An eventName of "send", for example, is tracked as "action_send".
        analyticsClient.track(
            eventType = "action_" + action.eventName,
            eventProperties = params.withStringKeys().mapValues { (_, value) -> value.toAnalyticsValue() }
        )
    }

    override fun trackScreen(event: ChatActionType, params: Map<AnalyticsParam, Any?>) {

        // Unlike trackEvent, the event name is sent without a prefix.
        analyticsClient.track(
            eventType = event.eventName,
            eventProperties = params.withStringKeys().mapValues { (_, value) -> value.toAnalyticsValue() }
        )
    }

    override fun setUserProperties(
        properties: Map<AnalyticsParam, Any?>
    ) {
        // Tracked as an "app_error" event rather than set on the user; values pass through raw,
        // not via toAnalyticsValue, and the "event" entry is written last so it replaces any param
        // whose key string is "event".
        analyticsClient.track(
            eventType = "app_error",
            eventProperties = properties
                .mapKeys { (key, _) -> key.key }
                .mapValues { (_, value) ->
                    value
                }
                .toMutableMap()
                .apply {
                    this["event"] = ChatActionType.ImagineShare.eventName
                }
        )
    }

    override fun setDeviceData(properties: Map<AnalyticsParam, Any?>) {
        // Collects every device property into one Identify and sends it with a single identify
        // call at the end.
        Identify().apply {


            properties
                .mapKeys { (key, _) -> key.key }
                .mapValues { (key, value) ->
                    when (key) {
                        "cp_dob" -> {
                            // only the birth year is reported
                            try {
                                // Uses the SERVER pattern in the default locale; text whose start
                                // does not match makes parse throw ParseException, caught below.
                                val getDateFromPattern = SimpleDateFormat(
                                    DateFormats.SERVER.pattern,
                                    Locale.getDefault()
                                ).parse(value.toString())
                                val calendar = Calendar.getInstance()
                                getDateFromPattern?.let { date -> calendar.time = date }
                                // A date in 1990, for example, is reported as the string "1990";
                                // if parse gave null the calendar would keep the current time and
                                // report this year.
                                return@mapValues calendar[Calendar.YEAR].toString()
                            } catch (e: ParseException) {
                                Log.w(TAG, "Error parsing date: ${e.message}")
                                // The property is still sent on a parse failure, with the literal
                                // value "empty".
                                return@mapValues "empty"
                            }
                        }

                        else -> value
                    }
                }
                .toMutableMap().apply {
                    // Written after the param mapping, so these device keys replace any param with
                    // the same key string.
                    this["cp_low_ram_device"] = lowRamDevice.toAnalyticsValue()
                }
                .apply {
                    this["network_type"] = networkInfo.connectionType.toAnalyticsValue()
                    // Reading networkInfo here triggers its lazy lookup on the first call; in the
                    // forEach below, entries whose toAnalyticsValue is null are skipped, not set.
                    this["connection_quality"] = networkInfo.connectionQuality.toAnalyticsValue()
                }
                .forEach { (key, value) ->
                    set(key, value.toAnalyticsValue() ?: return@forEach)
                }
            // this is the Identify, since the call sits inside its apply block.
            analyticsClient.identify(this)
        }
    }

    /**
     * Each helper is defined and called at once, so fields are handled in the order master user
     * id, add id, session id, external device id, browser; a null incoming field leaves the cache
     * and client untouched.
     */
    override fun onResult(identification: UserIdentification) {

        fun identifyChangeMasterUserId() {
            // this.identification is the cached field, while the bare identification is the
            // parameter shadowing it.
            if (this.identification.masterUserId != identification.masterUserId) {
                identification.masterUserId?.let {
                    this.identification = this.identification.copy(masterUserId = it)
                    // An empty id is sent as null, though the cache stores the empty string.
                    analyticsClient.setUserId(it.ifEmpty { null })
                }
            }
        }

        identifyChangeMasterUserId()

        fun identifyChangeUserAddId() {
            if (this.identification.userAddId != identification.userAddId) {
                identification.userAddId?.let {
                    this.identification = this.identification.copy(userAddId = it)
                    // Passed to setDeviceId as is, with no empty-string check.
                    analyticsClient.setDeviceId(it)
                }
            }
        }

        identifyChangeUserAddId()

        fun identifyChangeUserSessionId() {
            if (this.identification.userSessionId != identification.userSessionId) {
                identification.userSessionId?.let {
                    this.identification =
                        this.identification.copy(userSessionId = it)
                    // Each changed field here and below is sent as its own user property in a
                    // separate identify call.
                    Identify()
                        .apply {
                            set(
                                "cp_internal_user_id",
                                it
                            )
                        }
                        .run {
                            analyticsClient.identify(this)
                        }
                }
            }
        }

        identifyChangeUserSessionId()

        fun identifyChangeExternalDeviceId() {
            if (this.identification.externalDeviceId != identification.externalDeviceId) {
                identification.externalDeviceId?.let {
                    this.identification =
                        this.identification.copy(externalDeviceId = it)
                    Identify()
                        .apply {
                            set(
                                "cp_external_id",
                                it
                            )
                        }
                        .run {
                            analyticsClient.identify(this)
                        }
                }
            }
        }

        identifyChangeExternalDeviceId()

        fun identifyChangeDefaultBrowser() {
            if (this.identification.defaultBrowser != identification.defaultBrowser) {
                identification.defaultBrowser?.let {
                    this.identification =
                        this.identification.copy(defaultBrowser = it)
                    Identify()
                        .apply {
                            set("browser", it)
                        }
                        .run {
                            analyticsClient.identify(this)
                        }
                }
            }
        }
        identifyChangeDefaultBrowser()
    }


    /**
     * Properties come from the Screen itself, with keys as the Screen supplies them.
     */
    override fun trackAttribution(screen: Screen) {
        analyticsClient.track(
            eventType = "screen_" + screen.value,
            eventProperties = screen
                .properties
                .mapValues { (_, value) -> value.toAnalyticsValue() }
        )
    }

    override fun trackLink(
        screen: Screen,
        params: Map<AnalyticsParam, Any?>
    ) {
        // Shares the "screen_" name with trackAttribution but takes properties from params.
        analyticsClient.track(
            eventType = "screen_" + screen.value,
            eventProperties = params.withStringKeys().mapValues { (_, value) -> value.toAnalyticsValue() }
        )
    }

    override fun trackDeepLink(
        screen: Screen,
        params: Map<AnalyticsParam, Any?>
    ) {
        // Reuses trackLink.
        trackLink(screen, params)
    }

    override fun trackCustom(
        screenView: PopupNotifyEvent,
        params: Map<AnalyticsParam, Any?>
    ) {
        analyticsClient.track(
            eventType = "screen_" + screenView.screenName,
            eventProperties = params
                .mapKeys { (key, _) -> key.key }
                .mapValues { (_, value) ->
                    value.toAnalyticsValue()
                }
        )
    }

    override fun trackRevenue(
        action: AnalyticsEvent,
        params: Map<AnalyticsParam, Any?>
    ) {
        // Revenue is sent as an ordinary "action_" event through trackEvent.
        trackEvent(action, params)
    }

    override fun trackInstall(action: AnalyticsEvent) {
        // Properties come from the event's own params rather than a separate map.
        analyticsClient.track(
            eventType = "action_" + action.eventName,
            eventProperties = action
                .params
                .mapValues { (_, value) -> value.toAnalyticsValue() }
        )
    }

    override fun trackOpen(event: ChatActionType, params: Map<AnalyticsParam, Any?>) {
        analyticsClient.track(
            eventType = event.eventName,
            eventProperties = params
                .mapKeys { (key, _) -> key.key }
                .mapValues { (_, value) -> value.toAnalyticsValue() }
        )

    }

    override fun setCustomerId(event: LegacyMigrator) {
        // The event's targets must be set before it is tracked.
        checkNotNull(event.tertiary)
        // If tertiary is null, checkNotNull above throws IllegalStateException before anything is
        // tracked; a secondary that is not a Map throws ClassCastException here.
        analyticsClient.track(
            eventType = "event_" + event.primary,
            eventProperties = (event
                .secondary as Map<String, Any?>)
                .mapValues { (_, value) -> value.toAnalyticsValue() }
        )
    }


    override fun getConfig(): ProviderType {
        return ProviderType.AMPLITUDE
    }

    override fun trackPurchase(
        event: LegacyMigrator,
        params: Map<AnalyticsParam, Any?>
    ) {
        // Shares the "event_" prefix with setCustomerId but takes properties from params, and
        // tertiary is not checked.
        analyticsClient.track(
            eventType = "event_${event.primary}",
            eventProperties = params
                .mapKeys { (key, _) -> key.key }
                .mapValues { (_, value) -> value.toAnalyticsValue() }
        )
    }

    companion object {
        /**
         * Tag for the date-parse warning in setDeviceData.
         */
        private const val TAG = "AmplitudeAnalyticsProvider"
    }
}
