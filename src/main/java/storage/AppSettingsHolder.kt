/*
 * Broadcasts changed chat ids through a shared flow and holds two lateinit references that must be
 * assigned before they are first read.
 */
package storage

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * What the chat repositories tell about a chat's stored messages: [notify] reports that the messages
 * of a chat changed (its failed messages were removed), [changedChats] gives those chats to whoever
 * keeps derived data (proactive messages) up to date.
 */
class AppSettingsHolder {
    /**
     * The messaging server's service and the session, set by the application graph
     * (AppComponent.createApiRepository).
     */
    lateinit var apiDataSource: apidata.ApiDataSource
    lateinit var userSessionManager: app.auth.session.SessionRepository

    /**
     * There is no replay, so ids emitted while nobody collects are lost. With a slow collector,
     * tryEmit fails once 16 ids are buffered, and that id is dropped.
     */
    private val changes = MutableSharedFlow<String>(extraBufferCapacity = 16)

    val changedChats: SharedFlow<String> = changes

    fun notify(personalityId: String) {
        changes.tryEmit(personalityId)
    }
}
