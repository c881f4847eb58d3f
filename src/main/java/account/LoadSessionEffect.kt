/*
 * Deletes the user's account. It raises loading, tracks the delete action, reads the master user
 * id from the first session value, then calls the delete use case. On failure it sends
 * ShowToastEvent. On success it sends ProceedEvent, resets the analytics profile, launches
 * LoadImageFilesEffect in viewModelScope, and removes profile data for a non-empty user id.
 * Loading is cleared afterwards on both paths, but not if a call throws.
 */
package account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import co.landero.luzia.foundation.networking.session.UserSession
import rb.DeleteAccountAction

class LoadSessionEffect(private val viewModel: AccountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.viewModel.postStateUpdate { it.copy(loading = true) }
        this.viewModel.analytics.trackAction(DeleteAccountAction.DELETE_ACCOUNT, emptyMap())
        val deleteAccountUseCase = this.viewModel.deleteAccountUseCase
        val userId = (viewModel.userSessionManager.sessionFlow.first() as UserSession?)?.masterUserId
        val success = deleteAccountUseCase.deleteAccount()
        if (!success) {
            this.viewModel.sendEvent(ShowToastEvent)
        } else {
            if (!success) {
                throw NoWhenBranchMatchedException()
            }
            this.viewModel.sendEvent(ProceedEvent)
            this.viewModel.resetAnalyticsProfile()
            this.viewModel.viewModelScope.launch(block = LoadImageFilesEffect(this.viewModel))
            if (!userId.isNullOrEmpty()) {
                this.viewModel.profileRepository.profileDao.deleteUserData(userId)
            }
        }
        this.viewModel.postStateUpdate { it.copy(loading = false) }
    }
}
