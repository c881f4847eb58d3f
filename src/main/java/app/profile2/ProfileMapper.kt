/*
 * Maps API profile data to domain models. A single profile is mapped through the repository's
 * mapper. A school-mates response becomes SchoolMates sorted by dorreRel, highest first. A missing
 * nickname, username or master user id becomes an empty string, and a missing privacy defaults to
 * public.
 */
package app.profile2

import app.avatar3.ProfileImage as ChatTitle
import app.avatar3.Initials
import co.landero.luzia.core.profile.data.api.model.SchoolsMatesResponseDto
import co.landero.luzia.core.profile.data.api.model.UserProfileDto
import user.profile.ProfileVisibility
import user.profile.SchoolMate
import user.profile.SchoolMates

class ProfileMapper(
    private val profileRepository: ProfileRepository,
) {
    fun toProfile(dto: UserProfileDto) =
        with(profileRepository) {
            mapper.toUserProfile(dto)
        }

    /**
     * Mates with a null or empty avatar URL get initials from the first character of their master user
     * id; a missing id yields empty initials.
     */
    fun toSchoolMates(dto: SchoolsMatesResponseDto): SchoolMates =
        SchoolMates(
            school = dto.school.map { mateDto ->
                SchoolMate(
                    nickname = mateDto.nickname.orEmpty(),
                    avatarState = with(profileRepository) {
                        // For example, a mate with masterUserId "abc" and an empty avatarURL gets
                        // Initials("a"); any non-empty URL, even blank spaces, is shown as an
                        // image.
                        when (val url = mateDto.avatarURL) {
                            null, "" -> Initials(
                                mateDto.masterUserId.orEmpty().take(1),
                            )

                            else -> ChatTitle(url = url)
                        }
                    },
                    dorreRel = mateDto.dorreRel,
                    alias = mateDto.username.orEmpty(),
                    masterUserId = mateDto.masterUserId.orEmpty(),
                    privacy = mateDto.privacy ?: ProfileVisibility.PUBLIC,
                )
            }.sortedByDescending { it.dorreRel },
        )
}
