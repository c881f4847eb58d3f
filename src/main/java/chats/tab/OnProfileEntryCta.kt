/*
 * Action that carries a friends tab status, which decides whether a new chat decision runs.
 */
package chats.tab

import app.chat.viewmodel.AvailabilityStatus

public data class OnProfileEntryCta(
    public val friendsTab: AvailabilityStatus
) : ChatsTabAction()
