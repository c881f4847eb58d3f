/*
 * Packs several Compose screen bodies into one class. The primary constructor stores three untyped
 * values and an integer kind, and content casts those values according to kind before calling the
 * matching composable. Kind 0 draws one page of a three-stage flow, kind 1 a prompt shown while a
 * flag is true, kind 2 a routing screen, kind 3 a reactions row, and any other kind an async
 * image. The casts are unchecked, so a mismatch between kind and the stored values only fails when
 * content runs.
 */
package app.chat.ui2

import actions.DismissAction
import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.navigation.NavController
import chattheme.LocalComponentFactory
import dimensions.pxToDp
import form.FormPage
import imagecontent.AsyncImageContent
import images.AsyncImageState
import intro.IntroPage
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.ReactionSortingByFirstReactionAt
import messages.MessageItem
import prompts.PromptShown
import prompts.PromptState
import promptui.PromptContent
import reactions.MessageReactionsRow
import result.ResultPage
import routescreen.RouteScreen
import routing.RouteEventHandler

/**
 * What state, callback and extra hold depends entirely on kind. The secondary constructors fix
 * that mapping for kinds 1 and 3; every other kind must be built through this constructor.
 */
class ChatComposeFunction(
    private val state: Any?,
    private val callback: Any?,
    private val extra: Any?,
    private val kind: Int,
) {

    constructor(
        callback: (Any?) -> Unit,
        promptState: PromptState,
        visibleState: MutableState<*>,
    ) : this(promptState, callback, visibleState, 1)

    /**
     * The click handler goes into callback and the sorting into extra, which is the order the kind
     * 3 branch casts them back.
     */
    constructor(
        messageItem: MessageItem,
        reactionSorting: ReactionSortingByFirstReactionAt,
        onReactionsClick: (Any?) -> Unit,
    ) : this(messageItem, onReactionsClick, reactionSorting, 3)

    /**
     * The first argument is ignored. Depending on kind, value is a page index, a visibility flag
     * or an image state.
     */
    val content: @Composable (Any?, Any?) -> Unit = { _, value ->
        when (kind) {
            0 -> {
                val page = value as Int
                val onAction = callback as (Any?) -> Unit
                val pageState = state as DelayedState
                val contentHeight = extra as MutableIntState
                // Stage.entries[page] throws for an index outside the enum. Otherwise its ordinal
                // equals page, so page 1 picks the form branch.
                when (Stage.entries[page].ordinal) {
                    0 -> IntroPage(
                        Modifier.fillMaxSize().onSizeChanged(remember { PageHeightTracker(contentHeight, 0) }),
                        pageState,
                        onAction,
                    )
                    1 -> {
                        val onMeasured = remember { PageHeightTracker(contentHeight, 1) }
                        val modifier = Modifier.onSizeChanged(onMeasured)
                        // Once contentHeight holds a non-zero pixel value, the form is pinned to
                        // that height converted to dp. While it is zero, the form keeps its
                        // natural size; the intro page is never pinned.
                        FormPage(
                            modifier.then(
                                if (contentHeight.intValue != 0) Modifier.height(pxToDp(contentHeight.intValue))
                                else Modifier
                            ),
                            pageState,
                            onAction,
                        )
                    }
                    2 -> {
                        val onMeasured = remember { PageHeightTracker(contentHeight, 2) }
                        val modifier = Modifier.onSizeChanged(onMeasured)
                        ResultPage(
                            modifier.then(
                                if (contentHeight.intValue != 0) Modifier.height(pxToDp(contentHeight.intValue))
                                else Modifier
                            ),
                            pageState,
                            onAction,
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                val visible = value as Boolean
                // While visible is true, PromptShown is sent through callback on every composition
                // of this branch, before the prompt is drawn. Nothing is sent while it is false.
                if (visible) {
                    (callback as (Any?) -> Unit).invoke(PromptShown)
                    val onDismiss = remember { DismissAction(extra as MutableState<*>, 18) }
                    PromptContent(state as PromptState, onDismiss)
                }
            }
            2 -> {
                val navController = state as NavController
                val activity = callback as Activity
                val onFinish = extra as () -> Unit
                // The handler is keyed on all three inputs, so a new navController, activity or
                // finish callback builds a fresh handler.
                val onEvent = remember(navController, activity, onFinish) {
                    RouteEventHandler(navController, activity, onFinish, 3)
                }
                RouteScreen(onEvent)
            }
            3 -> {
                LocalComponentFactory.current
                MessageReactionsRow(
                    state as MessageItem,
                    extra as ReactionSortingByFirstReactionAt,
                    callback as (Any?) -> Unit,
                )
            }
            else -> {
                val imageState = value as AsyncImageState
                (state as MutableState<AsyncImageState>).value = imageState
                val attachmentContent = callback as @Composable (Attachment) -> Unit
                val attachment = extra as Attachment
                AsyncImageContent(imageState, content = { attachmentContent(attachment) })
            }
        }
    }
}
