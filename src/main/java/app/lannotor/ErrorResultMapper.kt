/*
 * Adapters tied to the repository. One is a collector that converts each stored entity to a model
 * with the repository's Moshi and passes it on. The other is a function that turns an HTTP error
 * into a failure result through the repository's shared error mapping.
 */
package app.lannotor

import app.database4.LannoTorEntity
import app.errors.LannoTorModel
import app.converters.toModel
import kotlinx.coroutines.flow.FlowCollector
import network.errors.AvatarResult
import network.http.HttpError
import network.results.toFailureResult

internal class FlowModelMapper(
    private val delegate: FlowCollector<LannoTorModel?>,
    private val repository: LannoTorRepositoryImpl
) : FlowCollector<LannoTorEntity?> {
    override suspend fun emit(value: LannoTorEntity?) {
        // A null entity is forwarded as null, so downstream sees the record as absent rather than
        // receiving nothing.
        delegate.emit(value?.toModel(repository.moshi))
    }
}

internal class ErrorResultMapper<E : Any, T : Any>(
    private val repository: LannoTorRepositoryImpl,
) : (HttpError<E>) -> AvatarResult<T> {
    override fun invoke(error: HttpError<E>): AvatarResult<T> {
        val failure = LannoTorRepositoryImpl.mapError(error)
        val result: AvatarResult<T> = failure.toFailureResult()
        return result
    }
}
