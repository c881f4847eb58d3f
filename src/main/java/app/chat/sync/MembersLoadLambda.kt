/*
 * Loads members from the GamificationRepository, extracts the list from the response, and emits it
 * to the collector.
 */
package app.chat.sync

import dependencies.ChannelDependencies
import gamification.GamificationRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.analytics4.ResponseMapper

internal class MembersLoadLambda(
    private val owner: ChannelDependencies,
) {

    suspend fun invoke(collector: FlowCollector<Any?>) {
        val repository = owner.secondaryDependency as GamificationRepository
        // withContext runs the fetch on the repository's own dispatcher and returns its result to
        // the caller's context.
        val members = repository.dispatcher.let { dispatcher ->
            withContext(dispatcher) { fetchMembers(repository) }
        }
        // A null extraction is emitted as an empty list, so the collector always receives a list.
        val list = ResponseMapper.extract(members) as List<*>?
        collector.emit(list ?: emptyList<Any?>())
    }
}
