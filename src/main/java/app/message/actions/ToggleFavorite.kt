/*
 * Action asking FavoriteViewModel to flip the favorite state of one chat message.
 */
package app.message.actions

import chat.message.ChatModel

data class ToggleFavorite(val message: ChatModel) : FavoriteAction()
