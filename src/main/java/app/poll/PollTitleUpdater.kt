/*
 * Applies a new title to one option, marking it with a duplicate-title error when that title
 * already appears in the list.
 */
package app.poll

import android.content.Context
import androidx.compose.runtime.MutableState

class PollTitleUpdater(
    private val optionsState: MutableState<List<ReactionItem>>,
    private val index: Int,
    private val pollOption: ReactionItem,
    private val context: Context,
    private val onChanged: (List<ReactionItem>) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(newTitle: String) {
        // Works on a copy, so the state receives a new list instance.
        val newList = optionsState.value.toMutableList()

        // check for duplicate title
        val dup = newList.any { it.title == newTitle }
        if (dup) {
            val err = context.getString(2132018389)
            // Fields other than the title and the error come from the captured pollOption, not
            // from the current list entry.
            newList[index] = pollOption.copy(title = newTitle, error = PollOptionDuplicateTitle(err))
        } else {
            newList[index] = pollOption.copy(title = newTitle, error = null)
        }
        // The state is updated before onChanged runs, so the callback sees the same list the UI
        // will show.
        optionsState.value = newList
        onChanged(newList)
    }
}
