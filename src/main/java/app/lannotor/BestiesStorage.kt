/*
 * Implements Storage for a nullable list of LannoTorEntity by handing both directions to
 * LannoTorDao, so a generic cache can write and watch the besties through one interface.
 */
package app.lannotor

import app.database4.LannoTorDao
import app.database4.LannoTorEntity
import kotlinx.coroutines.flow.Flow
import storage.Storage

/**
 * Where the besties cache of [LannoTorRepositoryImpl] keeps its list: the custombesties table.
 * Saved rows replace the stored ones with the same id; reading follows the shown besties in
 * their order.
 */
internal class BestiesStorage(private val dao: LannoTorDao) : Storage<List<LannoTorEntity>?> {
    override suspend fun save(value: List<LannoTorEntity>?) {
        // A null or empty list returns before any DAO call, so saving nothing leaves the table as
        // it was.
        if (value.isNullOrEmpty()) return
        dao.insertAll(value)
    }

    override fun read(): Flow<List<LannoTorEntity>?> = dao.observeShownBesties()
}
