/*
 * Copies the result value from a Success into one of five state types, chosen by kind, and returns
 * the new state.
 */
package app.profile.avatar

import android.net.Uri
import app.chat7.ChatListViewState
import app.navigation.NavigationState
import app.wizard2.ProfileIntentsViewState
import network.errors.Success
import onboarding.school.CollegeSchoolState
import onboarding.school.ProfileSchoolViewState

/** Applies the value held by [avatar] to the state selected by [kind]. */
class ResultMapper(
    private val avatar: Success,
    private val kind: Int,
) : (Any) -> Any {
    /**
     * Kinds 0 to 3 pick a type, and any other value, such as 7, falls to the chat audio branch.
     * The casts throw ClassCastException if p1 is not the expected type for that kind.
     */
    override fun invoke(p1: Any): Any = when (kind) {
        0 -> (p1 as UiState).copy(avatarUrl = avatar.value as String?)
        1 -> (p1 as ProfileIntentsViewState).copy(intents = avatar.value as List<String>?)
        2 -> (p1 as ProfileSchoolViewState).copy(schools = avatar.value as List<CollegeSchoolState>?)
        3 -> (p1 as NavigationState).copy(schools = avatar.value as List<CollegeSchoolState>?)
        else -> (p1 as ChatListViewState).let {
            it.copy(audioState = it.audioState.copy(uri = avatar.value as Uri?))
        }
    }
}
