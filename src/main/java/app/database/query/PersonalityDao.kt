package app.database.query

import M4.E_2
import M4.y_2
import app.analytics4.Converters
import g5.r_2

class PersonalityDao(
    val database: y_2,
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
    fun observeShownPersonalities(): Hs.l {
        val _sql: String = "SELECT * FROM personalities where show=1 order by `order`"
        // The argument to O is the number of bind parameters, 0 here and 1 below for the id.
        val _statement: E_2 = r_2.O(0, _sql)
        return Hs.l(M4.e_2(false, database, arrayOf("personalities"),
            PersonalityLoader(this, _statement, 0), null))
    }

    /**
     * Observes the personality with the given id; the result is empty when no row matches.
     */
    fun observePersonality(id: String): Hs.l {
        val _sql: String = "SELECT * FROM personalities where personalityId=? order by `order`"
        val _statement: E_2 = r_2.O(1, _sql)
        var _argIndex: Int = 1
        _statement.n(_argIndex, id)
        return Hs.l(M4.e_2(false, database, arrayOf("personalities"),
            PersonalityLoader(this, _statement, 1), null))
    }
}
