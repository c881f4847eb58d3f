package app.personality

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.database.query.DaoCallable
import app.database.query.SqlStatements
import kotlinx.coroutines.flow.Flow

class ToolDao(val database: RoomDatabase) {
    val toolsQueries = ToolsQueries(database)
    val statements = SqlStatements(database, 1)
    fun getTools(): Flow<List<ToolEntity>> {
        // Rows come back sorted by the order column, which is backtick-quoted because ORDER is an
        // SQL keyword.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM tools order by `order`", 0)
        // The flow re-emits whenever the tools table changes, and the query runs outside a
        // transaction.
        return CoroutinesRoom.createFlow(database, false, arrayOf("tools"), DaoCallable(2, this, statement)) as Flow<List<ToolEntity>>
    }

    /** The tools sync: [tools] replace the stored list (DELETE FROM tools, then the insert of DaoCallable kind 3) in one transaction, on the database's transaction executor. */
    suspend fun replaceTools(tools: List<ToolEntity>) = CoroutinesRoom.execute(database, true, java.util.concurrent.Callable { database.runInTransaction(Runnable {
        statements.acquire().let { try { it.executeUpdateDelete() } finally { statements.release(it) } }
        DaoCallable(3, this, tools).call()
    }) })


}
