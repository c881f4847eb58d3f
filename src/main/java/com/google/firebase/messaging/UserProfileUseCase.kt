/*
 * Exposes the current user's profile as a flow read from the stored profile. Each new collection
 * triggers a load when a session exists, which fills the store and so the flow.
 */
package com.google.firebase.messaging

import app.auth.session.SessionRepository
import app.profile2.ProfileRepository
import app.profile2.ProfileSyncTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import user.profile.UserProfile

/**
 * The signed-in user's profile as a flow over the stored profile row. When collection starts with a
 * session present, the profile is loaded through the repository (from its cache, else the API),
 * which stores it, so the flow emits it. Without a session the flow emits null.
 */
class UserProfileUseCase(
    private val sessionRepository: SessionRepository,
    private val profileRepository: ProfileRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    private val profileSource = ProfileSyncTask(profileRepository)

    /**
     * Each call builds a new cold flow, and onStart runs before the stored profile is collected,
     * so every collector starts its own session check and load.
     */
    fun h(): Flow<UserProfile?> =
        profileSource.profileFlow()
            .onStart {
                if (sessionRepository.sessionFlow.first() != null) {
                    profileRepository.getProfile(false)
                }
            }
            .distinctUntilChanged()
            .flowOn(dispatcher)

    fun observeProfile(): Flow<UserProfile?> = h()

    fun profileFlow(): Flow<UserProfile?> = h()

    operator fun invoke(): Flow<UserProfile?> = h()
}
