package app.favorites

import analytics.AnalyticsParam
import app.chat.events.FavoriteEditConfirmation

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
        // The listed messages are deleted, which is a wider action than unfavoriting them; the
        // view state is then reset to defaults, turning editing off.
        viewModel.chatRepository.deleteMessages(
            ArrayList<Long>(messageIds.map { it.messageId })
        )
        viewModel.viewStateHolder.updateStateWith { FavoritesViewState() }
    }
}
