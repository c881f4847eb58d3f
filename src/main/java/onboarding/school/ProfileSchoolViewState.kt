/*
 * An immutable snapshot of the school screen: the typed query, the chosen id, the loading flag,
 * the search results and the submit button.
 */
package onboarding.school

import user.profile.School
import app.challenges.ScreenMarker
import app.onboarding3.SubmitButtonState

data class ProfileSchoolViewState(
    val query: String,
    val selectedSchoolId: String?,
    val isLoading: Boolean,
    val schools: List<School>,
    val buttonState: SubmitButtonState
) : ScreenMarker
