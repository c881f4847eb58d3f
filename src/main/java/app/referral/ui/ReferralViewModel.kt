/*
 * Drives the referral screen. Load starts the link fetch and tracks a screen view. Copy and share
 * clicks track an action and emit an effect built from the current state. Close and Back emit
 * Completed. Screen data lives in state, while one-off ReferralAction effects pass through store,
 * which backs handleEvent and observeState.
 */
package app.referral.ui

import analytics.AnalyticsRouter
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.profile2.ProfileSyncTask
import app.profile.wizard.CopyReferralCode
import app.profile.wizard.ReferralCodeScreen
import app.profile.wizard.ShareReferralCode
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ReferralViewModel(
    private val analytics: AnalyticsRouter,
    val referralLinkUseCase: ProfileSyncTask
) : ViewModel(), ScreenStateHost<ReferralAction> {
    internal val store = DataStoreStateHolder<ReferralAction>()

    /**
     * Starts with empty strings, so copy or share before loading finishes sends an empty code and
     * link.
     */
    internal val state = DataStoreStateHolder(
        ReferralViewState(
            referralLink = "",
            referralCode = "",
        )
    )

    override suspend fun handleEvent(event: ReferralAction, action: suspend (ReferralAction) -> Unit) {
        store.handleEvent(event as ReferralAction, action)
    }

    override fun observeState() = store.observeState()

    fun onAction(action: ReferralUiAction) {
        when (action) {
            is ReferralUiAction.Load -> {
                viewModelScope.launch {
                    ReferralLinkLoader(this@ReferralViewModel).load()
                }
                // Tracked right away, without waiting for the fetch launched above to finish.
                analytics.trackScreen(
                    ReferralCodeScreen.INSTANCE, emptyMap()
                )
            }

            ReferralUiAction.CopyClicked -> {
                analytics.trackAction(CopyReferralCode.INSTANCE, emptyMap())
                // Reads the state at click time, so the values may still be the empty defaults.
                sendEvent(
                    CopyShareText(
                        code =state.stateFlow.value.referralCode,
                        link = state.stateFlow.value.referralLink,
                    )
                )
            }

            ReferralUiAction.ShareClicked -> {
                analytics.trackAction(ShareReferralCode.INSTANCE, emptyMap())
                sendEvent(
                    OpenNativeShare(
                        code =state.stateFlow.value.referralCode,
                        link = state.stateFlow.value.referralLink,
                    )
                )
            }
            // Both end the flow through Completed, which ReferralEffectHandler turns into
            // onCompleted.
            ReferralUiAction.Close,
            ReferralUiAction.Back -> sendEvent(ReferralAction.Completed)
        }
    }

    /**
     * Also called by ReferralLinkLoader to report a failed fetch.
     */
    fun sendEvent(event: ReferralAction) {
        store.sendEvent(event)
    }
}
