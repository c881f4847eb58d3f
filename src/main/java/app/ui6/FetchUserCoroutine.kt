/*
 * Asks for a referral share link and sends a ShareReferralLink navigation event only when one
 * comes back non-null.
 */
package app.ui6

internal class FetchUserCoroutine(private val viewModel:NewChatViewModel) {
    suspend operator fun invoke() {
        val referralShareLink = viewModel.getReferralLinkUseCase.getReferralShareLink()
        referralShareLink?.let {
            viewModel.sendEvent(NewChatNavEvent.ShareReferralLink(referralShareLink))
        }
    }
}
