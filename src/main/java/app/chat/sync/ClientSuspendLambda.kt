/*
 * Reads the profile response from the primary dependency and extracts it as ProfileData. It emits
 * the profile only when it is non-null, so a missing profile emits nothing.
 */
package app.chat.sync

import dependencies.ChannelDependencies
import kotlinx.coroutines.flow.FlowCollector
import app.analytics4.ResponseMapper
import app.profile2.ProfileRepository
import profilemodel.ProfileData

internal class ClientSuspendLambda(
    private val owner: ChannelDependencies,
) {

    suspend fun invoke(collector: FlowCollector<Any?>) {
        val response = (owner.primaryDependency as ProfileRepository).getProfileFlow()
        val profile = ResponseMapper.extract(response) as ProfileData?
        if (profile != null) collector.emit(profile)
    }
}
