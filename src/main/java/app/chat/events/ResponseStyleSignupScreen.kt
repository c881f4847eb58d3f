/*
 * A single screen value for the response-style upsell banner, with the constructor kept private.
 */
package app.chat.events

import analytics.Screen

/**
 * Analytics screen of the response-style upsell banner on an assistant's profile.
 */
class ResponseStyleSignupScreen private constructor(value: String) : Screen(value) {
    companion object {
        /**
         * Exposed to Java as a static field.
         */
        @JvmField
        val responseStyleUpsellBanner = ResponseStyleSignupScreen("response_style_upsell_banner")
    }
}
