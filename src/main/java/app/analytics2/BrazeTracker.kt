/*
 * Sends a small set of tracker calls to Braze and leaves the rest empty. Only a "first_app_open"
 * custom event is logged. User identity and selected profile attributes are also sent. The
 * identity field caches the last forwarded values, so onResult pushes only fields that changed.
 * The Braze instance is obtained lazily on first access and may be null. Every call goes through
 * safe calls and does nothing when it is null.
 */
package app.analytics2

import android.content.Context
import android.util.Log
import analytics.AnalyticsParam
import analytics.ChatActionType
import analytics.PopupNotifyEvent
import analytics.ProviderType
import analytics.Screen
import analytics.UserIdentification
import flags.FeatureFlagProviderImpl as GamificationAdapter
import app.tasks.LegacyMigrator as LannoTorViewModel
import com.braze.Braze
import com.braze.enums.Month
import events.AnalyticsEvent
import dates.DateFormatType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BrazeTracker(context: Context, val brazeConfig: GamificationAdapter): AnalyticsTracker {
    /**
     * The cache starts as a default UserIdentification and is updated one field at a time by
     * onResult.
     */
    var identity = UserIdentification()
    val braze: Braze? by lazy {
        Braze.getInstance(context)
    }
    override fun trackEvent(action: AnalyticsEvent, params: Map<AnalyticsParam, Any>) {
        //not in use here
    }
    override fun trackScreen(event: ChatActionType, params: Map<AnalyticsParam, Any>) {
        //not in use here
    }
    override fun setUserProperties(params: Map<AnalyticsParam, Any?>) {
        //not in use here
    }
    override fun trackPurchase(event: LannoTorViewModel, params: Map<AnalyticsParam, Any>) {
        // The cast throws if primary is null or not a String. The params map is ignored, and any
        // other name falls through with no effect.
        when (event.primary as String) {
            in listOf("first_app_open") -> {
                braze?.logCustomEvent("event_${event.primary}")
            }
        }
    }
    override fun trackRevenue(action: AnalyticsEvent, params: Map<AnalyticsParam, Any>) {
        //not in use here
    }
    override fun getConfig(): ProviderType
        = ProviderType.BRAZE
    override fun onResult(identity: UserIdentification) {
        // When the incoming id is null the branch does nothing, and the cached id keeps its old
        // value. For example, cached "u1" and incoming "u2" updates the cache to "u2" and switches
        // the user to "u2".
        if(this.identity.masterUserId != identity.masterUserId){
            identity.masterUserId?.let {
                this.identity = this.identity.copy(masterUserId = it)
                // An empty id is passed to changeUser as null.
                braze?.changeUser(it.ifEmpty { null })
            }
        }
        if(this.identity.userAddId != identity.userAddId){
            identity.userAddId?.let { ad_id ->
                this.identity = this.identity.copy(userAddId = ad_id)
                // The ad id is added as an alias under a fixed label on the current user.
                braze?.currentUser?.addAlias(ad_id, "luzia_ad_id")
            }
        }
        // The cache is updated before the Braze call, even when braze is null. A later call with
        // the same value is then not resent.
        if(this.identity.userSessionId != identity.userSessionId){
            identity.userSessionId?.let { us_id ->
                this.identity = this.identity.copy(userSessionId = us_id)
                braze?.currentUser?.setCustomUserAttribute("Luzia User ID", us_id)
            }
        }
        if(this.identity.externalDeviceId != identity.externalDeviceId){
            identity.externalDeviceId?.let { ext_id ->
                this.identity = this.identity.copy(externalDeviceId = ext_id)
                braze?.currentUser?.setCustomUserAttribute("Luzia External ID", ext_id)
            }
        }
        if(this.identity.email != identity.email){
            identity.email?.let {
                this.identity = this.identity.copy(email = it)
                // As with the user id, an empty email is sent as null.
                braze?.currentUser?.setEmail(it.ifEmpty { null })
            }
        }
        if(this.identity.defaultBrowser != identity.defaultBrowser){
            identity.defaultBrowser?.let { browser ->
                this.identity = this.identity.copy(defaultBrowser = browser)
                braze?.currentUser?.setCustomUserAttribute("browser", browser)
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
        checkNotNull(screen)
    }
    override fun trackCustom(screenView: PopupNotifyEvent, params: Map<AnalyticsParam, Any?>) {
        //not in use here
    }
    override fun setCustomerId(event: LannoTorViewModel) {
        // Only "first_app_open" is logged; every other event is skipped.
        when(event.primary as String){
            in listOf("first_app_open") -> {
                braze?.run {
                    // This check throws IllegalStateException before logging. It only runs when
                    // braze is non-null, because it sits inside run.
                    checkNotNull(event.tertiary)
                    logCustomEvent("event_${event.primary}")
                }
            }
        }
    }
    override fun trackInstall(event: AnalyticsEvent) {
        checkNotNull(event)
    }
    override fun setDeviceData(properties: Map<AnalyticsParam, Any?>) {
        // Each known param is sent as its toString() text under a fixed attribute name. Absent or
        // null entries are skipped, and any other keys in properties are ignored.
        properties[AnalyticsParam.FirstMessageSent]?.let {
            braze?.currentUser?.setCustomUserAttribute("sent_message", it.toString())
        }
        properties[AnalyticsParam.UserType]?.let {
            braze?.currentUser?.setCustomUserAttribute("User Type", it.toString())
        }
        properties[AnalyticsParam.StudentType]?.let {
            braze?.currentUser?.setCustomUserAttribute("Is Student", it.toString())
        }
        properties[AnalyticsParam.UserName]?.let {
            braze?.currentUser?.setCustomUserAttribute("Username", it.toString())
        }
        properties[AnalyticsParam.UserIntent]?.let {
            braze?.currentUser?.setCustomUserAttribute("cp_main_intent", it.toString())
        }
        properties[AnalyticsParam.DayOfBirth]?.let { birthday ->
            try {
                // The birthday text is parsed with the server date pattern and the device's
                // default locale. Only ParseException is caught.
                val date = SimpleDateFormat(
                    DateFormatType.SERVER.pattern,
                    Locale.getDefault()
                ).parse(birthday.toString())
                val calendar = Calendar.getInstance()
                // If date were null, the calendar would keep the current time, so today's date
                // would be sent as the birthday.
                if (date != null) {
                    calendar.time = date
                }
                with(braze?.currentUser) {
                    val year = calendar.get(Calendar.YEAR)
                    // Calendar.MONTH is zero-based, so March is 2. If getMonth returns null,
                    // January is used.
                    val month = Month.getMonth(calendar.get(Calendar.MONTH)) ?: Month.JANUARY
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    this?.setDateOfBirth(year, month, day)
                }
            } catch (e: ParseException) {
                // On a parse failure the birthday is dropped with a debug log, and earlier
                // attributes in this call have already been sent.
                Log.d("BrazeAnalyticsProvider", "Error parsing date: ${e.message}")
            }
        }
    }
    override fun trackOpen(event: ChatActionType, params: Map<AnalyticsParam, Any>) {
        //not in use here
    }
}
