/*
 * Picks one of thirty callback bodies by the integer given at construction: twenty-nine numbered
 * cases plus a final branch for every other index. Each body casts the argument and the two
 * captured values to the types it expects. Several bodies act as reducers and return an updated
 * copy of the state object passed in. Others trigger side effects, such as navigation, logging,
 * emitting items into a list scope or opening a socket, and return Unit or the object they built.
 * Nothing checks types up front, so pairing a caseIndex with the wrong captures fails with a
 * ClassCastException at the first cast in that branch.
 */
package app.chat.ui

import actions.ToolActionHandler
import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.IntOffset
import app.onboarding2.BirthdayViewState
import camera.CameraResult
import app.contentcards.OnboardingState
import co.landero.luzia.core.navigation.usersession.DynamicToolResultRoute
import co.landero.luzia.core.navigation.usersession.VisionRoute
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import com.braze.models.cards.Card
import com.google.android.gms.ads.nativead.NativeAdView
import com.squareup.moshi.Moshi
import dateformat.DateFormat
import app.tools.dynamic.AttachmentUiState
import dynamictool.SelectorOption
import app.solvilia.Mate
import app.solvilia.SolviLiaUrls
import intents.IntentToggled
import app.wizard2.ProfileIntentsViewState
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.ChannelData
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Random
import kotlin.NoWhenBranchMatchedException
import kotlin.math.roundToInt
import listactions.ListItemActions
import listitems.ItemContentType
import listitems.ItemKey
import app.chat.ui4.ListItemContent
import navigation.AppNavigator
import app.chat.ui2.NewGroupViewState
import app.ui.compose.ItemContentLambda
import newgroupui.ItemKeyLambda
import okhttp3.Request
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.ws.RealWebSocket
import personality.PersonalityModel
import app.chat.ui3.PersonalityProfileViewModel
import app.chat.ui3.PersonalityProfileViewState
import app.attachment.picker.ButtonActions
import picker.ButtonVisibility
import picker.Dismiss
import app.attachment.picker.LazyItemContent
import picker.PickerAction
import picker.Select
import polls.PollMapperHolder
import app.onboarding.BackgroundImages
import app.onboarding.ComposeLambdaDispatcher
import app.onboarding.ProfileBackgroundViewState
import pronouns.parsePronouns
import school.SchoolMate
import app.search.SearchViewState
import app.theme.OnThemeChanged
import app.theme3.ThemeMode
import toolmodel.ComponentType
import app.tools.model.DynamicToolModel
import tools.ToolOrderComparator
import app.session.ui.ToolsUiState
import app.session.ui.ToolsViewModel
import app.personality.ToolEntity
import userprofile.ProfileIntent
import user.profile.UserProfile

/**
 * A single-argument function object shared by many UI and chat callbacks. [caseIndex] selects the
 * callback, [firstCapture] and [secondCapture] hold the values it closes over.
 */
