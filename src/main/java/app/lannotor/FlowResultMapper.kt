/*
 * Wraps a collector of model lists so it can be fed stored entity lists; each list is converted
 * entry by entry with the repository's Moshi before being passed on.
 */
package app.lannotor

import app.database4.LannoTorEntity
import app.errors.LannoTorModel
import app.converters.toModel
import kotlinx.coroutines.flow.FlowCollector

class FlowResultMapper(
    private val delegate: FlowCollector<List<LannoTorModel>>,
    private val repository: LannoTorRepositoryImpl
) : FlowCollector<List<LannoTorEntity>?> {
    override suspend fun emit(value: List<LannoTorEntity>?) {
        // A missing list is not forwarded
        val models = value?.map { it.toModel(repository.moshi) } ?: return
        delegate.emit(models)
    }
}
