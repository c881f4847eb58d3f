/*
 * Logs analytics for the response style upsell banner: a screen start on OnCreate and a tap on
 * MessageListDefaults. Each event is tagged with an origin of chat or assistant_profile.
 */
package app.profile.ui

import analytics.AnalyticsRouter
import androidx.lifecycle.ViewModel
import app.chat.ui8.ChatUiUtils
import analytics.AnalyticsParam
import app.chat.events.ResponseStyleSignupClicked
import app.chat.events.ResponseStyleSignupScreen

class ProfileViewModel(
    val analytics: AnalyticsRouter
) : ViewModel() {

    /**
     * This stays false, giving the origin assistant_profile, until an OnCreate sets it.
     */
    var fromChat = false

    fun handleAction(action: ChatUiUtils) {
        // This is computed before the when, so OnCreate shadows it using the flag it has just set.
        // The tap branch uses the flag from the last OnCreate.
        val origin = if(fromChat) "chat" else "assistant_profile"
        when (action) {
            is OnCreate -> {
                fromChat = action.openFromChat
                val origin = if (fromChat) "chat" else "assistant_profile"
                analytics.trackScreenStart(
                    ResponseStyleSignupScreen.responseStyleUpsellBanner,
                    mapOf(AnalyticsParam.Origin to origin)
                )
            }
            MessageListDefaults -> {
                analytics.logAction(
                    ResponseStyleSignupClicked.responseStyleUpsellBannerTap,
                    mapOf(AnalyticsParam.Origin to origin)
                )
            }
        }
    }
}
