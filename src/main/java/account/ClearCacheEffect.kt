/*
 * Suspending block that deletes all chat messages through the view model's chatDao.
 */
package account

import kotlinx.coroutines.CoroutineScope
class ClearCacheEffect(private val viewModel: AccountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.viewModel.chatDao.deleteAllMessages()
    }
}
