/*
 * CallbackSwitch is one function object whose id selects one of several small bodies. Some bodies
 * return a copy of a view state with one flag changed, many only cast the argument and return
 * Unit, and a few compute a value. Callers cast an instance to a receiver-lambda type, as
 * ProfileSyncJob does with id 0. The cast inside the chosen branch must therefore match the type
 * at the call site, or invoke throws a ClassCastException.
 */
package app.profile3

import android.webkit.WebView
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.chat.init.ChatScreenState
import chats.tab.StreamChatsInTabViewState
import entries.Entry
import app.changegroupname.ChangeGroupNameViewState
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.User
import items.ParcelableItemEntry
import layout.LayoutResult
import app.ui6.NewChatViewState
import progress.ProgressSnapshot
import shapes.ClipShape

// Shared single-argument callback; [id] selects which body runs.
class CallbackSwitch(val id: Int) : (Any?) -> Any? {
    /**
     * Each branch casts the argument before doing anything else, so a wrong type throws. A null
     * argument also throws, except in branches 12 and 20, which cast to a nullable type.
     */
    override fun invoke(value: Any?): Any? {
        return when (id) {
            // ProfileSyncJob uses id 0 for registered users whose profile still needs filling.
            0 -> (value as CompletionRequestData).copy(viewMode = ProfileViewMode.PROFILE_FILL)
            1 -> (value as ChangeGroupNameViewState).copy(error = null)
            2 -> {
                value as WebView
                Unit
            }
            3 -> {
                value as String
                ""
            }
            4 -> {
                value as Message
                Unit
            }
            // Ids 5 and 6 form a pair that shows and hides the options on a chat screen state.
            5 -> (value as ChatScreenState).copy(showOptions = true)
            6 -> (value as ChatScreenState).copy(showOptions = false)
            7 -> {
                val entry = value as Entry
                // Id 7 returns a shape built from the entry's key, not a state copy.
                ClipShape.of(entry.key)
            }
            8 -> {
                value as Entry
                // Id 8 returns true for every Entry.
                true
            }
            // Ids 9 and 10 set and clear the refreshing flag.
            9 -> (value as StreamChatsInTabViewState).copy(isRefreshing = true)
            10 -> (value as StreamChatsInTabViewState).copy(isRefreshing = false)
            11 -> {
                value as Message
                Unit
            }
            12 -> {
                value as ParcelableItemEntry?
                Unit
            }
            13 -> {
                value as User
                Unit
            }
            14 -> {
                value as LayoutResult
                Unit
            }
            15 -> {
                value as Message
                Unit
            }
            // Id 16 returns the option's id in place of the option itself.
            16 -> (value as Option).id
            17 -> {
                value as DrawScope
                Unit
            }
            18 -> {
                value as ProgressSnapshot
                Unit
            }
            19 -> {
                value as Message
                Unit
            }
            20 -> {
                value as ParcelableItemEntry?
                Unit
            }
            21 -> {
                value as Message
                Unit
            }
            22 -> {
                M1.v_2.g(value as SemanticsPropertyReceiver, 0)
                Unit
            }
            23 -> {
                (value as GraphicsLayerScope).h(180.0f)
                Unit
            }
            // Ids 24 to 27 toggle the search and loading flags on NewChatViewState.
            24 -> (value as NewChatViewState).copy(isSearchActive = true)
            25 -> (value as NewChatViewState).copy(isSearchActive = false)
            26 -> (value as NewChatViewState).copy(isLoading = true)
            27 -> (value as NewChatViewState).copy(isLoading = false)
            // Any id outside 0 to 28 treats the argument as an Int and divides it by 8, truncating
            // toward zero: 20 gives 2 and -20 gives -2.
            28 -> {
                value as User
                Unit
            }
            else -> (value as Int) / 8
        }
    }
}
