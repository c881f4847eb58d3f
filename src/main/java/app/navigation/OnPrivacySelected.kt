/*
 * A screen event that carries the privacy option the user picked.
 */
package app.navigation

import app.profile.privacy.PrivacyOption

data class OnPrivacySelected(val option: PrivacyOption) : ScreenEvent()
