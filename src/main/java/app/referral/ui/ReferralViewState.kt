/*
 * Referral link and code for the screen, empty until loading succeeds.
 */
package app.referral.ui

import app.challenges.ScreenMarker

data class ReferralViewState(
    val referralLink: String,
    val referralCode: String
) : ScreenMarker
