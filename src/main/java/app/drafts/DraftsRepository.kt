/*
 * Reads and writes composer drafts through Room. observeDraft turns one drafts row into a flow,
 * and L writes that row with the DAO's insert adapter inside a transaction.
 */
package app.drafts

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The chats' composer drafts: one row of the drafts table per chat id (the personality's id).
 */
class DraftsRepository(
    private val dao: DraftQueries,
) {
    /** The chat's stored draft, null without one; emits again whenever the drafts table changes. */
    fun observeDraft(id: String): Flow<String?> {
        // The query has one bound argument, and the statement is built once and reused each time
        // the flow reruns.
        val statement = RoomSQLiteQuery.acquire("SELECT text FROM drafts WHERE id=?", 1)
        statement.bindString(1, id)
        // Room watches the drafts table for invalidation, and false runs the query outside a
        // transaction.
        return CoroutinesRoom.createFlow(dao.database, false, arrayOf("drafts"), Callable<String?> {
            // use closes the cursor. With no row, moveToFirst is false, so a chat without a draft
            // emits null.
            dao.database.query(statement, null).use { if (it.moveToFirst()) it.getString(0) else null }
        })
    }

    /** Stores [text] as the chat's draft, replacing the one it had ("" clears it). */
    suspend fun L(id: String, text: String) {
        // true makes Room run the insert inside a transaction.
        CoroutinesRoom.execute(dao.database, true, Callable { dao.insertAdapter.insert(DraftEntity(id, text)) })
    }
}
