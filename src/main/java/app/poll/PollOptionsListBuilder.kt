/*
 * Fills a lazy list with one PollOptionsRowContent entry per option held in optionsState, keyed by
 * option id.
 */
package app.poll

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

class PollOptionsListBuilder(
    private val optionsState: MutableState<List<ReactionItem>>,
    private val spacing: Float,
    private val padding: PaddingValues,
    private val onChanged: (List<ReactionItem>) -> Unit,
) : Function1<LazyListScope, Unit> {
    override fun invoke(LazyColumn: LazyListScope) {
        // The list is read once per invoke, so the count, the keys and the row content all come
        // from the same snapshot.
        val options = optionsState.value

        // Compose requires lazy-list keys to be unique, so two options sharing an id would fail
        // here.
        LazyColumn.items(
            count = options.size,
            key = { index -> options[index].id },
            contentType = { null },
            itemContent = composableLambdaInstance(
                -1091073711,
                true,
                PollOptionsRowContent(options, spacing, padding, optionsState, onChanged),
            ),
        )
    }
}
