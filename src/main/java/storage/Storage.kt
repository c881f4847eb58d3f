package storage

import kotlinx.coroutines.flow.Flow

/**
 * Where a [app.cache2.DataCache] keeps its value between fetches.
 */
interface Storage<T> {
    suspend fun save(value: T)

    fun read(): Flow<T>
}
