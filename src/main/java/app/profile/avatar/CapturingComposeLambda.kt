/*
 * Puts eight composable bodies behind one four-argument function and picks the body by the kind
 * fixed at construction. Each body casts the captured value and its arguments to the types it
 * needs. p3 is always the Composer. Most kinds fold their own change checks into the p4 flags and
 * skip to the group end when nothing changed and the composer allows skipping. The bodies draw
 * avatar transitions, the recording panel, chat message and list rows, action details, profile
 * wizard steps, avatar images or the current pager screen.
 */
package app.profile.avatar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.actions.RecordingActions
import app.audio.RecordingState
import app.avatarimage.AvatarImageViews
import app.birthday.ChatViewModel
import app.buttons.ActionButtonModel
import app.chatactions.ChatListActions
import app.chatitems.ChatListItems
import app.chatlist.ChatListMessageItem
import app.details.AvatarDetails
import app.images.AvatarImageState
import app.images.ChannelConfig
import app.imagestate.ImageState
import app.lists.ActionState
import app.locals.ChatCompositionLocals
import app.locals.RecordingRenderer
import chat.MessageRenderModel
import app.navigation.ChatNavigationIcons
import app.pager.PagerScreen
import app.painters.ImagePainters
import app.compose.screens.ProfileFillViewState
import app.results.ImageSuccess
import app.routes.ProfileIntentsRoute
import app.transitions.AvatarTransitionDefaults
import app.userdescription.selfDescriptionStep
import app.wizard.ActionButton
import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2

