/*
 * Stores a new list of reaction items in shared Compose state and refreshes the error flag. Kind 0
 * also caps the maxVotesAllowed option at the number of non-blank items.
 */
package app.attachment.picker

import androidx.compose.runtime.MutableState

import app.poll.ReactionItem
import app.poll.PollSwitchItem
import app.util2.AppUtils

class VoteOptionsUpdater(
    val kind: Int,
    val validationStateFlow: MutableState<List<ReactionItem>>,
    val pollOptionsList: MutableState<List<PollSwitchItem>>,
    val showErrorState: MutableState<Boolean?>,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(validationItems: Any?) {
        // Other kinds only store the items and recompute the error flag, leaving the poll options
        // untouched.
        if (kind != 0) {
            validationStateFlow.value = validationItems as List<ReactionItem>
            val anyPendingIssues = AppUtils.hasPendingIssues(
                pollOptionsList.value,
                validationStateFlow.value
            )
            showErrorState.value = anyPendingIssues
            return
        }

        validationStateFlow.value = validationItems as List<ReactionItem>

        val validateOptions = validationStateFlow.value
        val updatedList = pollOptionsList.value.map { item ->
            if (item.key == "maxVotesAllowed") {
                val pollSwitchInput = item.input
                // Example: texts "A", " ", "B" give maxValue 2; a null input stays null.
                val modifiedPollSwitchInput = pollSwitchInput?.copy(
                    maxValue = validateOptions.count { !it.text.isBlank() },
                )
                item.copy(
                    input = modifiedPollSwitchInput
                )
            } else item
        }

        // Options are written before the check, so hasPendingIssues sees the new cap.
        pollOptionsList.value = updatedList
        val anyPendingIssues = AppUtils.hasPendingIssues(
            validationStateFlow.value,
            pollOptionsList.value
        )
        showErrorState.value = anyPendingIssues
    }
}
