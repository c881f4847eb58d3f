/*
 * Wraps one stored single-argument callback as a two-argument function and chooses what to do with
 * it from callbackKind, which is fixed at construction. Most kinds read the first argument as a
 * Composer and pass the callback to one composable-style function along with a changed-flags
 * value. Kind 6 reads the first argument as a DragState instead. Every kind not listed in the when
 * falls to the last branch, which builds an OnChannelLoaded. Every branch returns Unit.
 */
package app.chat.ui3

import app.chat.ui.AllChatsList
import app.chat.ui.AvatarAction
import app.chat.ui.ChatNavigator
import app.chat.ui.ChatSectionHost
import app.chat.ui7.ChatUiKt
import app.ui.compose4.ComposeHelpers
import app.chat.ui.DragEvent
import app.chat.ui.DragState
import app.ui6.NewChatScreenKt
import app.chat.detail.OnChannelLoaded
import app.analytics4.ProfileSheets
import app.chat.ui.ScreenContent
import app.chat.ui.StepFormatter
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User
import kotlin.jvm.functions.Function2

class CallbackAdapter(val callbackKind: Int, val callback: Function1<*, *>) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded; only the kind and the callback are kept.
     */
    constructor(ignored: Int, callbackKind: Int, callback: Function1<*, *>) : this(callbackKind, callback)

    /**
     * p2 is read only in the fallback branch, as a nullable User, so the other kinds ignore it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val r = p1
        when (callbackKind) {
            // A mismatched kind fails here with a ClassCastException when p1 is not a Composer.
            0 -> { ChatNavigator.Content(callback, r as Composer, ComposerUtils.updateChangedFlags(1)); return kotlin.Unit }
            1 -> { ChatNavigator.Header(callback, r as Composer, ComposerUtils.updateChangedFlags(1)); return kotlin.Unit }
            2 -> { ChatNavigator.Footer(callback, r as Composer, ComposerUtils.updateChangedFlags(1)); return kotlin.Unit }
            3 -> { ComposeHelpers.Content(callback, r as Composer, ComposerUtils.updateChangedFlags(1)); return kotlin.Unit }
            4 -> { android.support.v4.media.session.b_2.k(callback, r as Composer, ComposerUtils.updateChangedFlags(1)); return kotlin.Unit }
            5 -> { ProfileSheets.ProfileSheet(callback, r as Composer, ComposerUtils.updateChangedFlags(1)); return kotlin.Unit }
            // The drag is consumed before the callback runs, so the callback receives a DragEvent
            // built from the position of a drag that is already consumed.
            6 -> { (r as DragState).consume(); (callback as Function1<DragEvent, kotlin.Unit>).invoke(DragEvent(r.position)); return kotlin.Unit }
            7 -> { ChatSectionHost.Content(callback, r as Composer, ComposerUtils.updateChangedFlags(1)); return kotlin.Unit }
            8 -> { StepFormatter.StepContent(callback, r as Composer, ComposerUtils.updateChangedFlags(1)); return kotlin.Unit }
            // This is the only branch that passes 7 rather than 1 to updateChangedFlags.
            9 -> { AvatarAction.AvatarActionButton(callback, r as Composer, ComposerUtils.updateChangedFlags(7)); return kotlin.Unit }
            10 -> { ChatUiKt.ChatContent(callback, r as Composer, ComposerUtils.updateChangedFlags(1)); return kotlin.Unit }
            11 -> { AllChatsList.AllChats(callback, r as Composer, ComposerUtils.updateChangedFlags(1)); return kotlin.Unit }
            12 -> { ScreenContent.Content(callback, r as Composer, ComposerUtils.updateChangedFlags(1)); return kotlin.Unit }
            13 -> { NewChatScreenKt.NewChatScreen(callback, r as Composer, ComposerUtils.updateChangedFlags(1)); return kotlin.Unit }
            else -> { (callback as Function1<OnChannelLoaded, kotlin.Unit>).invoke(OnChannelLoaded(r as Channel, p2 as User?)); return kotlin.Unit }
        }
    }
}
