package app.message.actions

import app.chat.messages.ChatRepository

/**
 * Marks a chat message as favorite or not; FavoriteViewModel writes the flag through the
 * repository's message store.
 */
class ToggleFavoriteUseCase(val chatRepository: ChatRepository)
