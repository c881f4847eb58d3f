package app.language

import app.onboarding.BackgroundImages
import kotlinx.coroutines.CoroutineScope
import profile.pronoun.model.HeHimPronoun
import profile.pronoun.model.OtherPronoun
import profile.pronoun.model.SheHerPronoun
import profile.pronoun.model.TheyThemPronoun
import user.profile.ProfileVisibility
import user.profile.Pronouns
import user.profile.UserProfile

/**
 * The profile screen's state for [user].
 * Messaging is offered only when [showSendMessage] is on, the profile is public, not blocked by
 * me, and a [scope] is given; [hideReason] says why the profile is hidden, if it is.
 */
fun ProfileScreenViewState.withProfile(
    user: UserProfile,
    scope: CoroutineScope?,
    hideReason: ProfileAccess?,
    showSendMessage: Boolean,
): ProfileScreenViewState {
    val canMessage = showSendMessage &&
        user.privacy == ProfileVisibility.PUBLIC &&
        !user.blockedByMe &&
        scope != null
    return copy(
        displayName = user.displayName.orEmpty(),
        avatarState = user.avatarState,
        bannerImageUrl = user.backgroundURL ?: BackgroundImages.backgroundUrls[0] as String,
        basicInfo = user.username?.let { BasicInformation(it, user.pronouns.toPronounModel()) },
        school = SchoolInformation(user.schoolName, true),
        socialMetrics = user.schoolMates?.let { SocialMetricsInformation(user.dorreRel ?: 0, it) },
        ctaButton = if (canMessage) MessageMode.MESSAGE else null,
        countryName = user.countryName,
        hideProfileReason = hideReason,
    )
}

internal fun Pronouns?.toPronounModel() = when (this) {
    Pronouns.HE_HIM -> HeHimPronoun
    Pronouns.SHE_HER -> SheHerPronoun
    Pronouns.THEY_THEM -> TheyThemPronoun
    Pronouns.OTHER -> OtherPronoun
    null -> null
}
