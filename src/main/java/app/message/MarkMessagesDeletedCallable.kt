/*
 * Sets or clears the deleted flag on a chosen set of one personality's messages with a single
 * UPDATE. The UPDATE has one placeholder per id and is bound, then run inside a database
 * transaction. MessageDao.markMessagesDeleted runs it through withTypeContext.
 */
package app.message

import androidx.room.util.appendPlaceholders
import java.util.concurrent.Callable

class MarkMessagesDeletedCallable(
    val messageIds: ArrayList<Long>,
    val dao: MessageDao,
    val deleted: Boolean,
    val personalityId: String
) : Callable<Unit> {

    override fun call() {
        val _stmtBuilder = StringBuilder().apply {
            append("UPDATE ")
            append("messages")
            append(" set deleted=? where personalityId=? and messageId in (")
            val _inputSize: Int = messageIds.size
            appendPlaceholders(this, _inputSize)
            append(")")
        }
        val _sql: String = _stmtBuilder.toString()
        val _stmt = dao.database.compileStatement(_sql)
        // Binding follows the SQL: 1 is deleted (as 1 or 0), 2 is personalityId, then ids from 3
        // on; for example, two ids go to 3 and 4.
        var _argIndex: Int = 1
        val _tmp: Int = if (deleted) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindString(_argIndex, personalityId)
        _argIndex = 3
        for (_item: Long in messageIds) {
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val database = dao.database
        database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
