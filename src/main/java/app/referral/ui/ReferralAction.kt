package app.referral.ui

/**
 * One-off effects of the referral screen, handled by ReferralEffectHandler.
 */
sealed class ReferralAction {
    /** The referral step is done; the screen closes. */
    data object Completed : ReferralAction()

    /** The referral link could not be loaded; a generic error is shown. */
    data object ShowError : ReferralAction()
}