class CaptureLambda(
    val caseIndex: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : (Any?) -> Any? {

    /**
     * The result type depends on the branch, so each caller must know which index it built in
     * order to use the returned value.
     */
    override fun invoke(argument: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val event = argument as AppEvent
                val showLoginDialog = secondCapture as MutableState<Boolean>
                // The dialog flag is cleared before handleAction runs, so the dialog is hidden
                // even if handling the event throws.
                showLoginDialog.value = false
                (firstCapture as SettingsViewModel).handleAction(event)
                Unit
            }
            1 -> {
                val state = argument as NewGroupViewState
                // With no active search the state keeps a null searchViewState, and only the
                // searchedMates-based filtering below is skipped.
                val originalSearchViewState = state.searchViewState
                val searchViewState =
                    if (originalSearchViewState == null) {
                        null
                    } else {
                        // A null searchedMates list counts as empty, so every captured school mate
                        // stays in the results. Example: mates with ids 1, 2 and 3 with id 2
                        // already searched leave mates 1 and 3.
                        val searchedMates = state.searchedMates ?: emptyList()
                        val schoolMates = secondCapture as List<SchoolMate>

                        // Offer only the mates that are not already in the searched results
                        val remaining =
                            schoolMates.filter { schoolMate ->
                                searchedMates.none { it.schoolMate.id == schoolMate.id }
                            }

                        val filteredResults = remaining.map { schoolMate -> Mate(schoolMate) }

                        // Only searchResults is replaced; the query and the active flag of the
                        // existing search state are kept.
                        originalSearchViewState.copy(searchResults = filteredResults)
                    }
                state.copy(searchViewState = searchViewState)
            }
            2 -> {
                // An empty query clears both the search state and the searched mates. Any
                // non-empty query, even one made of spaces, starts an active search whose
                // searchResults list is empty.
                val query = firstCapture as String
                val state = argument as NewGroupViewState
                val searchViewState =
                    if (query.isNotEmpty()) {
                        SearchViewState(
                            searchResults = emptyList(),
                            searchQuery = query,
                            isSearchActive = true,
                        )
                    } else {
                        null
                    }
                // The match is case-sensitive because ignoreCase is false: the query "an" matches
                // the name "Dani" but not "Ana". A null mates list gives an empty result, not
                // null.
                val searchedMates =
                    if (query.isNotEmpty()) {
                        val mates = state.mates ?: emptyList()

                        // Match the query against the username or the name
                        val matches =
                            mates.filter { schoolMate ->
                                schoolMate.username.contains(query, false) ||
                                    schoolMate.name.contains(query, false)
                            }

                        matches.map { schoolMate -> Mate(schoolMate) }
                    } else {
                        null
                    }
                state.copy(
                    searchViewState = searchViewState,
                    searchedMates = searchedMates,
                )
            }
            3 -> {
                val viewModel = firstCapture as PersonalityProfileViewModel
                val responseStyle = secondCapture as String
                val viewState = argument as PersonalityProfileViewState
                // Response styles are enabled only when the view model's personalityId equals one
                // fixed id, while the captured style is always stored as the selection.
                viewState.copy(
                    responseStylesEnabled = viewModel.personalityId == "LuzIA",
                    responseStyleSelected = responseStyle,
                )
            }
            4 -> {
                val personality = firstCapture as PersonalityModel
                val personalityId = secondCapture as String
                val viewState = argument as PersonalityProfileViewState
                // Each listed personality id maps to a bundled Lottie file name, and any other id
                // leaves avatarAnimationId null.
                val avatarAnimation =
                    when (personalityId) {
                        "luzia_horoscope" -> "personality_astrologer.lottie"
                        "luzia_intimate" -> "personality_intima.lottie"
                        "professor" -> "personality_teacher.lottie"
                        "marketing" -> "personality_marketeer.lottie"
                        "luzia_real_time" -> "personality_info_luzia_now.lottie"
                        "luzia_language_teacher" -> "personality_languages.lottie"
                        "luzia_bro" -> "personality_elias.lottie"
                        "LuzIA" -> "personality_luzia.lottie"
                        "luzia_advent" -> "personality_advent.lottie"
                        "journaling" -> "personality_your_friend.lottie"
                        "luzia_surprise" -> "personality_surpise.lottie"
                        "luzia_lawyer" -> "personality_lawyer.lottie"
                        "luzia_games" -> "personality_games.lottie"
                        else -> null
                    }
                // Without an own banner the first default background is used
                val bannerImageUrl = personality.bannerImageUrl ?: BackgroundImages.backgroundUrls[0]
                // The pronouns string goes through parsePronouns instead of being copied raw, and
                // showEditProfile mirrors personality.isLannoTor.
                viewState.copy(
                    personalityName = personality.name,
                    personalityLabel = personality.description,
                    avatarState = personality.avatar,
                    avatarAnimationId = avatarAnimation,
                    bannerImageUrl = bannerImageUrl,
                    pronouns = parsePronouns(personality.pronouns),
                    showEditProfile = personality.isLannoTor,
                )
            }
            5 -> {
                // The argument is ignored, so every call re-emits the theme captured at
                // construction.
                val onEvent = firstCapture as (OnThemeChanged) -> Unit
                val themeMode = secondCapture as ThemeMode
                onEvent(OnThemeChanged(selectedTheme = themeMode))
                Unit
            }
            6 -> {
                val scope = argument as y0.v_2
                // The item count is the number of art URLs. The key and item-content lambdas are
                // built over that same URL list, with the captured state and click handler, so
                // count and content cannot drift apart.
                val artUrls = SolviLiaUrls.STREAM_ART_URLS
                val size = artUrls.size
                val key = ItemKeyLambda(0, artUrls)
                val state = firstCapture as NewGroupViewState
                val onClick = secondCapture as (Any?) -> Any?
                val itemContent = ItemContentLambda(artUrls, state, onClick, 0)
                (scope as y0.h_2).n(size, key, b1.e_2(itemContent, true, 1229287273))
                Unit
            }
            7 -> {
                val state = argument as ToolsUiState
                val tools = firstCapture as List<ToolEntity>
                // Both lists come from the unsorted captured tools: the first is ordered by
                // ToolOrderComparator, while the popular subset keeps the original order.
                val sortedTools = tools.sortedWith(ToolOrderComparator(0))
                val popularTools = tools.filter { it.isPopular }
                val viewModel = secondCapture as ToolsViewModel
                // The arguments to copy are positional, so they must stay in the order of the
                // first three parameters of ToolsUiState.copy.
                state.copy(sortedTools, popularTools, ToolActionHandler(viewModel, 5))
            }
            8 -> {
                // The result is stored under the key "cameraResultKey" only after the route call,
                // and any reader must use that same string. The safe-call chain skips the
                // hand-over silently when either lookup returns null.
                val cameraResult = argument as CameraResult
                val route = secondCapture as VisionRoute
                val navController = firstCapture as x4.q_2
                x4.q_2.c(navController, route, true)
                // Hand the result over to the entry that is now on top
                navController.b.j()?.a()?.c(cameraResult, "cameraResultKey")
                Unit
            }
            9 -> {
                val scope = argument as x0.w_2
                // The items list is untyped. Its size is passed as the item count together with
                // key, content-type and content lambdas that are all built over this same list.
                val items = firstCapture as List<*>
                val size = items.size
                val key = A0.F_2(5, ItemKey, items)
                val contentType = A0.F_2(6, ItemContentType, items)
                val itemContent = ListItemContent(0, items, secondCapture as ListItemActions)
                (scope as x0.g_2).n(size, key, contentType, b1.e_2(itemContent, true, -632812321))
                Unit
            }
            10 -> {
                val attachments = argument as List<Attachment>
                (firstCapture as Zn.c_2).r(false)
                val composer = (secondCapture as Zn.f_2).b
                val logger = composer.h
                val tag = logger.a
                // The log message is built only when the level check passes, so the whole
                // attachment list is turned into text only while DEBUG logging is on.
                if (logger.c.h(Fp.e_2.DEBUG, tag)) {
                    logger.b.a(Fp.e_2.DEBUG, tag, "[addSelectedAttachments] attachments: $attachments", null)
                }
                val selectedAttachments = composer.u
                // Attachments with a name and a mime type count as the same when their names match
                selectedAttachments.value =
                    (attachments + selectedAttachments.value).distinctBy { attachment ->
                        if (attachment.name != null && !attachment.mimeType.isNullOrEmpty()) {
                            attachment.name
                        } else {
                            attachment
                        }
                    }
                // g is called only after the merged selection has been written back.
                composer.g()
                Unit
            }
            11 -> {
                val action = argument as PickerAction
                // Dismiss is matched by equality and Select by type; only Select passes the action
                // itself on to its callback.
                when (action) {
                    Dismiss -> (firstCapture as () -> Unit)()
                    is Select -> (secondCapture as (PickerAction) -> Unit)(action)
                }
                Unit
            }
            12 -> {
                val onAttachmentsPicked = firstCapture as (Any?) -> Any?
                val metaData = argument as List<*>
                // The callback receives the converted result of the picked metadata list, not the
                // raw list.
                val attachments = (secondCapture as Zn.c_2).b.a(metaData)
                onAttachmentsPicked(attachments)
                Unit
            }
            13 -> {
                val tool = firstCapture as DynamicToolModel
                // Each selector starts with its first option chosen
                val selectorOptions =
                    tool.body
                        .filter { it.type == ComponentType.SELECTOR }
                        .map { component ->
                            val id = component.options.firstOrNull()?.id
                            // A selector with no options still gets an entry, with an empty
                            // selectedOptionId. Example: a text component, selector A with options
                            // [x, y] and selector B with none give [A→x, B→""].
                            SelectorOption(componentId = component.id, selectedOptionId = id ?: "")
                        }
                val state = argument as AttachmentUiState
                // isLoading turns false in the same copy that sets the tool and its default
                // options.
                state.copy(
                    tool = tool,
                    options = selectorOptions,
                    isLoading = false,
                )
            }
            14 -> {
                val buttonActions = secondCapture as ButtonActions
                val buttonVisibility = firstCapture as ButtonVisibility
                val scope = argument as x0.w_2
                // The four flags are checked in a fixed order (files, media, capture, poll), so
                // visible buttons keep that order. Example: only media and poll set gives two
                // items, media first. Each item uses a distinct LazyItemContent index from 0 to 3.
                if (buttonVisibility.showFiles) {
                    x0.w_2.b(scope, b1.e_2(LazyItemContent(buttonActions, 0), true, 1591072112))
                }
                if (buttonVisibility.showMedia) {
                    x0.w_2.b(scope, b1.e_2(LazyItemContent(buttonActions, 1), true, 2071272103))
                }
                if (buttonVisibility.showCapture) {
                    x0.w_2.b(scope, b1.e_2(LazyItemContent(buttonActions, 2), true, -77128728))
                }
                if (buttonVisibility.showPoll) {
                    x0.w_2.b(scope, b1.e_2(LazyItemContent(buttonActions, 3), true, 2069437737))
                }
                Unit
            }
            15 -> {
                val info = argument as DynamicToolNavInfo
                val moshi = secondCapture as Moshi
                // The whole nav info travels as one JSON string in the route. Moshi's adapter
                // lookup throws if the captured instance has no adapter for DynamicToolNavInfo.
                val json: String = moshi.adapter(DynamicToolNavInfo::class.java).toJson(info)
                (firstCapture as AppNavigator).navigate(DynamicToolResultRoute(json), null)
                Unit
            }
            16 -> {
                val scope = argument as y0.v_2
                val state = firstCapture as ProfileBackgroundViewState
                val onSelect = secondCapture as (Any?) -> Any?
                val size = state.backgroundUrls.size
                val itemContent = ComposeLambdaDispatcher(0, state, onSelect)
                (scope as y0.h_2).n(size, y0.q_2.c, b1.e_2(itemContent, true, 1433576859))
                Unit
            }
            17 -> {
                val events = argument as Vm.a_2
                val state = (secondCapture as Im.N_2) as Im.L_2
                // Two state subtypes share one cause, two pass their field a into the cause, and
                // one more has its own cause. Any other subtype throws
                // NoWhenBranchMatchedException.
                val cause =
                    when (state) {
                        is Im.F_2, is Im.J_2 -> am.a_2.b
                        is Im.I_2 -> am.c_2.b
                        is Im.G_2 -> am.d_2(state.a)
                        is Im.H_2 -> am.b_2(state.a)
                        is Im.K_2 -> am.e_2.b
                        else -> throw NoWhenBranchMatchedException()
                    }
                // The event carries the type "connection.disconnected", the current time and the
                // mapped cause.
                D3.l.t(events.a, fm.s_2("connection.disconnected", Date(), null, cause))
                Unit
            }
            18 -> {
                val listener = argument as Im.c0_2
                val httpClient = (firstCapture as Im.b0_2).d
                val request = secondCapture as Request
                // Each call creates its own socket with a fresh java.util.Random. The compression
                // threshold is taken from the captured HTTP client.
                val webSocket =
                    RealWebSocket(
                        TaskRunner.INSTANCE,
                        request,
                        listener,
                        Random(),
                        0,
                        httpClient.minWebSocketMessageToCompress,
                    )
                // connect is called before the socket is returned, so the caller gets a socket
                // whose connection has already been started with the same client.
                webSocket.connect(httpClient)
                webSocket
            }
            19 -> {
                val parseChatError = argument as Gp.d_2
                val parser = ((firstCapture as Ij.f_2).a as qm.a_2) as rm.a_2
                // The captured raw string is parsed against Im.Y_2. One result subtype yields the
                // wrapped field a, the other yields null, and any other subtype throws.
                val result = e0.j_2.x(parser, secondCapture as String, Im.Y_2::class.java)
                val payload: Im.Q_2? =
                    when (result) {
                        is Gp.f_2 -> (result.a as Im.Y_2).a
                        is Gp.e_2 -> null
                        else -> throw NoWhenBranchMatchedException()
                    }
                // With a payload, the error is built from its three fields. Otherwise a
                // CANT_PARSE_EVENT error is built that wraps the argument passed through em.d_2.s.
                val error: Gp.b_2 =
                    if (payload != null) {
                        Gp.b_2(payload.a, payload.c, payload.b, null)
                    } else {
                        em.d_2.v(em.b_2.CANT_PARSE_EVENT, 0, em.d_2.s(parseChatError), 2)
                    }
                Im.d0_2(error)
            }
            20 -> {
                val content = firstCapture as b1.e_2
                val adView = secondCapture as NativeAdView
                val context = argument as Context
                // A new ComposeView is created on every call. View.generateViewId gives it an id
                // that does not collide with resource-generated ids before it becomes the ad's
                // advertiser view.
                val composeView = ComposeView(context)
                composeView.id = View.generateViewId()
                composeView.setContent(content)
                adView.setAdvertiserView(composeView)
                composeView
            }
            21 -> {
                val state = argument as BirthdayViewState
                val profile = secondCapture as UserProfile?
                var birthday: LocalDate? = null
                if (profile != null) {
                    val birthdate = profile.birthdate
                    if (birthdate != null && birthdate.length > 0) {
                        val format = DateFormat.DD_MM_YYYY
                        // The birthdate is parsed as yyyy-MM-dd: "2001-04-09" gives 2001-04-09 and
                        // enables the button. A null profile or a null or empty string leaves
                        // birthday null and disables it. A non-matching string throws
                        // DateTimeParseException out of invoke.
                        birthday = LocalDate.from(DateTimeFormatter.ofPattern("yyyy-MM-dd").parse(birthdate))
                    }
                }
                val format = DateFormat.DD_MM_YYYY
                state.copy(
                    birthday = birthday,
                    buttonState = state.buttonState.copy(isEnabled = birthday != null),
                )
            }
            22 -> {
                val location = firstCapture as OnboardingState
                val onCardsCount = secondCapture as (Int) -> Unit
                // Keep the cards for this location that carry a type and a background color
                val cards =
                    (argument as List<Card>).filter { card ->
                        !card.isDismissed &&
                            !card.extras["location"].isNullOrEmpty() &&
                            card.extras["location"] == location.value &&
                            !card.extras["type"].isNullOrEmpty() &&
                            !card.extras["background_color"].isNullOrEmpty()
                    }
                // The count is reported before the filtered list is returned. Example: three cards
                // with the right location, one dismissed and one without background_color, give a
                // count of 1.
                onCardsCount(cards.size)
                cards
            }
            23 -> {
                val value = argument as Int
                (secondCapture as T0.h0_2).j(value)
                (firstCapture as (Int) -> Unit)(value)
                Unit
            }
            24 -> {
                // Both offsets are rounded before subtracting. Example: max 100 and current 30
                // give -70, while current 250 gives 150, clamped to 100. coerceIn needs maxOffset
                // to be at least 0, and the argument is not used.
                val maxOffset = ((secondCapture as T0.b0_2) as T0.g0_2).j().roundToInt()
                val currentOffset = ((firstCapture as m0.e_2).d() as Number).toFloat().roundToInt()
                // Horizontal offset kept within [-maxOffset, maxOffset]
                IntOffset((currentOffset - maxOffset).coerceIn(-maxOffset, maxOffset), 0)
            }
            25 -> {
                // getOrNull turns an index outside the list into a no-op, and only items of type
                // yp.i_2 reach the callback.
                val item = (firstCapture as yp.q_2).a.getOrNull(argument as Int)
                if (item is yp.i_2) {
                    (secondCapture as (Message) -> Unit)(item.a())
                }
                Unit
            }
            26 -> {
                val data = argument as ChannelData?
                if (data != null) {
                    val member = firstCapture as Member
                    // The new member replaces the membership only when its userId equals the
                    // current one. Example: new u1 and current u2 keep u2 and log a warning.
                    var membership: Member? =
                        if (member.userId == data.membership?.userId) member else null
                    if (membership == null) {
                        membership = data.membership
                        val logger = (secondCapture as Po.g_2).e()
                        val tag = logger.a
                        if (logger.c.h(Fp.e_2.WARN, tag)) {
                            logger.b.a(
                                Fp.e_2.WARN,
                                tag,
                                "[updateMembership] rejected; newMembershipUserId(${member.userId}) != curMembershipUserId(${membership?.userId})",
                                null,
                            )
                        }
                    }
                    data.copy(membership = membership)
                } else {
                    // Null channel data passes through as null without touching the captures.
                    null
                }
            }
            27 -> {
                val state = firstCapture as ProfileIntentsViewState
                // The number of intents sets the item count, and dispatcher index 3 builds each
                // item from the same state and callback.
                val size = state.intents.size
                val scope = argument as x0.w_2
                val itemContent = ComposeLambdaDispatcher(3, state, secondCapture as (Any?) -> Any?)
                x0.w_2.a(scope, size, b1.e_2(itemContent, true, -971055074))
                Unit
            }
            28 -> {
                val intent = secondCapture as ProfileIntent
                (firstCapture as (IntentToggled) -> Unit)(IntentToggled(intent.id))
                Unit
            }
            else -> {
                // Every index not listed above, negatives included, lands here. It calls the
                // captured two-argument function with the holder's mapper and the argument, and
                // returns its result.
                val holder = secondCapture as PollMapperHolder
                (firstCapture as (Any?, Any?) -> Any?)(holder.mapper, argument)
            }
        }
    }
}
