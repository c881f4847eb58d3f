package app.database4

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface LannoTorDao {

    /**
     * lannoTorId is the primary key, so at most one row matches and the ORDER BY has no
     * effect; emits null when no row exists.
     */
    @Query("SELECT * FROM custombesties where lannoTorId=:id order by `order`")
    fun observeBestieById(id: String): Flow<LannoTorEntity?>

    /** The besties to show, in their stored order. */
    @Query("SELECT * FROM custombesties WHERE show = 1 ORDER BY `order`")
    fun observeShownBesties(): Flow<List<LannoTorEntity>>

    /**
     * Upsert replaces any existing row with the same lannoTorId instead of failing on the
     * duplicate key.
     */
    @Upsert
    suspend fun insertAll(bestie: List<LannoTorEntity>)

    @Query("DELETE FROM custombesties")
    suspend fun deleteAll()

}
