/*
 * Immutable school mates screen state, replaced by copy through the view model's viewStateStore.
 */
package pagerender

import app.challenges.ScreenMarker
import user.profile.SchoolMate

internal data class SchoolMatesViewState(
    val referralEnabled: Boolean,

    val isLoading: Boolean,

    val schoolItems: List<SchoolMate>
) :
    ScreenMarker
