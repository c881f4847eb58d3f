/*
 * Keeps in-memory sets of synced document ids. There is one store for ChatRepository and one for
 * MessageResender, each reached through an extension property.
 */
package app.chat2

import app.chat.adapter.MessageResender
import app.chat.messages.ChatRepository

/** The documents a store has synced, by id. */
class DocumentStore {
    val dao = DocumentDao()
}

class DocumentDao {
    val syncedIds = mutableSetOf<String>()

    fun syncDocument(documentId: String) {
        // Because the ids are kept in a set, syncing the same id twice keeps one entry.
        syncedIds += documentId
    }
}

/**
 * These are file-level singletons. Every ChatRepository shares one store, and the sets last only
 * as long as the process.
 */
private val chatDocuments = DocumentStore()
private val resenderDocuments = DocumentStore()

val ChatRepository.documentStore: DocumentStore get() = chatDocuments

val MessageResender.documentStore: DocumentStore get() = resenderDocuments
