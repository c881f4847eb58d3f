/*
 * Holds the immutable state of a profile screen and marks it as a ScreenMarker. Every field has a
 * default, so ProfileScreenViewState() is a valid starting state and changes are made through
 * copy.
 */
package app.language

import app.challenges.ScreenMarker
import app.work.model.ItemAction
import app.prompt.CtaPrompt

data class ProfileScreenViewState(
    val displayName: String = "",
    val avatarState: ItemAction? = null,
    val bannerImageUrl: String = "",
    val basicInfo: BasicInformation? = null,
    val school: SchoolInformation? = null,
    val socialMetrics: SocialMetricsInformation? = null,
    val ctaButton: MessageMode? = null,
    val prompt: CtaPrompt? = null,
    val showPrompt: Boolean = false,
    val isExternalUser: Boolean = false,
    val ctaLoading: Boolean = false,
    val countryName: String? = null,
    val hideProfileReason: ProfileAccess? = null
) : ScreenMarker
