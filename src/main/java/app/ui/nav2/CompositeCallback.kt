/*
 * Packs two unrelated callbacks into one Function1, chosen by kind. The three Any fields change
 * meaning per branch and are cast on each call, so arguments of the wrong type fail with
 * ClassCastException only when invoke runs.
 */
package app.ui.nav2

import compose.ChatViewModel3
import compose.DisposableScope
import compose.MutableState
import input.ComposerState
import kotlin.Unit
import kotlin.jvm.functions.Function1
import navhost.DialogEntryDisposer
import navhost.DialogNavigator
import navigation.BackStackEntry
import snapshots.StateList

// Kind 0 accepts text input of at most 500 characters and updates the remaining count;
// any other kind registers a back stack entry and returns the object that disposes it.
class CompositeCallback(
    private val onChange: Any,
    private val state: Any,
    private val counter: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val composerState = value as ComposerState
                // Input over 500 characters is dropped whole: onChange is not called and the state
                // keeps its previous value.
                if (composerState.annotatedText.text.length <= 500) {
                    val annotatedText = composerState.annotatedText
                    (onChange as Function1<Any?, Any?>).invoke(annotatedText.text)
                    (state as MutableState<ComposerState>).setValue(composerState)
                    (counter as ChatViewModel3).setIntValue(500 - annotatedText.text.length)
                }
                return Unit
            }

            else -> {
                val flowState = value as DisposableScope
                val entry = state as BackStackEntry
                val entries = onChange as StateList<BackStackEntry>
                // The entry joins the list before the disposer is built, and the disposer receives
                // the navigator, that entry and the same list.
                entries.add(entry)
                return DialogEntryDisposer(counter as DialogNavigator, entry, entries)
            }
        }
    }
}