@OptIn(ExperimentalSharedTransitionApi::class)
class CapturingComposeLambda(private val captured: Any?, private val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    constructor(state: ActionState) : this(state, 2) {
        // Loads the shared message item content
        ChatNavigationIcons.messageItem
    }

    /**
     * p4, where it is read, is the change-flag int. p1 and p2 carry per-call values whose meaning
     * depends on kind, while captured holds the value bound at construction.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (kind) {
        0 -> {
            val targetState = p2 as Boolean
            val composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            if (!targetState) {
                AvatarTransitionDefaults.hiddenState
            }
            // p1's flags sit in changed bits 0xe. Shifting them by 9 moves them to 0x1c00, the
            // slot of the fourth argument, which is p1. Example: changed 4 gives 2048.
            AttachmentMediaUtils.avatarContent(
                null,
                UiState(),
                captured as SharedTransitionScope,
                p1 as AnimatedContentScope,
                composer,
                changed shl 9 and 0x1c00
            )
            Unit
        }

        1 -> {
            val state = p2 as RecordingState
            val composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            var dirty = changed
            // When the caller left p1's slot unset, 4 marks p1 changed and 2 marks it unchanged.
            // The state's slot uses 32 and 16 the same way.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(p1)) 4 else 2) or changed
            }
            if ((changed and 0x30) == 0) {
                // With bit 0x40 set, the state is compared by instance instead of by equality.
                val stateChanged =
                    if ((changed and 0x40) == 0) composer.changed(state) else composer.changedInstance(state)
                dirty = dirty or (if (stateChanged) 32 else 16)
            }
            // Example: changed 128 with p1 and state both unchanged gives dirty 146, which
            // matches, so the body is skipped if the composer is skipping. Any changed argument,
            // or a set low bit, breaks the match.
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.consume(ChatCompositionLocals.recordingRenderer) as RecordingRenderer
                composer.startReplaceGroup(-1379891065)
                // Moves the state flags into the first parameter slot of the panel
                val shifted = ((dirty and 0x70) or ((dirty and 0xe) or 0x40)) shr 3
                // Example: dirty 36 (p1 changed 4, state changed 32) gives shifted 12 and passes
                // 12. The state's 32 becomes 4, 0x40 becomes 8, and p1's 4 shifts out.
                ProfileIntentsRoute.recordingPanel(
                    state,
                    captured as RecordingActions,
                    composer,
                    (shifted and 0x70) or ((shifted and 0xe) or 8)
                )
                composer.endReplaceGroup()
            }
            Unit
        }

        2 -> {
            val index = (p2 as Number).toInt()
            val composer: Composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            val dirty = if ((changed and 0x30) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
            // Example: changed 0 with a new index gives dirty 32, which fails the 0x91 test, so
            // the row is drawn. Changed 128 with an unchanged index gives 144 and may skip. A null
            // item draws nothing.
            if ((dirty and 0x91) == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (captured as ActionState)
                    .getItem(index)
                    ?.let { it as MessageRenderModel }
                    ?.let { ChatNavigationIcons.messageItem.invoke(it, composer, 0) }
            }
            Unit
        }

        3 -> {
            val composer: Composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            // Only p4 is checked here: the body may skip when bit 128 is set and the low bit is
            // clear.
            if ((changed and 0x81) == 128 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val model = captured as ActionButtonModel
                AvatarDetails.render(model.name, model.infoColor, composer, 3456)
            }
            Unit
        }

        4 -> {
            val composer: Composer = p3 as Composer
            val index = (p2 as Number).toInt()

            // p4 is not read. Each wizard step runs inside its own replace group with a distinct
            // key.
            when ((captured as ProfileFillViewState).screens[index]) {
                WizardScreenV2.NAME -> {
                    composer.startReplaceGroup(-2037224801)
                    ActionButton.nameStep(composer, 0)
                    composer.endReplaceGroup()
                }
                WizardScreenV2.BIRTHDAY -> {
                    composer.startReplaceGroup(-2037222845)
                    ChatViewModel.birthdayStep(composer, 0)
                    composer.endReplaceGroup()
                }
                WizardScreenV2.INTENTS -> {
                    composer.startReplaceGroup(-2037220800)
                    ProfileIntentsRoute.intentsStep(composer, 0)
                    composer.endReplaceGroup()
                }
                WizardScreenV2.PERMISSIONS -> {
                    composer.startReplaceGroup(-2037218712)
                    ProfileIntentsRoute.permissionsStep(composer, 0)
                    composer.endReplaceGroup()
                }
                WizardScreenV2.SELF_DESCRIPTION -> {
                    composer.startReplaceGroup(-2037216216)
                    selfDescriptionStep(composer, 0)
                    composer.endReplaceGroup()
                }
                else -> {
                    // The group is opened and closed before the throw so that starts and ends stay
                    // paired.
                    composer.startReplaceGroup(-2037226095)
                    composer.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
            }
            Unit
        }

        5 -> {
            val imageState = p2 as AvatarImageState
            val composer: Composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            val dirty =
                if ((changed and 0x30) == 0) changed or (if (composer.changed(imageState)) 32 else 16) else changed
            if ((dirty and 0x91) == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (ImageState.resolve(imageState) as? ImageSuccess)
                    ?.image
                    ?.also { image ->
                        val painter = ImagePainters.asPainter(image, kotlin.collections.N_2.a, composer)
                        AvatarImageViews.avatarImage(captured as ChannelConfig, Modifier, painter, composer, 48)
                    }
            }
            Unit
        }

        6 -> {
            val item = p2 as ChatListMessageItem
            val composer: Composer = p3 as Composer
            var changed = (p4 as Number).toInt()
            if ((changed and 0x30) == 0) {
                val itemChanged =
                    if ((changed and 0x40) == 0) composer.changed(item) else composer.changedInstance(item)
                changed = changed or (if (itemChanged) 32 else 16)
            }
            if ((changed and 0x91) == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Example: changed 32 gives (32 shr 3) and 0xe = 4, then or 8 = 12, which moves
                // the item's flags into messageRow's first slot.
                ChatListItems.messageRow(item, captured as ChatListActions, composer, changed shr 3 and 0xe or 8)
            }
            Unit
        }

        else -> {
            val composer: Composer = p3 as Composer
            ((captured as MutableState<*>).value as PagerScreen?)?.content(composer)
            Unit
        }
    }
}
