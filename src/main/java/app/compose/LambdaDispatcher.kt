/*
 * Holds a kind, a receiver and an argument, and when invoked with two parameters runs the one call
 * that kind selects. Kinds 0 to 28 other than 3 and 17 hand the stored values and p1 to a screen
 * function. Kind 3 filters and sorts a collection, and kind 17 stores a coroutine context element
 * into an array. Every other kind reports a received document to a chat view model. All three
 * fields are fixed at construction, so an instance always dispatches to the same target.
 */
package app.compose

import android.net.Uri
import app.analytics.GoogleAnalyticsEvents
import app.challenges.ActionState
import chat.ui.ChannelNameFormatter
import chat.ui.ChannelScreens
import app.chat.ui.ChannelSectionState
import app.chat.ui7.ChatUiKt
import app.chat3.ChatSheet
import app.chat4.ChatViewModel
import app.chat4.OnDocumentReceived
import app.chatlist.ChatViewState
import app.components.ComponentsKt
import app.compose.screens.ScreenComposablesKt
import app.compose.screens.ViewModel2
import app.compose2.Row
import app.compose2.StyleResolver
import app.compose2.StyledProps
import app.content.ContentRenderer
import app.conversation.ConversationScreens
import app.feature.FeatureState
import app.feature.PaywallState
import app.flow2.SummaryScreens
import app.host.TreeScreenHost
import app.lambda.ActionFunctionReference
import app.message.ChatView
import app.messages.MessageFilter
import app.navigation.bottomsheet.MappingFunction
import app.navigation5.UiState
import app.navigation6.NavigationState
import app.chat3.PollOptionRow
import app.profile.avatar.AvatarAction
import app.profile.avatar.SheetHost
import app.profile.privacy.PrivacyOption
import app.profile.privacy.ProfilePrivacyViewState
import profile.pronoun.ProfilePronounViewState
import profile.userdescription.UserDescriptionScreenKt
import profile.userdescription.UserDescriptionState
import app.profile.username.ProfileUsernameViewState
import app.profile1.ProfileButtonState
import app.rules.ChatMessageRule
import app.sections.SectionUiModel
import app.session.ui.SortingComparator
import app.sheets.InfoSheets
import app.flow2.Summary
import app.tools.dynamic.DynamicTools
import app.ui.status.BannerUiModel
import app.ui.status.StatusContent
import app.ui5.Ui5Model
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.User
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

