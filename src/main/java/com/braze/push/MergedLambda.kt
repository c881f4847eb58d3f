/*
 * Packs many small callbacks into one zero-argument function: invoke switches on kind and runs the
 * branch for that value, casting the two captured values to the types that branch expects. A
 * caller must pair each kind with captures of the matching types, or the cast throws
 * ClassCastException when invoke runs rather than at construction. Kinds 0 to 28 have their own
 * branch, and every other kind, negative ones included, falls to the final branch, which treats
 * the captures as a callback and a TextMessage. Most branches return Unit; the rest return the
 * result of the call they make, such as a regex match, a URL path or a Boolean.
 */
package com.braze.push

import D4.d_2
import Hs.I0_2
import Q0.E2
import Q0.M2_2
import T0.c0_2

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.lifecycleScope

import analytics.AnalyticsParam
import analytics.AnalyticsReporter
import analytics.ChatActionType
import analytics.Screen

import candidates.Candidate

import chatdetail.LoadChannel
import app.chat.detail.StreamChatDetailViewModel

import app.chatlist.OnNavigateToPersonality

import app.message.ChatView

import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.NotificationPermissionRoute
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations

import com.braze.BrazeUser
import com.braze.models.inappmessage.IInAppMessageZippedAssetHtml
import com.braze.ui.actions.brazeactions.steps.StepData
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer

import conversation.OnMessageSelected

import app.favorites.FavoriteUiModel
import app.favorites.OnItemClick

import imagine.ImagineViewModel

import app.imagine2.UiImagineResultState

import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Attachment

import `in`.z_2

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import kq.D_2

import app.solvilia.Mate

import chat.message.MessageViewActions
import chat.message.SourceItem
import chat.message.TextMessage

import app.navigation.bottomsheet.NavigationActions

import notifications.checkNotificationPermission

import onboarding.OnCreate
import onboarding.ProfileFillViewModel

import org.json.JSONArray

import pagerender.OnSchoolMateClicked

import permissions.PermissionDenied

import profile.ConfirmClicked
import app.profile.ui.ProfileViewModel

import app.compose.screens.OnCreateEvent
import profilefill.ProfileFillScreenViewModel

import responsestyles.DismissDialog
import app.navigation.retry.ResponseStylesViewModel

import onboarding.school.SchoolOption

import app.screen.session.ChannelSelectedEvent

import rc.SnackbarMessage

import tracking.logAction
import tracking.logScreen

import app.chat.sync.J_2

import app.ui7.F_2
import app.ui7.u_2

import x4.G_2

