/*
 * A reducer that can be passed wherever a HomeViewState-to-HomeViewState function is expected.
 */
package app.functions

import app.home2.HomeViewState
import app.personalities.PersonalitiesViewState

/** Replaces the home state's personalities with [state]; every other field is kept. */
class PersonalitiesStateUpdate(private val state: PersonalitiesViewState) : (HomeViewState) -> HomeViewState {
    override fun invoke(current: HomeViewState): HomeViewState = current.copy(personalitiesViewState = state)
}
