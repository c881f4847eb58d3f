package storage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A [Storage] that keeps the last saved value in memory for the life of the process; it reads
 * null until the first save.
 */
class MemoryStorage<T> : Storage<T?> {
    private val state = MutableStateFlow<T?>(null)

    override suspend fun save(value: T?) {
        state.value = value
    }

    override fun read(): Flow<T?> = state
}
