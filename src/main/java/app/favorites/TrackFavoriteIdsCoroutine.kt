package app.favorites

import analytics.AnalyticsParam
import app.chat.events.FavoriteEditConfirmation
import app.message.setFavorite

class TrackFavoriteIdsCoroutine(
    private val viewModel: FavoritesViewModel,
    private val messageIds: List<FavoriteUiModel>,
) {
    suspend fun run() {
        val parameters = buildMap {
            put(AnalyticsParam.Personality, viewModel.personalityId)
            // Ids are sent as the list's toString form, for example "[3, 7]".
            put(AnalyticsParam.MessageIds, messageIds.map { it.messageId }.toString())
        }
        viewModel.analytics.trackAction(
            FavoriteEditConfirmation,
            parameters
        )
        // The listed messages are unfavorited (they stay in the chat); the view state is then
        // reset to defaults, turning editing off.
        messageIds.forEach { viewModel.chatRepository.messageDao.setFavorite(it.messageId, false) }
        viewModel.viewStateHolder.updateStateWith { FavoritesViewState() }
    }
}
