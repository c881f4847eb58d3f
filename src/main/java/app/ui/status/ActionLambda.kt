/*
 * Adapts many callbacks into one two-argument function. Each instance stores a target object and
 * an opCode, and invoke casts the target and both arguments to the types that opCode expects
 * before forwarding them to a single handler. Most opCodes render a piece of UI, using the first
 * argument as the composer and the target as the state. The others forward attachment progress,
 * navigate to tool routes, append request parameters, build a launch intent or start a
 * model-selection job. Each opCode must be paired with a target of the matching type, because no
 * cast is checked until invoke runs.
 */
package app.ui.status

import alerts.NoticeUiState
import android.content.Context
import androidx.lifecycle.viewModelScope
import attachments.AttachmentPlayer
import badges.BadgeComposables
import cards.CardUiState
import chat.message.ChatModel
import chat.ChatModelItem
import chatui.ChatModelComposables
import co.landero.luzia.core.navigation.usersession.DocumentToolRoute
import co.landero.luzia.core.navigation.usersession.DynamicToolRoute
import co.landero.luzia.core.navigation.usersession.GamificationEntityDao
import co.landero.luzia.core.navigation.usersession.ImagineTool
import co.landero.luzia.core.navigation.usersession.SessionDestination
import compose.ComposerUtils
import compose.UiComposer
import coroutines.JobLauncher
import dialogs.DialogState
import fields.FieldUiState
import forms.FormComposables
import http.ParamsBuilder
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Vote
import listitems.FooterItemState
import listitems.HeaderItemState
import lists.ListItemComposables
import messages.MessageComposables
import messaging.MessageUiState
import navigation.NavigationActions
import notices.NoticeComposables
import panels.PanelUiState
import polls.PollComposables
import requests.RequestBuilder
import rewards.BadgeUiState
import screens.CardComposables
import screens.DestinationComposables
import app.compose.screens.ScreenComposables
import sections.SectionUiState
import sheets.SheetState
import tiles.TileUiState
import tileui.TileComposables
import toolbar.ToolbarState
import app.viewfinder.ListComposables
import viewmodels.GamificationViewModel
import viewmodels.SelectModelJob

// Two-argument callback that dispatches on opCode to the function bound to target.
class ActionLambda(
    val target: Any?,
    val opCode: Int
) : Function2<Any?, Any?, Any?> {
    // The middle argument is ignored.
    constructor(target: Any?, ignored: Int, opCode: Int) : this(target, opCode)

    /**
     * Returns Unit for every opCode except 13, which returns an Intent. A target or argument of
     * the wrong type makes its cast throw. A null cast to a non-null type also throws, so callers
     * must match each branch's argument types.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (opCode) {
            // Rendering branches like this one read only arg1, as the composer, and ignore arg2.
            // Their flags come from a fixed constant, not from the caller.
            0 -> {
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                BannerComposables.BannerTypeIcon(target as ListComposables, composer, flags)
            }
            1 -> {
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                ChatModelComposables.ChatModelRow(target as ChatModelItem, composer, flags)
            }
            2 -> {
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                MessageComposables.MessageContent(target as MessageUiState, composer, flags)
            }
            3 -> {
                // Forwards playback progress for one attachment to the player held as target. arg2
                // must be a non-null Float.
                val attachment = arg1 as Attachment
                val progress = arg2 as Float
                (target as AttachmentPlayer).onProgress(attachment, progress)
            }
            4 -> {
                val toolId = arg1 as String
                val open = arg2 as Boolean
                val navigation = target as NavigationActions
                // When open is true, every toolId, known or not, goes to a DynamicToolRoute built
                // from that id and "chat". For example, ("math", true) reaches the dynamic route,
                // not the math destination.
                if (open) {
                    NavigationActions.navigate(navigation, DynamicToolRoute(toolId, "chat"), null, 6)
                } else {
                    // When open is false, only "math", "documents" and "image_creation" navigate.
                    // Any other id, such as "notes", falls through and nothing happens.
                    if (toolId == "math") {
                        NavigationActions.navigate(navigation, GamificationEntityDao, null, 6)
                    } else if (toolId == "documents") {
                        NavigationActions.navigate(navigation, DocumentToolRoute, null, 6)
                    } else if (toolId == "image_creation") {
                        NavigationActions.navigate(navigation, ImagineTool(null), null, 6)
                    }
                }
            }
            5 -> {
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                TileComposables.TileContent(target as TileUiState, composer, flags)
            }
            6 -> {
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                ScreenComposables.SectionContent(target as SectionUiState, composer, flags)
            }
            // Appends every value in the list under one key of the request's parameters. The
            // list's element type is not checked here.
            7 -> {
                val key = arg1 as String
                val values = arg2 as List<*>
                (target as RequestBuilder).parameters.appendValues(key, values)
            }
            8 -> {
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                ListItemComposables.HeaderItem(target as HeaderItemState, composer, flags)
            }
            9 -> {
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                ListItemComposables.FooterItem(target as FooterItemState, composer, flags)
            }
            10 -> {
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                BadgeComposables.BadgeContent(target as BadgeUiState, composer, flags)
            }
            11 -> {
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                NoticeComposables.NoticeContent(target as NoticeUiState, composer, flags)
            }
            12 -> {
                val composer = arg1 as UiComposer
                // This panel branch passes 7 to changedFlags, while the other rendering branches
                // pass 1.
                val flags = ComposerUtils.changedFlags(7)
                ScreenComposables.PanelContent(target as PanelUiState, composer, flags)
            }
            13 -> {
                // The message and channel are still cast, so their types are checked, but only the
                // context is used. The result is the launch intent of the app's own package.
                val message = arg1 as Message
                val channel = arg2 as Channel
                val context = target as Context
                val pm = context.packageManager
                // The non-null assertion throws if the package manager has no launch intent for
                // this package, instead of returning null to the caller.
                return pm.getLaunchIntentForPackage(context.packageName)!!
            }
            14 -> {
                val name = arg1 as String
                val values = arg2 as List<*>
                (target as ParamsBuilder).appendAll(name, values)
            }
            15 -> {
                val model = arg1 as ChatModel
                val origin = arg2 as String
                val viewModel = target as GamificationViewModel
                // Starts SelectModelJob in viewModelScope, so the job is cancelled when the view
                // model is cleared. invoke returns right after launching, without waiting for the
                // selection to finish.
                JobLauncher.launch(viewModel.viewModelScope, null, null, SelectModelJob(viewModel, model, origin, null), 3)
            }
            16 -> {
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                CardComposables.CardContent(target as CardUiState, composer, flags)
            }
            17 -> {
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                (target as DialogState).DialogContent(composer, flags)
            }
            18 -> {
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                DestinationComposables.DestinationContent(target as SessionDestination, composer, flags)
            }
            19 -> {
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                (target as ToolbarState).ToolbarContent(composer, flags)
            }
            20 -> {
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                (target as SheetState).SheetContent(composer, flags)
            }
            21 -> {
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                FormComposables.FormContent(target as FieldUiState, composer, flags)
            }
            else -> {
                // Every opCode not listed above, including negatives and values over 21, renders a
                // poll vote. An unknown opCode with a non-Vote target therefore fails at the cast.
                val composer = arg1 as UiComposer
                val flags = ComposerUtils.changedFlags(1)
                PollComposables.VoteContent(target as Vote, composer, flags)
            }
        }
        return Unit
    }
}
