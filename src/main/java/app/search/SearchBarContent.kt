/*
 * Lays out a search text field and a cancel button in one constraint layout. The caller-owned
 * queryState is the field's only source of text. Each edit is written into it before onQueryChange
 * runs, and submitting calls onSearch only when that state is not blank. The cancel button just
 * calls onClear.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.analytics4.KClassUtils
import app.ui.buttons.ActionButton
import ui.compose.PollBrush
import app.ui.compose.TextColors
import ui.constraints.ConstraintLayout
import ui.focus.FocusRequestAction

@Composable
private fun SearchBarContent(
    modifier: Modifier,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onClear: () -> Unit,
    textStyle: PollBrush,
    colors: TextColors,
    focusManager: FocusRequestAction,
    queryState: MutableState<String>
) {
    ConstraintLayout(modifier) {
        // The refs link to each other, the field's end to the button's start and back, so the two
        // sit side by side.
        val (buttonSearchRef, buttonCancelRef) = createRefs()

        ActionButton.TextInput(
            queryState.value,
            { query ->
                queryState.value = query
                // queryState is set first, so the field shows the new text whatever the callback
                // does.
                onQueryChange(query)
            },
            androidx.compose.ui.focus.a_2.a(
                Modifier.constrainAs(buttonSearchRef) { end.linkTo(buttonCancelRef.start) },
                focusManager
            ),
            placeholder = KClassUtils.stringResource(app.carplay.R.string.search_hint_text),
            onSearch = { if (queryState.value.isNotBlank()) onSearch() },
            textStyle = textStyle,
            colors = colors
        )
        // The test tag buttonCancel lets UI tests find this button.
        KClassUtils.TextButton(
            onClear,
            androidx.compose.foundation.layout.e_2.s(
                Modifier.constrainAs(buttonCancelRef) { start.linkTo(buttonSearchRef.end) },
                null,
                3
            ).testTag("buttonCancel"),
            content = ClearButtonContent
        )
    }
}
