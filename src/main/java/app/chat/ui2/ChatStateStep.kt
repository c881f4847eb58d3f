/*
 * Works as a state transformer chosen by a step number. Applied to NewGroupViewState, it returns a
 * copy with the search, the section or the creating flag changed.
 */
package app.chat.ui2

import app.search.SearchViewState

/**
 * The new group state's step [step]: 18 and 22 show the people to pick, 19 opens the search and 20
 * closes it, 21 shows the group's name, 23 and 24 start and end the group's creation.
 */
class ChatStateStep(private val step: Int) : Function1<NewGroupViewState, NewGroupViewState> {
    /**
     * Any step not listed, 18 and 22 included, falls to the else branch and sets the section to
     * UserSelection.
     */
    override fun invoke(it: NewGroupViewState): NewGroupViewState =
        when (step) {
            19 -> it.copy(searchViewState = SearchViewState())
            20 -> it.copy(searchViewState = null)
            21 -> it.copy(section = LoadingState.GroupName)
            23 -> it.copy(isCreatingGroup = true)
            24 -> it.copy(isCreatingGroup = false)
            else -> it.copy(section = LoadingState.UserSelection)
        }
}
