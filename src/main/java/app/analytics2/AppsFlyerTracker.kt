/*
 * Implements AnalyticsTracker by forwarding a few calls to the AppsFlyer SDK singleton and leaving
 * the rest empty. Purchase, open and customer-id calls build an "event_"-prefixed event name and
 * log it with a string-keyed copy of the parameters. Identity results and device data go to the
 * SDK as the customer user id and additional data. A suspend helper builds a group invite link.
 * Every method fetches AppsFlyerLib.getInstance() itself instead of keeping a reference.
 */
package app.analytics2

import kotlinx.coroutines.CoroutineDispatcher
import storage.SecureStorage
import events.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.ChatActionType
import analytics.PopupNotifyEvent
import analytics.ProviderType
import analytics.Screen
import analytics.UserIdentification
import app.tasks.LegacyMigrator as LannoTorViewModel
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.share.ShareInviteHelper
import kotlinx.coroutines.suspendCancellableCoroutine

class AppsFlyerTracker(val secureStorage: SecureStorage, val context: Context, val dispatcher: CoroutineDispatcher): AnalyticsTracker {
    override fun trackEvent(action: AnalyticsEvent, params: Map<AnalyticsParam, Any>) {
        //not in use here
    }

    override fun trackScreen(
        event: ChatActionType,
        params: Map<AnalyticsParam, Any>
    ) {
        //not in use here
    }

    override fun setUserProperties(params: Map<AnalyticsParam, Any?>) {
        //not in use here
    }

    override fun trackPurchase(event: LannoTorViewModel, params: Map<AnalyticsParam, Any>) {
        val instance = AppsFlyerLib.getInstance()
        // The event name is "event_" plus primary, so a primary of "first_app_open" is logged as
        // "event_first_app_open".
        val eventKey = "event_${event.primary}"
        // Each AnalyticsParam key is replaced by its key string. If two params share a key string,
        // mapKeys keeps the one that comes later.
        val mappedParams = params.mapKeys { it.key.key }
        instance.logEvent(context, eventKey, mappedParams)
    }

    override fun trackRevenue(action: AnalyticsEvent, params: Map<AnalyticsParam, Any>) {
        //not in use here
    }

    override fun getConfig(): ProviderType = ProviderType.APPSFLYER
    /**
     * Only non-null identity fields are forwarded. A null field sends nothing and leaves what the
     * SDK already holds.
     */
    override fun onResult(identity: UserIdentification) {
        AppsFlyerLib.getInstance().run {
            identity.masterUserId?.let {
                setCustomerUserId(it)
            }
            // Each id goes to setAdditionalData in its own one-entry map under a fixed key name.
            identity.externalDeviceId?.let { ext_id ->
                setAdditionalData(
                    mapOf(
                    "external_id" to ext_id
                ))
            }
            identity.userAddId?.let { ad_id ->
                setAdditionalData(
                    mapOf(
                        "ad_id" to ad_id
                    ))
            }
            identity.userSessionId?.let { us_id ->
                setAdditionalData(
                    mapOf(
                        "user_session_id" to us_id
                    ))
            }
        }
    }
    override fun trackLink(screen: Screen, params: Map<AnalyticsParam, Any>) {
        //not in use here
    }
    override fun trackDeepLink(screen: Screen, params: Map<AnalyticsParam, Any>) {
        //not in use here
    }
    override fun trackAttribution(screen: Screen) {
        // No event is sent here. The method only performs a non-null check on screen.
        checkNotNull(screen)
    }
    override fun trackCustom(screenView: PopupNotifyEvent, params: Map<AnalyticsParam, Any?>) {
        //not in use here
    }
    /**
     * An event without targets fails, and the cast throws ClassCastException if secondary is
     * not a Map. If they throw, nothing is logged.
     */
    override fun setCustomerId(event: LannoTorViewModel) {
        AppsFlyerLib.getInstance().run {
            checkNotNull(event.tertiary)
            val eventKey = "event_${event.primary}"
            // mapKeys with an identity selector leaves the keys unchanged and yields a new map of
            // the same entries.
            val mappedParams = (event.secondary as Map<String, Any?>).mapKeys { it.key }
            logEvent(context, eventKey, mappedParams)
        }
    }
    override fun trackInstall(event: AnalyticsEvent) {
        checkNotNull(event)
    }

    /**
     * Null values in properties are passed along unchanged; only the keys are converted to their
     * key strings.
     */
    override fun setDeviceData(properties: Map<AnalyticsParam, Any?>) {
        AppsFlyerLib.getInstance().setAdditionalData(
            properties.mapKeys { it.key.key }
        )
    }

    override fun trackOpen(event: ChatActionType, params: Map<AnalyticsParam, Any>) {
        val instance = AppsFlyerLib.getInstance()
        // This name comes from eventName, not primary, unlike the two other "event_" builders.
        val eventKey = "event_${event.eventName}"
        val mappedParams = params.mapKeys { it.key.key }
        instance.logEvent(context, eventKey, mappedParams)
    }

    //  Builds a group invite link and suspends until AppsFlyer has generated it.
    suspend fun createGroupInviteLink(groupId: String?, longUrl: String?, isPublic: Int, adminId: String?): String? = suspendCancellableCoroutine { continuation ->
        var l = ShareInviteHelper.generateInviteUrl(context)
        // All parameters are added whether or not their values are null. The five deep_link_sub
        // slots carry the group id, the fixed tag "group", the long URL, the public flag and the
        // admin id.
        l.addParameter("deep_link_value", "exampleapp://groups-invite");
        l.addParameter("deep_link_sub1", groupId);
        l.addParameter("deep_link_sub2", "group");
        l.addParameter("deep_link_sub3", longUrl);
        // The flag is sent as its decimal text, so 1 becomes "1".
        l.addParameter("deep_link_sub4", isPublic.toString());
        l.addParameter("deep_link_sub5", adminId)
        l.setCampaign("group-invites");
        l.setChannel("app-group-invite");

        // The coroutine stays suspended until LinkGenerationListener resumes this continuation.
        val defaultStorage = LinkGenerationListener(continuation)
        l.generateLink(context, defaultStorage)
    }
}
