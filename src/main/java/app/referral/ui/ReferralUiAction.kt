/*
 * Sealed, so a when over these actions must name every case.
 */
package app.referral.ui

/** What the user does on the referral screen. */
sealed interface ReferralUiAction {
    /** The screen opened: load the user's referral link and code. */
    data object Load : ReferralUiAction

    data object CopyClicked : ReferralUiAction

    data object ShareClicked : ReferralUiAction

    data object Close : ReferralUiAction

    /**
     * Sent by the top bar's back icon.
     */
    data object Back : ReferralUiAction
}
