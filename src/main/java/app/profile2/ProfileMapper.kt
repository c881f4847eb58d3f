package app.profile2

import app.session.ui.SortingComparator
import avatar.ChatTitle
import avatar.Initials
import co.landero.luzia.core.profile.data.api.model.SchoolsMatesResponseDto
import co.landero.luzia.core.profile.data.api.model.UserProfileDto
import user.profile.ProfileVisibility
import user.profile.SchoolMate
import user.profile.SchoolMates

class ProfileMapper(
    private val profileRepository: ProfileRepository,
) {
    operator fun invoke(dto: UserProfileDto) =
        with(profileRepository) {
            mapper.toUserProfile(dto)
        }

    /**
     * Mates with a null or empty avatar URL get initials from the first character of their user
     * id; a missing id yields empty initials.
     */
    operator fun invoke(dto: SchoolsMatesResponseDto): SchoolMates =
        SchoolMates(
            mates = dto.mates.map { mateDto ->
                SchoolMate(
                    userId = mateDto.userId.orEmpty(),
                    profileImage = with(profileRepository) {
                        when (val url = mateDto.avatarUrl) {
                            null, "" -> Initials(
                                mateDto.userId.orEmpty().take(1),
                            )

                            else -> ChatTitle(avatarUrl = url)
                        }
                    },
                    name = mateDto.name,
                    school = mateDto.school.orEmpty(),
                    level = mateDto.level.orEmpty(),
                    privacy = mateDto.privacy ?: ProfileVisibility.PUBLIC,
                )
            }.sortedWith(SortingComparator(21)),
        )
}
