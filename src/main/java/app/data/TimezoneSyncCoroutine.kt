/*
 * Sends the device's current UTC offset, in whole hours, to the profile backend when it differs
 * from the profile's stored offset. It then syncs the avatar and the analytics identity, using the
 * repositories and analytics from the ProgressSession receiver. A null profile returns at once
 * with no calls.
 */
package app.data

import analytics.UserIdentification
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import java.time.ZonedDateTime
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import mapping.toUserProperties
import player.progress.ProgressSession
import user.profile.UserProfile

class TimezoneSyncCoroutine(private val session: ProgressSession) {

    @OptIn(ExperimentalTime::class)
    suspend fun sync(profile: UserProfile?) {
        val currentProfile = profile ?: return
        with(session) {
            val offset = run {
                val offsetSeconds = ZonedDateTime
                    .now()
                    .offset
                    .totalSeconds
                    .seconds

                // The fractional hour is dropped, so +5:30 (19800 s) gives 5. A half-hour zone is
                // therefore compared in whole hours.
                offsetSeconds.toInt(DurationUnit.HOURS)
            }
            val offsetFromApi = currentProfile.utcOffset
            // A profile with no stored offset is always updated.
            if (offsetFromApi == null || offset != offsetFromApi) {
                profileRepository.updateProfile(
                    UserProfileUpdateRequest(
                        displayName = currentProfile.displayName.orEmpty(),
                        preferredLanguage = gamificationRepository.currentLanguage(),
                        utcOffset = offset
                    )
                )
            }
            // The avatar and analytics steps run whether or not an update was sent.
            syncAvatar(currentProfile.avatarUrl)
            analytics.setUserProperties(currentProfile.toUserProperties())
            analytics.identify(UserIdentification(email = currentProfile.email))
        }
    }
}
