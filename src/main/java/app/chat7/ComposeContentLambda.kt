/*
 * Renders one of ten Compose bodies from a single class. The integer kind picks a branch in
 * invoke, and each branch casts the untyped extra and callback fields, and sometimes the p1
 * argument, to the types it expects. If a field holds the wrong type, the cast throws
 * ClassCastException during composition. Lambdas are wrapped in small callback objects inside
 * remember, keyed on the captured values. The same wrapper is then reused across recompositions
 * until one of those values changes. Only kinds 3, 6 and 7 read p1; the other branches ignore it.
 */
package app.chat7

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import backs.BackCallback
import buttons.PrimaryButton
import cards.CardItem
import cards.CardModel
import chips.ChipRow
import clicks.debouncedClickable
import home.HomeUiState
import home.HomeViewModel
import homeui.HomeContent
import homeui.HomeError
import io.getstream.chat.android.models.Answer
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.User
import loading.LoadingIndicator
import messages.MessageActionButton
import messages.ReplyPreview
import palette.LocalAppColors
import pollactions.PollActionCallback
import pollresults.PollResultsCallback
import pollsheet.PollSheetState
import pollview.PollResults
import selection.SelectionCallback
import session.SessionUiState
import session.SessionViewModel
import sessionui.SessionContent
import sheets.SheetButtonCallback
import texts.AppText
import theme.AppTheme
import toggles.ToggleCallback

// Content slot whose rendering is chosen by kind; extra and callback carry the captured values.
class ComposeContentLambda(
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
    @JvmField val callback: Any?,
) {

    /**
     * Fixes kind to 2, so extra must be the Poll and callback the action lambda, which is exactly
     * what branch 2 casts them to.
     */
    constructor(callback: (Any?) -> Unit, extra: Poll) :
        this(2, extra, callback)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p1: Any?) {
        // Kinds 0 to 8 have their own branch; any other value, including negatives, falls to the
        // poll-results sheet in else.
        when (kind) {
            0 -> {
                val state = extra as ChipsState
                val onSelect = callback as (Any?) -> Unit
                val items = state.items
                // Keyed on onSelect, so a new SelectionCallback is built only when the lambda
                // instance changes, not on every recomposition.
                ChipRow(items, state.selected, remember(onSelect) { SelectionCallback(2, onSelect) })
            }

            1 -> {
                // Kind 1 expects extra to be a no-argument lambda and callback a one-argument
                // lambda; both end up inside the button's click handler.
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                    AppText(
                        text = stringResource(2132017205),
                        style = AppTheme.typography.heading.large,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = AppTheme.colors.text.primary,
                    )
                    Spacer(Modifier.height(24.dp))
                    AppText(
                        text = stringResource(2132017204),
                        style = AppTheme.typography.body.regular,
                        color = AppTheme.colors.text.primary,
                    )
                    Spacer(Modifier.height(40.dp))
                    val buttonModifier = Modifier.fillMaxWidth()
                    val buttonText = stringResource(2132017203)
                    val onDismiss = extra as () -> Unit
                    val onConfirm = callback as (Any?) -> Unit
                    // Keyed on both lambdas, so replacing either one rebuilds the click handler,
                    // while unchanged lambdas keep the same instance.
                    val onClick = remember(onDismiss, onConfirm) { SheetButtonCallback(onDismiss, onConfirm, 4) }
                    PrimaryButton(onClick, buttonText, buttonModifier)
                    Spacer(Modifier.height(24.dp))
                }
            }

            2 -> {
                val text = stringResource(2132018382)
                val onAction = callback as (Any?) -> Unit
                val poll = extra as Poll
                MessageActionButton(text, remember(onAction, poll) { PollActionCallback(2, onAction, poll) })
            }

            // Here callback holds a Message rather than a function, and p1 must also be a Message;
            // passing anything else fails the cast.
            3 -> ReplyPreview(
                p1 as Message,
                extra as User,
                callback as Message,
            )

            4 -> CardItem(
                extra as CardModel,
                callback as (Any?) -> Unit,
            )

            // The resource string serves as the format pattern, and extra and callback fill it in
            // that order; both must be Strings.
            5 -> {
                AppText(
                    text = String.format(stringResource(2132018153), extra as String, callback as String),
                    style = AppTheme.typography.body.regular,
                    color = AppTheme.colors.text.primary,
                )
            }

            6 -> {
                val innerPadding = p1 as PaddingValues
                val state = callback as State<HomeUiState>
                val viewModel = extra as HomeViewModel
                // Checks run in order, so an error wins over loading, and loading wins over
                // content. For example, hasError false, isLoading false and an empty items list
                // renders nothing at all.
                if (state.value.hasError) {
                    HomeError(
                        Modifier.padding(innerPadding),
                        state.value.errorMessage,
                        remember(viewModel) { viewModel::onErrorAction },
                    )
                } else if (state.value.isLoading) {
                    LoadingIndicator(Modifier.padding(innerPadding))
                } else if (state.value.items.isNotEmpty()) {
                    // The padding from p1 is applied to each of the three outcomes, so all of them
                    // sit inside the scaffold's insets.
                    HomeContent(Modifier.padding(innerPadding), state.value, viewModel.contentActions)
                }
            }

            7 -> {
                val innerPadding = p1 as PaddingValues
                val modifier = Modifier.fillMaxSize().padding(innerPadding)
                // Reading value during composition subscribes this branch to the State, so it
                // recomposes whenever the session UI state changes.
                val uiState = (callback as State<SessionUiState>).value
                val viewModel = extra as SessionViewModel
                SessionContent(
                    modifier,
                    uiState,
                    remember(viewModel) { viewModel::onEvent },
                )
            }

            8 -> {
                val expanded = extra as MutableState<*>
                val answer = callback as Answer?
                val shape = ButtonDefaults.shape
                // Remembered with no keys, so the ToggleCallback keeps the first MutableState it
                // was given, even if extra later points to a different one.
                val onClick = remember { ToggleCallback(expanded, 0) }
                Box(
                    modifier = debouncedClickable(
                        3,
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(shape),
                        onClick,
                        false,
                    ).background(LocalAppColors.current.surfaceVariant),
                    contentAlignment = Alignment.Center,
                ) {
                    // The label depends only on whether an answer exists: a null answer picks one
                    // string resource, and any non-null answer picks the other.
                    Text(
                        text = stringResource(if (answer == null) 2132018283 else 2132018311),
                        modifier = Modifier.fillMaxWidth().padding(vertical = 11.dp),
                        color = LocalAppColors.current.onSurfaceVariant,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            else -> {
                val sheetState = extra as PollSheetState?
                val onClose = callback as () -> Unit
                // A null sheet state renders nothing and registers no back handler, so the back
                // press goes to whatever other handler is active.
                if (sheetState != null) {
                    // While this branch is composed, the system back press is intercepted and
                    // routed to onClose through the BackCallback wrapper.
                    BackHandler(onBack = remember(onClose) { BackCallback(25, onClose) })
                    val poll = sheetState.poll
                    PollResults(
                        modifier = Modifier.fillMaxSize().background(LocalAppColors.current.background),
                        onOptionClick = remember(onClose, poll) { PollResultsCallback(4, poll, onClose) },
                    )
                }
            }
        }
    }
}
