/*
 * Fetches the referral share link once. On null it sends ShowError and then Completed, which
 * closes the screen; otherwise it stores the link and code in the view state.
 */
package app.referral.ui

class ReferralLinkLoader(private val viewModel: ReferralViewModel) {
    suspend fun load() {
        val referral = viewModel.referralLinkUseCase.getReferralShareLink()
        if (referral == null) {
            viewModel.sendEvent(ReferralAction.ShowError)
            viewModel.sendEvent(ReferralAction.Completed)
        } else {
            viewModel.state.updateStateWith {
                copy(referralLink = referral.link, referralCode = referral.code)
            }
        }
    }
}
