/*
 * Loads the profile anew for each collector and turns its schoolmates into add-friend rows, each a
 * Mate wrapping a Candidate.
 */
package usecase

import app.analytics4.ResponseMapper
import app.profile2.ProfileRepository
import app.solvilia.Mate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import school.Candidate
import user.profile.SchoolMates

/**
 * The rows the add friends screen offers: the user's friends (the profile API's schoolmates), each
 * as a [Mate]. A failed load is passed on as it is.
 */
class SyncStateDao(private val profileRepository: ProfileRepository) {

    /**
     * The flow body runs for every collection, calling getProfileFlow again and emitting exactly
     * one result.
     */
    val channelsFlow: Flow<network.errors.AvatarResult> = flow {
        emit(ResponseMapper.map(profileRepository.getProfileFlow()) { friends: SchoolMates ->
            friends.school.map { Mate(Candidate(it.masterUserId, it.nickname, it.alias, true)) }
        })
    }
}
