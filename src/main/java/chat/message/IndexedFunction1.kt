/*
 * Bundles many unrelated single-argument callbacks into one callable class, with the constructor's
 * kind choosing which branch invoke runs. Each branch first casts the input to the type it
 * expects, so passing the wrong type throws ClassCastException. Some branches only check the type
 * and return Unit, while others compute a value: halving an Int, formatting a pair, building a
 * fresh or copied state, or turning a map entry into a KeyValue. Any kind outside 0 to 28,
 * including a negative one, falls to the last branch.
 */
package chat.message

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.chat.actions.ChatState
import app.compose3.ComposeItem
import app.home2.HomeViewState
import app.image.ErrorMessages
import app.message.actions.FavoriteInChatViewState
import app.result.ApiResponse
import co.landero.luzia.foundation.networking.model.EmptyResponse
import dispatch.Completer
import dispatch.MainDispatcher
import events.Event
import io.getstream.chat.android.models.Message
import keys.Key
import keys.KeyValue
import matching.MatchResult2
import results.ActivityResult
import semantics.SemanticsUtils
import text.TextValue
import util.RewardDaoFactory

// Small callbacks sharing one class; [kind] selects which one runs.
internal class IndexedFunction1(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Kinds 0 to 3 accept a ChatModel, do nothing with it and return Unit.
            0 -> {
                input as ChatModel
                Unit
            }

            1 -> {
                input as ChatModel
                Unit
            }

            2 -> {
                input as ChatModel
                Unit
            }

            3 -> {
                input as ChatModel
                Unit
            }

            4 -> {
                // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3; kind 5
                // behaves the same way.
                val currentRole = input as Int
                currentRole / 2
            }

            5 -> {
                val context =
                    input as Int
                context / 2
            }

            6 -> {
                // A new MainDispatcher is built around the completer on every call.
                val completer = input as Completer
                MainDispatcher(completer)
            }

            7 -> {
                // Returns true only while count is below 3, so a count of 2 gives true and 3 gives
                // false.
                val match = input as MatchResult2
                match.count < 3
            }

            8 -> {
                val context =
                    input as MatchResult2
                context.value
            }

            9 -> {
                input as ActivityResult
                Unit
            }

            10 -> {
                // Returns false for every event.
                input as Event
                false
            }

            11 -> {
                // Returns the input unchanged once it is known to be a String.
                input as String
                input
            }

            12 -> {
                val stateVariant =
                    input as Pair<*, *>
                // ("a", 1) becomes "a=1" and ("a", null) becomes "a". A null key with value 5
                // gives "null=5" through the template, and a null key with a null value returns
                // null.
                val (key, value) = stateVariant
                val text =
                    key as String?
                if (value != null) "$text=$value" else text
            }

            13 -> {
                input as Message
                Unit
            }

            14 -> {
                // Kinds 14 and 15 ignore the incoming state and return a new ChatState(null).
                input as ChatState
                ChatState(null)
            }

            15 -> {
                input as ChatState
                ChatState(null)
            }

            16 -> {
                // Kinds 16 and 17 set showRewardDismissPopup to true and false through copy,
                // keeping every other field.
                val emptyResponse =
                    input as HomeViewState
                emptyResponse.copy(showRewardDismissPopup = true)
            }

            17 -> {
                input as HomeViewState
                input.copy(showRewardDismissPopup = false)
            }

            18 -> {
                input as EmptyResponse
                ErrorMessages.defaultCode
                Unit
            }

            19 -> {
                input as ComposeItem
                Unit
            }

            20 -> {
                input as ApiResponse
                Unit
            }

            21 -> {
                input as ApiResponse
                Unit
            }

            22 -> {
                // Kind 22 counts the characters of any CharSequence, and kind 23 counts those of
                // the TextValue's text.
                input as CharSequence
                input.length
            }

            23 -> {
                input as TextValue
                input.text.length
            }

            24 -> {
                // Kinds 24 and 25 ignore the incoming state and return a new one with
                // isInFavorites false and true.
                input as FavoriteInChatViewState
                FavoriteInChatViewState(isInFavorites = false)

            }

            25 -> {
                input as FavoriteInChatViewState
                FavoriteInChatViewState(isInFavorites = true)
            }

            26 -> {
                val sharedPreferences =
                    input as SemanticsPropertyReceiver
                // Changes the semantics receiver it is given and returns Unit.
                SemanticsUtils.applyFlag(sharedPreferences, true)
                Unit
            }

            27 -> {
                input as Intent
                Unit
            }

            28 -> {
                val entry =
                    input as Map.Entry<*, *>
                // The key must be a Key, and only its name is kept. The value is passed through as
                // is, including null.
                KeyValue((entry.key as Key).name, entry.value)
            }

            else -> {
                val mutableEntry =
                    input as Map.Entry<*, *>
                // The key must be a String, which RewardDaoFactory.fromKey converts. A key of any
                // other type throws here.
                KeyValue(RewardDaoFactory.fromKey(mutableEntry.key as String), mutableEntry.value)
            }
        }
    }
}