// Runs the composable or action selected by kind with the stored receiver and argument.
@Suppress("UNCHECKED_CAST")
public class LambdaDispatcher(
    @JvmField public val kind: Int,
    @JvmField public val receiver: Any?,
    @JvmField public val argument: Any?,
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {

    /**
     * Builds a kind-28 dispatcher and ignores flags; the modifier becomes receiver and the
     * attachment becomes argument, the reverse of the parameter order, so kind 28 reads them back
     * swapped.
     */
    public constructor(attachment: Attachment, modifier: f1.r_2, flags: Int) : this(28, modifier, attachment)

    /**
     * Takes receiver and argument first and kind last, ignoring flags; both secondary constructors
     * end in the primary one, so flags never affects dispatch.
     */
    public constructor(receiver: Any?, argument: Any?, flags: Int, kind: Int) : this(kind, receiver, argument)

    /**
     * Each branch casts the stored values and parameters to the types its target expects, so a
     * dispatcher built with mismatched values fails only when invoked, at the cast. Most kinds
     * read only p1 and ignore p2; kind 3 and the fallback read both, and kind 17 reads only p2.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Passes receiver, argument and p1 on, plus a value built by T0.v_2.K from a fixed number,
        // which is 1 for most kinds.
        0 -> TreeScreenHost.Content(receiver as f1.r_2, argument as A0.e_2, p1 as T0.k_2, T0.v_2.K(1))
        1 -> InfoSheets.ProfilePrivacySheet(receiver as ProfilePrivacyViewState, argument as Function1<Any?, Unit>, p1 as T0.k_2, T0.v_2.K(1))
        2 -> InfoSheets.PrivacyOptionSheet(receiver as PrivacyOption, argument as Function1<Any?, Unit>, p1 as T0.k_2, T0.v_2.K(1))
        // Filters the message collection for the user and returns it sorted as a list.
        3 -> As.A_2.s(
            As.c_2(
                As.A_2.h(
                    As.A_2.h(
                        As.A_2.h(As.A_2.h((p1 as Collection<*>).asSequence(), MappingFunction(16)), MessageFilter(p2 as User, 1)),
                        ActionFunctionReference(receiver as ChatMessageRule, 7),
                    ),
                    argument as Function1<Any?, Any?>,
                ),
                SortingComparator(14) as Comparator<Any?>,
            ),
        )
        4 -> GoogleAnalyticsEvents.Track(receiver as f1.r_2, argument as Ui5Model, p1 as T0.k_2, T0.v_2.K(1))
        5 -> ChannelScreens.Feature(receiver as FeatureState, argument as Function0<Unit>, p1 as T0.k_2, T0.v_2.K(1))
        6 -> ChannelScreens.Tabs(receiver as PaywallState, argument as Function1<Any?, Unit>, p1 as T0.k_2, T0.v_2.K(1))
        // Passes 71 rather than 1 to T0.v_2.K.
        7 -> ChannelScreens.Action(receiver as ActionState, argument as b1.e_2, p1 as T0.k_2, T0.v_2.K(71))
        8 -> TreeScreenHost.Pronoun(receiver as ProfilePronounViewState, argument as Function1<Any?, Unit>, p1 as T0.k_2, T0.v_2.K(1))
        9 -> AvatarAction.Content(receiver as UiState<*>, argument as Function1<Any?, Unit>, p1 as T0.k_2, T0.v_2.K(1))
        10 -> ComponentsKt.Toggle(receiver as Function1<Any?, Unit>, argument as f1.o_2, p1 as T0.k_2, T0.v_2.K(1))
        11 -> ComponentsKt.Navigate(receiver as NavigationState, argument as Function1<Any?, Unit>, p1 as T0.k_2, T0.v_2.K(1))
        12 -> SheetHost.Show(receiver as ChatSheet, argument as Function1<Any?, Unit>, p1 as T0.k_2, T0.v_2.K(1))
        13 -> ConversationScreens.Button(receiver as ProfileButtonState, argument as Function1<Any?, Unit>, p1 as T0.k_2, T0.v_2.K(1))
        14 -> SummaryScreens.Show(receiver as Summary, argument as Function1<Any?, Unit>, p1 as T0.k_2, T0.v_2.K(1))
        15 -> UserDescriptionScreenKt.Content(receiver as UserDescriptionState, argument as Function1<Any?, Unit>, p1 as T0.k_2, T0.v_2.K(1))
        16 -> android.support.v4.media.session.b_2.g(receiver as Row, argument as String, p1 as T0.k_2, T0.v_2.K(1))
        17 -> {
            val counter = argument as Ref.IntRef
            // Post-increment means index takes the current count and the counter advances before
            // the store, so repeated calls sharing one IntRef fill the array in order: starting at
            // 0, three calls write slots 0, 1 and 2 and leave the counter at 3. If the array is
            // already full, the counter has still moved when the store throws.
            val index = counter.element++
            (receiver as Array<CoroutineContext>)[index] = p2 as CoroutineContext.Element
            // p1 is ignored here; only p2 is stored.
            Unit
        }
        18 -> ComponentsKt.Username(receiver as ProfileUsernameViewState, argument as Function1<Any?, Unit>, p1 as T0.k_2, T0.v_2.K(1))
        19 -> ChannelNameFormatter.Wizard(receiver as WizardScreen, argument as Function0<Unit>, p1 as T0.k_2, T0.v_2.K(1))
        // Passes 385 rather than 1 to T0.v_2.K.
        20 -> StyleResolver.Apply(receiver as StyledProps, argument as b1.e_2, p1 as T0.k_2, T0.v_2.K(385))
        21 -> ChatUiKt.ShowIconButton(receiver as f1.r_2, argument as Function1<Any?, Unit>, p1 as T0.k_2, T0.v_2.K(1))
        22 -> ScreenComposablesKt.WizardScaffold(receiver as ViewModel2, argument as Function1<Any?, Unit>, p1 as T0.k_2, T0.v_2.K(1))
        23 -> StatusContent.StatusCard(receiver as f1.r_2, argument as BannerUiModel, p1 as T0.k_2, T0.v_2.K(1))
        24 -> PollOptionRow.Content(receiver as ChatViewState, argument as Function1<Any?, Unit>, p1 as T0.k_2, T0.v_2.K(1))
        25 -> PollOptionRow.Item(receiver as ChatView, argument as Function1<Any?, Unit>, p1 as T0.k_2, T0.v_2.K(1))
        26 -> ContentRenderer.Render(receiver as List<*>, argument as DynamicTools, p1 as T0.k_2, T0.v_2.K(1))
        27 -> ChannelSectionState.Show(receiver as SectionUiModel, argument as Function0<Unit>, p1 as T0.k_2, T0.v_2.K(1))
        // Here argument is the Attachment and comes first in the call, while receiver is the
        // modifier, matching the swap in the attachment constructor.
        28 -> ChannelScreens.Attachment(argument as Attachment, receiver as f1.r_2, p1 as T0.k_2, T0.v_2.K(1))
        else -> {
            // Any kind below 0 or above 28 lands here. p1 must be the document name and p2 its
            // size as a Long, so a boxed Int size fails the cast.
            val name = p1 as String
            val size = p2 as Long
            // The Uri is turned into its string form before the event is built, so the view model
            // receives text rather than the Uri object.
            val uri = (argument as Uri).toString()
            (receiver as ChatViewModel).onEvent(OnDocumentReceived(uri, name, size))
            Unit
        }
    }
}
