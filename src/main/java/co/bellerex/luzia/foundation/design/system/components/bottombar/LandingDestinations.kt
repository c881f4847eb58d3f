/*
 * Lists five landing destinations, each tied to a fixed lowercase string key.
 */
package co.bellerex.luzia.foundation.design.system.components.bottombar

import androidx.annotation.Keep

@Keep
enum class LandingDestinations(val value: String) {
    HOME("home"),
    CHATS("chats"),
    FRIENDS("friends"),
    CUSTOM_CHARACTERS("custom_characters"),
    TOOLS("tools")
}
