/*
 * Holds the settings screen's display state: the theme mode, flags for haptics, the overlay option
 * and whether the overlay is on, full-user status and referral. Four flags are private and read
 * through is-prefixed accessors. hashCode and toString are written by hand, while equals stays the
 * generated one over the six constructor properties.
 */
package app.chat.ui

import app.challenges.ScreenMarker

data class SettingViewState(
    val themeModeId: Int?,
    private val hapticEnabled: Boolean,
    private val showOverlayOption: Boolean,
    private val overlayEnabled: Boolean,
    val isFullUser: Boolean,
    private val referralEnabled: Boolean,
) : ScreenMarker {
    fun isOverlayEnabled() = overlayEnabled

    fun isShowOverlayOption() = showOverlayOption

    fun isHapticEnabled() = hapticEnabled

    fun isReferralEnabled() = referralEnabled

    // isDataEmpty is always false, yet it still takes part in the hash and the string form
    override fun hashCode(): Int {
        // A null themeModeId seeds the hash with 0, and each later field multiplies by 31 and
        // adds, so states that are equal still hash equally.
        var result = themeModeId?.hashCode() ?: 0
        result = result * 31 + hapticEnabled.hashCode()
        result = result * 31 + showOverlayOption.hashCode()
        result = result * 31 + overlayEnabled.hashCode()
        result = result * 31 + false.hashCode()
        result = result * 31 + isFullUser.hashCode()
        result = result * 31 + referralEnabled.hashCode()
        return result
    }

    override fun toString(): String =
        "SettingViewState(themeModeId=$themeModeId, hapticEnabled=$hapticEnabled, " +
            "showNimbusOverlayOption=$showOverlayOption, nimbusOverlayEnabled=$overlayEnabled, " +
            "isDataEmpty=false, isFullUser=$isFullUser, referralEnabled=$referralEnabled)"
}