// Runs one of several actions on its two captured values, chosen by kind.
class MergedLambda(
    @JvmField val kind: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?
) : () -> Any? {

    /**
     * Takes the captures in swapped order, second capture first and kind in the middle;
     * firstCapture is typed as String here, fitting branches such as 0, 2, 13, 20, 22 and 24 that
     * cast it to String.
     */
    constructor(secondCapture: Any?, kind: Int, firstCapture: String) : this(kind, firstCapture, secondCapture)

    /**
     * Each call re-reads and re-casts the captures, so one instance can run its action repeatedly;
     * the static return type is Any? because branches return different things.
     */
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                val intent = secondCapture as Intent
                // Returns whatever y returns for this String and Intent, unchanged.
                BrazePushReceiver.Companion.y(firstCapture as String, intent)
            }

            // Hands the IntRange and StepData to StepData.e and returns its result.
            1 -> StepData.e(firstCapture as IntRange, secondCapture as StepData)

            2 -> {
                val sourceHtml = secondCapture as IInAppMessageZippedAssetHtml
                val erroringAssetRemoteUrl = firstCapture as String
                // Returns the result of BackgroundInAppMessagePreparer.a for this HTML message and
                // asset URL.
                BackgroundInAppMessagePreparer.a(sourceHtml, erroringAssetRemoteUrl)
            }

            3 -> {
                // Permission is checked each time the callback runs, so the route reflects the
                // current grant state.
                val permissionResult = checkNotificationPermission(secondCapture as Activity)
                val navigationActions = firstCapture as NavigationActions
                // Only a denial with no rationale to show goes to NotificationPermissionRoute,
                // using options built by G_2 from the HOME landing; a grant, or a denial that
                // still allows a rationale, navigates straight to HOME.
                if (permissionResult is PermissionDenied && !permissionResult.shouldShowRationale) {
                    val navOptionsBuilder = G_2()
                    navOptionsBuilder.b(Landing(LandingDestinations.HOME, false), false, false)
                    val navOptions = navOptionsBuilder.a()
                    navigationActions.navigateWithOptions(NotificationPermissionRoute(), navOptions)
                } else {
                    navigationActions.navigate(Landing(LandingDestinations.HOME, false), false)
                }
                Unit
            }

            4 -> {
                // Wraps the captured policy in OnCreate and sends it to the view model.
                val event = OnCreate(secondCapture as ProfileFillPolicy)
                (firstCapture as ProfileFillViewModel).onEvent(event)
                Unit
            }

            5 -> {
                val selectedOption = secondCapture as c0_2<Any?>
                val it = firstCapture as SchoolOption
                // Overwrites the holder's value with this option, replacing any earlier choice.
                selectedOption.value = it
                Unit
            }

            6 -> {
                // The holder's value is read when the callback runs, not when it was created, and
                // the callback's result becomes this branch's result.
                val value = (secondCapture as I0_2<*>).value
                val onSubmitMessage = firstCapture as Function1<Any?, Any?>
                onSubmitMessage.invoke(value)
            }

            7 -> {
                val event = OnCreateEvent(secondCapture as ProfileFillPolicy)
                (firstCapture as ProfileFillScreenViewModel).onEvent(event)
                Unit
            }

            8 -> {
                val messageActions = firstCapture as MessageViewActions
                // The click origin is always the fixed string icon in this branch.
                messageActions.onSourceClick(secondCapture as SourceItem, "icon")
                Unit
            }

            9 -> {
                val chatView = secondCapture as ChatView
                val onItemAction = firstCapture as Function1<Any?, Any?>
                // A null chatId becomes an empty string so the event always gets a non-null id;
                // for example chatId null with isLannoTor true yields OnNavigateToPersonality("",
                // true).
                val id = chatView.chatId ?: ""
                onItemAction.invoke(OnNavigateToPersonality(id, chatView.isLannoTor))
                Unit
            }

            10 -> {
                val personality = secondCapture as PersonalityModel
                val onItemAction = firstCapture as Function1<Any?, Any?>
                // Unlike kind 9, the id is passed as personalityId holds it, with no fallback.
                onItemAction.invoke(OnNavigateToPersonality(personality.personalityId, personality.isLannoTor))
                Unit
            }

            11 -> {
                val candidate = secondCapture as Candidate
                val onAction = firstCapture as Function1<Any?, Any?>
                onAction.invoke(OnSchoolMateClicked(candidate.id))
                Unit
            }

            12 -> {
                val onAttachment = firstCapture as Function1<Any?, Any?>
                onAttachment.invoke(secondCapture as Attachment)
                Unit
            }

            13 -> {
                val viewModel = secondCapture as ImagineViewModel
                val imagineId = firstCapture as String
                // Only the exact id christmas_postcard sets the flag; any other id clears it. The
                // state is replaced by a copy, so its other fields keep their values, and the
                // logged screen follows the same flag: true logs christmas_postcard, false logs
                // imagine.
                val isChristmasPostcard = imagineId == "christmas_postcard"
                viewModel.uiState.value = viewModel.uiState.value.copy(isChristmasPostcard = isChristmasPostcard)
                val screenName = if (isChristmasPostcard) "christmas_postcard" else "imagine"
                logScreen(viewModel.analytics, Screen(screenName))
                Unit
            }

            14 -> {
                val navigationActions = secondCapture as NavigationActions
                val analyticsReporter = firstCapture as AnalyticsReporter
                val actionType = ChatActionType.ExitChat
                // The ExitChat action, tagged with tool image_creation, is logged before
                // navigating back.
                logAction(analyticsReporter, actionType, mapOf(AnalyticsParam.Tool to "image_creation"))
                navigationActions.goBack()
                Unit
            }

            15 -> {
                val item = secondCapture as FavoriteUiModel
                val onAction = firstCapture as Function1<Any?, Any?>
                onAction.invoke(OnItemClick(item.messageId))
                Unit
            }

            16 -> {
                val attachment = secondCapture as Attachment
                val activity = firstCapture as MediaGalleryPreviewActivity
                // The Job returned by launch is kept in activity.d, replacing any earlier
                // reference there; the coroutine body comes from z_2 given the activity and
                // attachment.
                activity.d = activity.lifecycleScope.launch(block = z_2(activity, attachment, null))
                activity.z().j.value = null
                Unit
            }

            17 -> {
                val showDialog = firstCapture as c0_2<Any?>
                val viewModel = secondCapture as ResponseStylesViewModel
                // Hides the dialog through its holder first, then sends DismissDialog to the view
                // model.
                showDialog.value = false
                viewModel.onAction(DismissDialog)
                Unit
            }

            18 -> {
                val uiState = secondCapture as UiImagineResultState
                val analyticsReporter = firstCapture as AnalyticsReporter
                val actionType = ChatActionType.ReportMessage
                // A null messageId is sent as an empty string, so every property value is
                // non-null.
                val properties = mapOf(
                    AnalyticsParam.Tool to "imagine",
                    AnalyticsParam.MessageId to (uiState.messageId ?: "")
                )
                logAction(analyticsReporter, actionType, properties)
                Unit
            }

            19 -> {
                (firstCapture as Function0<*>).invoke()
                val viewModel = secondCapture as ProfileViewModel
                viewModel.onAction(ConfirmClicked)
                Unit
            }

            20 -> {
                val input = firstCapture as String
                val regex = secondCapture as Regex
                // Returns the first match of the regex in the input, or null when nothing matches.
                regex.find(input)
            }

            // Path of the URL: from the first '/' after "scheme://" up to '?' or '#'.
            21 -> {
                // Stays empty when the list is empty or when no '/' is found from the search start
                // onward.
                var path = ""
                if (!(firstCapture as ArrayList<*>).isEmpty()) {
                    val url = secondCapture as D_2
                    val pathStart = url.e.indexOf('/', url.g.a.length + 3)
                    if (pathStart != -1) {
                        val urlString = url.e
                        // Continuing the example, '?' at index 16 ends the path, giving /a/b; with
                        // neither '?' nor '#' after the start, the path runs to the end of the
                        // string.
                        val pathEnd = urlString.indexOfAny(charArrayOf('?', '#'), pathStart)
                        path = if (pathEnd == -1) {
                            urlString.substring(pathStart)
                        } else {
                            urlString.substring(pathStart, pathEnd)
                        }
                    }
                }
                path
            }

            22 -> {
                val value = secondCapture as JSONArray
                // Hands the String and JSONArray to BrazeUser.B and returns its result.
                BrazeUser.B(firstCapture as String, value)
            }

            // True when the list isn't at its first item and there are items.
            23 -> {
                // An empty k counts the same as a first entry whose a is not 0; for example a of 3
                // with c() of 10 gives true, while a of 0 gives false and c() is not called at
                // all.
                val firstVisibleItem = (firstCapture as F_2).j().k.firstOrNull()
                (firstVisibleItem == null || (firstVisibleItem as u_2).a != 0) && (secondCapture as d_2).c() > 0
            }

            24 -> {
                val channelId = firstCapture as String
                val viewModel = secondCapture as StreamChatDetailViewModel
                // Asks the view model to load the channel whose id was captured.
                viewModel.handleAction(LoadChannel(channelId))
                Unit
            }

            25 -> {
                val mate = secondCapture as Mate
                val onAction = firstCapture as Function1<Any?, Any?>
                onAction.invoke(ChannelSelectedEvent(mate))
                Unit
            }

            26 -> {
                // Ref.ObjectRef is the box Kotlin uses for mutable captured locals, so both
                // arguments may be shared with other code holding the same boxes; h_2.a's result
                // is returned.
                com.braze.communication.dust.h_2.a(firstCapture as Ref.ObjectRef<*>, secondCapture as Ref.ObjectRef<*>)
            }

            27 -> {
                val message = secondCapture as SnackbarMessage
                val host = firstCapture as E2
                (host as M2_2).a()
                message.onAction()
                Unit
            }

            28 -> {
                (firstCapture as J_2).a.s()
                (secondCapture as Vm.g_2).dispose()
                Unit
            }

            else -> {
                // Reached for any kind outside 0 to 28; the TextMessage is wrapped in
                // OnMessageSelected and passed to the callback.
                val message = secondCapture as TextMessage
                val onAction = firstCapture as Function1<Any?, Any?>
                onAction.invoke(OnMessageSelected(message))
                Unit
            }
        }
    }
}
