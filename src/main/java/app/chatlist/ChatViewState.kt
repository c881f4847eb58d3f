/*
 * Immutable chat list screen state, marked as a ScreenMarker; ChatEventHandler derives new states
 * from it with copy.
 */
package app.chatlist

import app.challenges.ScreenMarker
import app.errors.LannoTorModel
import app.message.ChatView
import app.personalities.PersonalitiesViewState
import app.ui.chat2.ModelParams

/**
 * Callers must pass only showBanner, personalitiesViewState and a nullable progressViewState; the
 * other fields have defaults.
 */
data class ChatViewState(
    val showBanner: Boolean,
    val personalitiesViewState: PersonalitiesViewState,
    val progressViewState: List<LannoTorModel>?,
    val rewards: ModelParams? = null,
    val lannoTorCreated: Boolean = false,
    val chats: List<ChatView> = emptyList(),
) : ScreenMarker
