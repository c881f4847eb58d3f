package app.database.query

import androidx.room.RoomSQLiteQuery
import androidx.room.RoomDatabase
import app.analytics4.Converters
import androidx.room.CoroutinesRoom
import kotlinx.coroutines.flow.Flow

class PersonalityDao(
    @JvmField val database: RoomDatabase,
) {
    /**
     * One Converters instance is kept for the life of the DAO.
     */
    val converters: Converters = Converters()

    val insertAdapter: MultiEntityInsertAdapter = MultiEntityInsertAdapter(database, this)

    /**
     * Kind 0 selects the personality statements in SqlStatements.
     */
    val sqlStatements: SqlStatements = SqlStatements(database, 0)

    /**
     * Emits again whenever the personalities table changes; only rows with show=1, ordered by the
     * order column.
     */
    fun observeShownPersonalities(): Flow<List<PersonalityEntity>> {
        val _sql: String = "SELECT * FROM personalities where show=1 order by `order`"
        // The second argument of acquire is the number of bind parameters, 0 here and 1 below for the id.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("personalities"),
            PersonalityLoader(this, _statement, 0)) as Flow<List<PersonalityEntity>>
    }

    /** Inserts or replaces one personality row, in a transaction. */
    suspend fun addPersonality(personality: PersonalityEntity) {
        CoroutinesRoom.execute(database, true, DaoCallable(1, this, personality))
    }

    /** Inserts or replaces the personality rows, in one transaction. */
    suspend fun addPersonalities(personalities: List<PersonalityEntity>) {
        CoroutinesRoom.execute(database, true, DaoCallable(0, this, personalities))
    }

    /**
     * Observes the personality with the given id; the result is empty when no row matches.
     */
    fun observePersonality(id: String): Flow<PersonalityEntity?> {
        val _sql: String = "SELECT * FROM personalities where personalityId=? order by `order`"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, id)
        return CoroutinesRoom.createFlow(database, false, arrayOf("personalities"),
            PersonalityLoader(this, _statement, 1)) as Flow<PersonalityEntity?>
    }
}
