package usecase

import app.profile2.ProfileRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import user.profile.ProfilePictureSource

/**
 * The pictures the user can choose as profile picture: the account photo kept at sign-in and the
 * generated avatar, both as stored on the device.
 */
class GetUserPictureTypesUseCase(private val avatarRepository: ProfileRepositoryImpl) {
    operator fun invoke(): Flow<ProfilePictureSource?> =
        combine(avatarRepository.profileImageUrlFlow, avatarRepository.avatarUrlFlow) { photo, avatar ->
            ProfilePictureSource(photoUrl = photo as String?, avatarUrl = avatar as String?)
        }
}
