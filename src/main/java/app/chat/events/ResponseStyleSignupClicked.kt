/*
 * A single reusable event for the upsell banner tap, because the private constructor allows no
 * other names.
 */
package app.chat.events

import events.AnalyticsEvent

/**
 * Analytics event for a tap on the response-style upsell banner of an assistant's profile.
 */
class ResponseStyleSignupClicked private constructor(eventName: String) : AnalyticsEvent(eventName) {
    companion object {
        /**
         * Java callers read it as a static field.
         */
        @JvmField
        val responseStyleUpsellBannerTap = ResponseStyleSignupClicked("response_style_upsell_banner_tap")
    }
}
