package account

import Es.BuildersKt
import kotlinx.coroutines.CoroutineScope
import Hs.FlowKt
import androidx.lifecycle.viewModelScope
import co.landero.luzia.foundation.networking.session.UserSession
import rb.DeleteAccountAction

class LoadSessionEffect(private val viewModel: AccountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.viewModel.postStateUpdate(ActionLambda(3))
        this.viewModel.analytics.trackAction(DeleteAccountAction.DELETE_ACCOUNT)
        val deleteAccountUseCase = this.viewModel.deleteAccountUseCase
        // The user id is read before deletion, because the session may be gone afterwards.
        val userId = (FlowKt.u(viewModel.userSessionManager.sessionFlow) as UserSession?)?.masterUserId
        // On failure only the toast is sent; local data is kept.
        val success = deleteAccountUseCase.deleteAccount()
        if (!success) {
            this.viewModel.sendEvent(ShowToastEvent)
        } else {
            if (!success) {
                throw NoWhenBranchMatchedException()
            }
            this.viewModel.sendEvent(ProceedEvent)
            this.viewModel.resetAnalyticsProfile()
            BuildersKt.x(this.viewModel.viewModelScope, null, null, LoadImageFilesEffect(this.viewModel), 3)
            // Local profile rows are removed only when a non-empty id was known.
            if (!userId.isNullOrEmpty()) {
                this.viewModel.profileRepository.profileDao.deleteUserData(userId)
            }
        }
        // Loading is cleared on both success and failure.
        this.viewModel.postStateUpdate(ActionLambda(4))
    }
}
