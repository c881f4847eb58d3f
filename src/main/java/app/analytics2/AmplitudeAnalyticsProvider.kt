package app.analytics2

import device.AnalyticsLazy
import util.ColumnIndexes
import events.AnalyticsEvent
import app.network.NetworkInfo
import dates.DateFormats
import analytics.AnalyticsParam
import analytics.ChatActionType
import analytics.PopupNotifyEvent
import analytics.ProviderType
import analytics.Screen
import analytics.UserIdentification
import app.tasks.LegacyMigrator
import android.content.Context
import android.util.Log
import data.sessions.SessionTracker
import deviceid.DeviceIdProvider
import storage.SecureStorage
import identity.FileManager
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
     * Device flags are resolved on first use, not at construction.
     */
    private val lowRamDevice: Boolean by lazy(AnalyticsLazy(context, 1))
    private val networkInfo: NetworkInfo by lazy(AnalyticsLazy(context, 2))

    /**
     * Holds the last identifiers sent, so identify only forwards values that changed.
     */
    private var identification: UserIdentification = UserIdentification()
    /**
     * The client is created on first use and receives this provider.
     */
    private val analyticsClient: SessionTracker by lazy(AmplitudeClientFactory(secureStorage, this, context))

    private fun <V> Map<AnalyticsParam, V>.withStringKeys(): Map<String, V> {
        return mapKeys { it.key.key }
    }

    override fun trackEvent(
        action: AnalyticsEvent,
        params: Map<AnalyticsParam, Any?>
    ) {
        analyticsClient.track(
            eventName = "action_" + action.eventName,
            properties = params.withStringKeys().mapValues { (_, value) -> ColumnIndexes.toAnalyticsValue(value) }
        )
    }

    override fun trackScreen(event: ChatActionType, params: Map<AnalyticsParam, Any?>) {

        analyticsClient.track(
            eventName = event.eventName,
            properties = params.withStringKeys().mapValues { (_, value) -> ColumnIndexes.toAnalyticsValue(value) }
        )
    }

    override fun setUserProperties(
        properties: Map<AnalyticsParam, Any?>
    ) {
        // User properties go out as an "app_error" event whose "event" entry is set last, so it
        // replaces any caller value under that key; values are passed through unconverted.
        analyticsClient.track(
            eventName = "app_error",
            properties = properties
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
        FileManager().apply {


            // Every value goes through toAnalyticsValue before it is set, then all are sent in one
            // setProperties call.
            properties
                .mapKeys { (key, _) -> key.key }
                .mapValues { (key, value) ->
                    when (key) {
                        "cp_dob" -> {
                            // only the birth year is reported
                            try {
                                // Parses with the server date pattern; a null result leaves the
                                // calendar at the current time, so the current year is reported.
                                val getDateFromPattern = SimpleDateFormat(
                                    DateFormats.SERVER.pattern(),
                                    Locale.getDefault()
                                ).parse(value.toString())
                                val calendar = Calendar.getInstance()
                                getDateFromPattern?.let { date -> calendar.time = date }
                                return@mapValues calendar[Calendar.YEAR].toString()
                            } catch (e: ParseException) {
                                Log.w(TAG, "Error parsing date: ${e.message}")
                                // An unparseable date is sent as "empty" rather than dropping the
                                // key.
                                return@mapValues "empty"
                            }
                        }

                        else -> value
                    }
                }
                .toMutableMap().apply {
                    // Device and network fields are added after the mapping, so they overwrite any
                    // caller keys of the same name.
                    this["cp_low_ram_device"] = ColumnIndexes.toAnalyticsValue(lowRamDevice)
                }
                .apply {
                    this["network_type"] = ColumnIndexes.toAnalyticsValue(networkInfo.connectionType)
                    this["connection_quality"] = ColumnIndexes.toAnalyticsValue(networkInfo.connectionQuality)
                }
                .forEach { (key, value) ->
                    setProperty(ColumnIndexes.toAnalyticsValue(value), key)
                }
            analyticsClient.setProperties(this)
        }
    }

    /**
     * Each identifier is handled on its own: a null incoming value never clears the stored one,
     * and a change sends only that identifier.
     */
    override fun onResult(identification: UserIdentification) {

        fun identifyChangeMasterUserId() {
            if (this.identification.masterUserId != identification.masterUserId) {
                identification.masterUserId?.let {
                    this.identification = this.identification.copy(masterUserId = it)
                    // An empty master user id is sent as null, while the stored copy keeps the
                    // empty string.
                    analyticsClient.setMasterUserId(it.ifEmpty { null })
                }
            }
        }

        identifyChangeMasterUserId()

        fun identifyChangeUserAddId() {
            if (this.identification.userAddId != identification.userAddId) {
                identification.userAddId?.let {
                    this.identification = this.identification.copy(userAddId = it)
                    // The ad id is forwarded as the client's device id.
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
                    // A fresh property set per change means only this one property is sent.
                    FileManager()
                        .apply {
                            setProperty(
                                it,
                                "cp_internal_user_id"
                            )
                        }
                        .run {
                            analyticsClient.setProperties(this)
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
                    FileManager()
                        .apply {
                            setProperty(
                                it,
                                "cp_external_id"
                            )
                        }
                        .run {
                            analyticsClient.setProperties(this)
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
                    FileManager()
                        .apply {
                            setProperty(it, "browser")
                        }
                        .run {
                            analyticsClient.setProperties(this)
                        }
                }
            }
        }
        identifyChangeDefaultBrowser()
    }


    override fun trackAttribution(screen: Screen) {
        analyticsClient.track(
            eventName = "screen_" + screen.value,
            properties = screen
                .properties
                .mapValues { (_, value) -> ColumnIndexes.toAnalyticsValue(value) }
        )
    }

    override fun trackLink(
        screen: Screen,
        params: Map<AnalyticsParam, Any?>
    ) {
        analyticsClient.track(
            eventName = "screen_" + screen.value,
            properties = params.withStringKeys().mapValues { (_, value) -> ColumnIndexes.toAnalyticsValue(value) }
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
            eventName = "screen_" + screenView.screenName,
            properties = params
                .mapKeys { (key, _) -> key.key }
                .mapValues { (_, value) ->
                    ColumnIndexes.toAnalyticsValue(value)
                }
        )
    }

    override fun trackRevenue(
        action: AnalyticsEvent,
        params: Map<AnalyticsParam, Any?>
    ) {
        // Revenue is sent as a normal "action_" event with string keys.
        trackEvent(action, params)
    }

    override fun trackInstall(action: AnalyticsEvent) {
        analyticsClient.track(
            eventName = "action_" + action.eventName,
            properties = action
                .params
                .mapValues { (_, value) -> ColumnIndexes.toAnalyticsValue(value) }
        )
    }

    override fun trackOpen(event: ChatActionType, params: Map<AnalyticsParam, Any?>) {
        analyticsClient.track(
            eventName = event.eventName,
            properties = params
                .mapKeys { (key, _) -> key.key }
                .mapValues { (_, value) -> ColumnIndexes.toAnalyticsValue(value) }
        )

    }

    override fun setCustomerId(event: LegacyMigrator) {
        // The upload runs before the event is tracked.
        event.uploader.upload()
        analyticsClient.track(
            eventName = "event_" + event.primary,
            properties = event
                .secondary
                .mapValues { (_, value) -> ColumnIndexes.toAnalyticsValue(value) }
        )
    }


    /**
     * Identifies this provider as the Amplitude one.
     */
    override fun getConfig(): ProviderType {
        return ProviderType.AMPLITUDE
    }

    override fun trackPurchase(
        event: LegacyMigrator,
        params: Map<AnalyticsParam, Any?>
    ) {
        analyticsClient.track(
            eventName = "event_${event.primary}",
            properties = params
                .mapKeys { (key, _) -> key.key }
                .mapValues { (_, value) -> ColumnIndexes.toAnalyticsValue(value) }
        )
    }

    companion object {
        private const val TAG = "AmplitudeAnalyticsProvider"
    }
}
