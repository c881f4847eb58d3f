/*
 * Callable wrappers let the DAO run its fixed update and delete statements as units of work. Every
 * class except MessageIdCallable goes through runStatement, so they share its order of binding,
 * then the transaction, then releasing the statement to its pool. Each class only picks an adapter
 * and binds values, and in MessageDaoCallable the kind field selects which statement runs.
 */
package app.message

import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

/**
 * Runs one pooled statement of [dao] in a transaction: [bind] fills the parameters, the statement
 * goes back to its pool in every case and a failed update rolls back.
 */
private fun runStatement(dao: MessageDao, pool: SharedSQLiteStatement, bind: (SupportSQLiteStatement) -> Unit) {
    val statement = pool.acquire()
    try {
        // Binding comes before beginTransaction, so a failed bind leaves no transaction open,
        // while the finally still returns the statement.
        bind(statement)
        dao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    } finally {
        pool.release(statement)
    }
}

/**
 * Whole-table cleanups: kind 0 clears the history of the default personality "Aster", any other kind deletes every
 * message.
 */
class MessageDaoCallable(val dao: MessageDao, val kind: Int) : Callable<Unit> {
    override fun call() = when (kind) {
        // Kind 0 binds the fixed name to clearAdapter, the same adapter PersonalityCallable uses
        // with any id; every other kind runs messageUpsertAdapter with no bound values.
        0 -> runStatement(dao, dao.clearAdapter) { it.bindString(1, "Aster") }
        else -> runStatement(dao, dao.messageUpsertAdapter) {}
    }
}

/** Deletes all messages of one personality ([kind] 0, the one use the DAO makes of it). */
class PersonalityCallable(val dao: MessageDao, val personalityId: String, val kind: Int) : Callable<Unit> {
    override fun call() = runStatement(dao, dao.clearAdapter) { it.bindString(1, personalityId) }
}

/** Deletes one message by id ([kind] 1, the one use the DAO makes of it). */
class MessageIdCallable(val dao: MessageDao, val messageId: Long, val kind: Int) : Callable<Unit> {
    override fun call() {
        // Unlike the other classes, this one compiles its own SQL instead of borrowing a pooled
        // adapter.
        val statement = dao.database.compileStatement("DELETE FROM messages where messageId=?")
        statement.bindLong(1, messageId)
        dao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}

/** Clears the feedback id of every message older than [timestamp]. */
class TimestampCallable(val dao: MessageDao, val timestamp: Long) : Callable<Unit> {
    /**
     * Slot 1 takes the cut-off timestamp.
     */
    override fun call() = runStatement(dao, dao.personalityAdapter) { it.bindLong(1, timestamp) }
}

/** Sets or clears the deleted flag on all messages of one personality (stored as 1 or 0). */
class PersonalityFlagCallable(val dao: MessageDao, val deleted: Boolean, val personalityId: String?) : Callable<Unit> {
    override fun call() = runStatement(dao, dao.messageAdapter) {
        // The flag is stored as an integer: true binds 1 and false binds 0.
        it.bindLong(1, if (deleted) 1L else 0L)
        // A null id is bound as SQL NULL rather than as a string.
        if (personalityId == null) it.bindNull(2) else it.bindString(2, personalityId)
    }
}
