package usecase

import clients.GetConnectedClientUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The change-group-image use case: app.chat.sync.ChannelImageUpdateAction waits on [clientUseCase]
 * for the connected chat client and GroupImageViewModel runs it on [dispatcher].
 */
class ConfigProvider(
    val clientUseCase: GetConnectedClientUseCase,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
)
