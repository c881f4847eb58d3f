/*
 * Derives one boolean from the shown-besties query, either as a single answer or as a stream.
 */
package app.chatlist

import app.database4.LannoTorDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** Whether the user has created a custom bestie (LannoTor): one is stored and shown. */
class IsLannoTorCreatedUseCase(
    private val lannoTorDao: LannoTorDao,
) {
    /**
     * first() suspends until the query emits, then stops collecting.
     */
    suspend operator fun invoke(): Boolean = lannoTorDao.observeShownBesties().first().isNotEmpty()

    fun observe(): Flow<Boolean> = lannoTorDao.observeShownBesties().map { it.isNotEmpty() }
}
