/*
 * Routes many unrelated callbacks through one Function1 class: the integer kind picks a branch in
 * invoke, and owner and payload carry whatever that branch captured, so each kind fixes its own
 * types for those two fields and for the argument p1. The branches fall into three groups. Some
 * forward p1 to a captured callback or action sink and return Unit. Some copy an immutable view
 * state and return the copy, so they act as state reducers. The rest build objects such as a
 * ChatListViewModel or a fuzzy match result. A kind constructed with owner or payload of the wrong
 * type fails with a ClassCastException only when invoke runs, not at construction.
 */
package app.chat4

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import android.content.Context
import android.net.Uri
import attachments.AttachmentCallback
import auth.AuthFailed
import app.auth.events.AuthLandingViewModel
import app.auth.events.TriggerNativeAuthFlow
import availability.AvailabilityViewState
import callbacks.Callback
import chatlist.ChatListViewModel
import app.chat7.ChatListViewState
import app.chat7.ComposeContentLambda
import co.landero.luzia.core.navigation.usersession.ChatDetailRoute
import co.landero.luzia.core.navigation.usersession.FavoritesRoute
import co.landero.luzia.core.sharing.data.model.ShareContentResponse
import composer.TooltipState
import contactcalls.syncContacts
import datasources.ContactsDataSource
import datasources.GroupsDataSource
import di.ActivityRetainedComponent
import di.FactoryScope
import di.SingletonComponent
import flags.DefaultValueProvider
import gatekeeper.Gatekeeper
import groupcalls.updateGroups
import history.ChatHistoryRepository
import info.AvailabilityInfo
import io.getstream.chat.android.models.Poll
import lambdas.ValueLambda
import listing.ChatListEntry
import chat.ChatListOptions
import matching.MatchResult2
import message.MessageItem
import chat.message.MessageViewActions
import message.PrimaryMessageAction
import message.SecondaryMessageAction
import navigation.NavigationActions
import account.ActionLambda
import newchat.GroupItem
import newchat.Purposes
import newchat.SchoolMateItem
import newchatlist.searchedPurposeList
import newchatscreen.ChannelListLambda
import app.ui6.NewChatViewState
import newchatui.GridItemLambda
import newchatui.GridKeyLambda
import normalization.TextNormalizer
import portal.navigateToPortal
import presenter.Presenter
import profile.ProfileDataSource
import profile.ProfileRequest
import profilecalls.fetchProfile
import app.chat.input.AudioAttachment
import app.chat.input.ComposeStateBase
import app.chat.input.TextAttachment
import resources.ResourceProvider
import app.navigation.retry.ResponseStyleUiModel
import app.navigation.retry.ResponseStylesViewState
import schoolmates.SchoolMate
import search.FuzzyMatcherHolder
import app.search.SearchViewState
import settings.SearchSettings
import share.ShareTextBuilder
import sharedmessage.SharedMessage
import sharetarget.ShareMessageAction
import sharetarget.ShareViewModel
import sharetarget.ShareViewState
import sharing.shareText
import app.chat.viewmodel.AvailabilityStatus
import personality.ResponseStyle
import app.onboarding.ComposeLambdaDispatcher
import theme.ItemStyle
import tracking.logAction
import app.util2.AppUtils
import kotlin.NoWhenBranchMatchedException

/**
 * Lambda shared by many call sites: [kind] selects which body [invoke] runs,
 * [owner] and [payload] hold the captured values.
 */
class DispatchingLambda(
    val kind: Int,
    val owner: Any?,
    val payload: Any?
) : Function1<Any?, Any?> {

    /**
     * Shortcut for kind 3: recorderVisible becomes owner and viewState becomes payload, which
     * matches the casts that branch 3 performs.
     */
    constructor(viewState: ChatDetailViewState, recorderVisible: T0.c0_2<Boolean>) : this(3, recorderVisible, viewState)

    /**
     * p1 is the single argument from the caller. Every branch casts it to the type its kind
     * expects, and any kind not matched from 0 to 28, including negative values, falls into the
     * final else branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Stores the new visibility in owner before running the payload callback, so the
                // callback sees the updated value.
                val visible = p1 as Boolean
                (owner as T0.c0_2<Boolean>).value = visible
                (payload as Callback).run()
                Unit
            }
            1 -> {
                // Advances the tooltip tour. It marks the current step's TooltipState as not shown
                // in the view model's mutable map, then asks showNext for the following step. The
                // result is the copied ChatDetailViewState with the new active tooltips.
                val cvs = p1 as ChatDetailViewState
                val vm = owner as ChatViewModel
                val currentStep = payload as String

                val tooltips = vm.chatTooltips.tooltipStates
                // The number of registered tooltips picks the sequence, and any count other than 4
                // or 5 clears all active tooltips.
                when (tooltips.size) {
                    4 -> {
                        tooltips[currentStep]?.let { s -> tooltips[currentStep] = TooltipState.copyWith(s, false) }
                        // Four-tooltip order is icebreakers, add_composer, tools_composer,
                        // response_style_composer. For example, finishing "icebreakers" yields
                        // "add_composer". Finishing "response_style_composer" yields null, which
                        // is passed to showNext.
                        val nextStep = when (currentStep) {
                            "add_composer" -> "tools_composer"
                            "icebreakers" -> "add_composer"
                            "tools_composer" -> "response_style_composer"
                            else -> null
                        }
                        cvs.copy(activeTooltips = vm.chatTooltips.showNext(nextStep))
                    }
                    5 -> {
                        tooltips[currentStep]?.let { s -> tooltips[currentStep] = TooltipState.copyWith(s, false) }
                        // The five-tooltip order adds web_search_composer after
                        // response_style_composer. Unknown steps yield null, as in the
                        // four-tooltip case.
                        val nextStep = when (currentStep) {
                            "add_composer" -> "tools_composer"
                            "icebreakers" -> "add_composer"
                            "tools_composer" -> "response_style_composer"
                            "response_style_composer" -> "web_search_composer"
                            else -> null
                        }
                        cvs.copy(activeTooltips = vm.chatTooltips.showNext(nextStep))
                    }
                    else -> cvs.copy(activeTooltips = emptyList())
                }
            }
            2 -> {
                // A null Uri, as a picker returns when nothing is chosen, does nothing. Otherwise
                // file info is queried with owner as the Context, and the result goes to an
                // AttachmentCallback of kind 29 that holds the view model and the Uri.
                val uri = p1 as Uri?
                if (uri != null) {
                    val viewModel = payload as ChatViewModel
                    AppUtils.queryFileInfo(owner as Context, uri, AttachmentCallback(29, viewModel, uri))
                }
                Unit
            }
            3 -> {
                // Audio attachments are sent as recordings without touching owner. Text
                // attachments first set owner's value to false, then send the image Uri and the
                // text. Any other ComposeStateBase subtype throws NoWhenBranchMatchedException.
                val attachment = p1 as ComposeStateBase
                val state = payload as ChatDetailViewState
                if (attachment is AudioAttachment) {
                    state.onAction.invoke(SendAudioRecording(attachment.file))
                } else {
                    if (attachment !is TextAttachment) {
                        throw NoWhenBranchMatchedException()
                    }
                    (owner as T0.c0_2<Boolean>).value = false
                    state.onAction.invoke(SendTextMessage(attachment.imageUri, attachment.text))
                }
                Unit
            }
            4 -> {
                // Camera navigation goes to owner as a ToolSelectionAction(false). Tool navigation
                // goes to payload with the tool id and its dynamic flag. Any other event type
                // throws.
                when (val event = p1 as NavigationEvent) {
                    is NavigateToCamera -> (owner as Function1<Any?, Any?>).invoke(ToolSelectionAction(false))
                    is NavigateToTool -> (payload as Function2<Any?, Any?, Any?>).invoke(event.toolId, event.isDynamic)
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            5 -> {
                // Opens chat detail at the favourited message, using the personality id and flag
                // from the captured FavoritesRoute and the message id from p1.
                val messageId = p1 as Long
                val data = payload as FavoritesRoute
                val route = ChatDetailRoute(data.personalityId, messageId, data.isLannoTor)
                // Pops up to ChatDetailRoute inclusively.
                val routeClass = ChatDetailRoute::class
                val navOptions = x4.H_2(false, false, B4.d_2.c(lh.g_2.y0(routeClass)), true, false, -1, -1)
                // The route class is set on the options after construction, in addition to being
                // passed into the constructor call.
                navOptions.h = routeClass
                (owner as NavigationActions).openRoute(route, navOptions)
                Unit
            }
            6 -> {
                // Shares the text first, then logs a ShareMessage action with a fixed tool value
                // of image_creation and a count of 1.
                shareText(owner as Context, p1 as String)
                (payload as AnalyticsRouter).logAction(
                    ChatActionType.ShareMessage,
                    mapOf(Pair(AnalyticsParam.Tool, "image_creation"), Pair(AnalyticsParam.Count, 1))
                )
                Unit
            }
            7 -> {
                // Scores one candidate item against the search query. The holder's config extracts
                // the target string from p1, and the result pairs p1 with a distance, where lower
                // means a closer match.
                val matcherHolder = owner as FuzzyMatcherHolder
                val targetString = (matcherHolder.config as NewChatConfig).invoke(p1) as String
                val query = payload as String

                // An empty target, or a query longer than the raw target, cannot match, so the
                // candidate gets Int.MAX_VALUE and sorts last. A verbose log line is written only
                // when the logger's level check passes.
                if (targetString.isEmpty() || query.length > targetString.length) {
                    val logger = (matcherHolder.logger as Xq.u_2<*>).value as Fp.h_2
                    val tag = logger.a
                    if (logger.c.h(Fp.e_2.VERBOSE, tag)) {
                        logger.b.a(
                            Fp.e_2.VERBOSE,
                            tag,
                            "[measureDistance] #skip; target: \"$targetString\", formattedQuery: \"$query\"",
                            null
                        )
                    }
                    MatchResult2(p1, Int.MAX_VALUE)
                } else {
                    var normalized = (matcherHolder.normalizer as TextNormalizer).normalize(targetString)
                    var distance = 0
                    // A case-insensitive substring hit scores 0. Otherwise the normalized target
                    // is cut to the query's length, so only its prefix is compared. For example,
                    // query "cat" against "cart" compares "cat" with "car".
                    if (!normalized.contains(query, true)) {
                        if (normalized.length > query.length) {
                            normalized = normalized.substring(0, query.length)
                        }
                        // An exact match of the prefix keeps distance 0. When either side is
                        // empty, the distance is simply the other side's length.
                        if (query != normalized) {
                            distance = if (query.isEmpty()) {
                                normalized.length
                            } else if (normalized.isEmpty()) {
                                query.length
                            } else {
                                // Levenshtein distance between the query and the prefix of the target.
                                val rows = query.length + 1
                                val columns = normalized.length + 1
                                // Only two rows are kept: previous holds the column before and
                                // current the one being filled, indexed by query position. Row 0
                                // starts at 0..query.length, which is the cost of deleting query
                                // characters.
                                var previous = Array(rows) { it }
                                var current = Array(rows) { 0 }
                                for (column in 1 until columns) {
                                    current[0] = column
                                    for (row in 1 until rows) {
                                        val substitution = if (query[row - 1] == normalized[column - 1]) 0 else 1
                                        // The cell takes the cheapest of deletion, insertion and
                                        // substitution. For "cat" against "car", only the final
                                        // t/r pair costs 1, so the result is 1.
                                        current[row] = minOf(
                                            minOf(previous[row] + 1, current[row - 1] + 1),
                                            previous[row - 1] + substitution
                                        )
                                    }
                                    // After the swap, previous holds the column just finished.
                                    // That is why the answer is read from previous once the loop
                                    // ends.
                                    val swap = current
                                    current = previous
                                    previous = swap
                                }
                                previous[query.length]
                            }
                        }
                    }
                    MatchResult2(p1, distance)
                }
            }
            8 -> {
                val state = owner as ResponseStylesViewState
                val onSelect = payload as Function1<*, *>
                // Emits one item per response style, with item content built by
                // ComposeLambdaDispatcher kind 13 from the state and the selection callback.
                x0.w_2.a(
                    p1 as x0.w_2,
                    state.styles.size,
                    b1.e_2(ComposeLambdaDispatcher(13, state, onSelect), true, -1668083170)
                )
                Unit
            }
            9 -> {
                // Rebuilds the picker state from the domain styles. A null selected style gives an
                // empty selectedStyleId, and each style is mapped to a UI model with its id,
                // title, description and default flag.
                val viewState = p1 as ResponseStylesViewState
                val selectedStyle = owner as ResponseStyle?
                val styles = payload as List<ResponseStyle>
                viewState.copy(
                    selectedStyleId = selectedStyle?.id ?: "",
                    styles = styles.map { ResponseStyleUiModel(it.id, it.title, it.description, it.isDefault) }
                )
            }
            10 -> {
                (owner as MessageViewActions).onEvent.invoke(payload as PrimaryMessageAction)
                Unit
            }
            11 -> {
                // Reports the failed native auth attempt to the landing view model, keeping
                // whether it was a sign-in.
                val error = p1 as Exception
                val authFlow = payload as TriggerNativeAuthFlow
                (owner as AuthLandingViewModel).onAction(AuthFailed(error, authFlow.isSignIn))
                Unit
            }
            12 -> {
                (owner as MessageViewActions).onEvent.invoke(payload as SecondaryMessageAction)
                Unit
            }
            13 -> {
                // Assembles a ChatListViewModel from the DI scope. The analytics router, image
                // sharing and gamification and sync providers come from the singleton component.
                // The cache store and the history repository's dependencies come from the
                // activity-retained component.
                val scope = p1 as FactoryScope
                val component = scope.component
                val singleton = component.singleton
                val analyticsRouter = singleton.analyticsRouterProvider.get()
                val activityRetained = component.activityRetained
                val cacheStore = ActivityRetainedComponent.cacheStore(activityRetained)
                val searchSettings = SearchSettings(false)
                val retainedSingleton = activityRetained.singleton
                val sessionRepository = retainedSingleton.sessionRepositoryProvider.get()
                val historyAnalyticsRouter = retainedSingleton.analyticsRouterProvider.get()
                val userPreferences = retainedSingleton.userPreferences()
                val history = ChatHistoryRepository(sessionRepository, historyAnalyticsRouter, userPreferences)
                // Search uses a matcher built from SearchSettings(false) and a
                // ChatHistoryRepository assembled here, not one taken from the component graph.
                val matcherHolder = FuzzyMatcherHolder(searchSettings, history)
                val imageShareDependencies = SingletonComponent.imageSharing(singleton)
                val remoteConfig = retainedSingleton.remoteConfigProvider.get()
                // The gatekeeper reads remote config and falls back to the default value provider
                // when no remote value applies.
                val gatekeeper = Gatekeeper(remoteConfig, DefaultValueProvider(false, 19))
                val gamificationRepository = singleton.gamificationProvider.get()
                val syncScheduler = singleton.syncProvider.get()
                ChatListViewModel(
                    owner as ChatListOptions,
                    payload as Presenter,
                    analyticsRouter,
                    cacheStore,
                    matcherHolder,
                    imageShareDependencies,
                    gatekeeper,
                    gamificationRepository,
                    syncScheduler
                )
            }
            14 -> {
                val state = p1 as ChatListViewState
                val message = owner as MessageItem
                // Marks the tapped message as the selected entry, keyed by the message id as a
                // string, with its text and the captured string.
                state.copy(
                    selectedEntry = ChatListEntry(message.id.toString(), message.text, payload as String, 1)
                )
            }
            15 -> {
                val response = p1 as ShareContentResponse
                val name = owner as String?
                val resources = (payload as ShareTextBuilder).resources as ResourceProvider
                // Starts with a line naming the sender when owner holds a name, or a generic line
                // when it is null, then a newline and the shared content.
                buildString {
                    append(name?.let { resources.getString(2132018160, it) } ?: resources.getString(2132017543))
                    append('\n')
                    append(response.content)
                }
            }
            16 -> {
                // Delegates to fetchProfile, passing p1 as its last argument and returning its
                // result unchanged.
                fetchProfile(owner as ProfileDataSource, payload as ProfileRequest, p1 as br.c_2<*>)
            }
            17 -> {
                val scope = p1 as y0.v_2
                // Lays out one grid cell per purpose in Purposes.all, keyed by GridKeyLambda kind
                // 8. Each cell is built by GridItemLambda from the captured item style and click
                // callback.
                val purposes = Purposes.all
                val size = purposes.size
                val key = GridKeyLambda(8, purposes)
                val content = b1.e_2(
                    GridItemLambda(purposes, owner as ItemStyle, payload as Function1<*, *>, 3),
                    true,
                    1229287273
                )
                (scope as y0.h_2).n(size, key, content)
                Unit
            }
            18 -> {
                // Delegates to syncContacts with the captured list, passing p1 last and returning
                // its result.
                syncContacts(owner as ContactsDataSource, payload as List<*>, p1 as br.c_2<*>)
            }
            19 -> {
                // Delegates to updateGroups with the captured list, passing p1 last and returning
                // its result.
                updateGroups(owner as GroupsDataSource, payload as List<*>, p1 as br.c_2<*>)
            }
            20 -> {
                val state = p1 as AvailabilityViewState
                val status = owner as AvailabilityStatus
                // isAvailable is true only for AVAILABLE. Any other status keeps the status and
                // info but reports unavailable.
                state.copy(
                    isAvailable = status == AvailabilityStatus.AVAILABLE,
                    status = status,
                    info = payload as AvailabilityInfo
                )
            }
            21 -> {
                val newOption = p1 as String
                (owner as Function2<Any?, Any?, Any?>).invoke(payload as Poll?, newOption)
                Unit
            }
            22 -> {
                val scope = p1 as x0.w_2
                val state = owner as NewChatViewState
                val searchViewState = state.searchViewState
                val onAction = payload as Function1<*, *>
                // With an active search, only the search result list is emitted, where ValueLambda
                // kinds 6 and 7 wrap onAction for item click and removal. Without a search, the
                // header content is always emitted and the channel list only when channels is
                // non-null.
                if (searchViewState != null) {
                    val onItemClick = ValueLambda(6, onAction)
                    val onItemRemove = ValueLambda(7, onAction)
                    searchedPurposeList(
                        scope,
                        state.purpose,
                        state.filteredChannels,
                        searchViewState,
                        state.selectedChannels,
                        state.selectedMasterIds,
                        onItemClick,
                        onItemRemove
                    )
                } else {
                    x0.w_2.b(scope, b1.e_2(ComposeContentLambda(4, state, onAction), true, 1075323025))
                    val channels = state.channels
                    if (channels != null) {
                        x0.w_2.b(scope, b1.e_2(ChannelListLambda(channels, onAction, state), true, 1681302270))
                    }
                }
                Unit
            }
            23 -> {
                val state = p1 as NewChatViewState
                val current = state.searchViewState
                var updatedSearch: SearchViewState? = null
                if (current != null) {
                    // Merges remote school-mate results into the active search. Mates whose id
                    // already appears among the filtered channels as a SchoolMateItem are dropped
                    // to avoid duplicates.
                    val visible = state.filteredChannels ?: emptyList()
                    // Skips school mates that are already listed.
                    val added = (payload as List<SchoolMate>).filter { mate ->
                        visible.filterIsInstance<SchoolMateItem>().none { it.schoolMate.id == mate.id }
                    }
                    // When no search is active, updatedSearch stays null, so the returned state
                    // keeps searchViewState null.
                    updatedSearch = SearchViewState.withResults(current, added.map { SchoolMateItem(it) })
                }
                state.copy(searchViewState = updatedSearch)
            }
            24 -> {
                val state = p1 as NewChatViewState
                val query = owner as String
                // A non-empty query opens a fresh search state and filters channels
                // case-insensitively: groups by name, and school mates by name or username. An
                // empty query resets both fields to null.
                val searchViewState = if (query.isNotEmpty()) SearchViewState(emptyList(), query, true) else null
                val filtered = if (query.isNotEmpty()) {
                    (state.channels ?: emptyList()).filter { item ->
                        when (item) {
                            is GroupItem -> item.name.contains(query, true)
                            is SchoolMateItem -> item.schoolMate.name.contains(query, true) ||
                                item.schoolMate.username.contains(query, true)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                } else {
                    null
                }
                state.copy(filteredChannels = filtered, searchViewState = searchViewState)
            }
            25 -> {
                var text = p1 as String
                // When a maximum length is captured and the limiting helper returns a non-null
                // value, that value replaces the input. Otherwise the text is forwarded unchanged.
                val maxLength = owner as Int?
                if (maxLength != null) {
                    val limited = kotlin.text.D_2.A(maxLength, text)
                    if (limited != null) {
                        text = limited
                    }
                }
                (payload as Function1<Any?, Any?>).invoke(text)
                Unit
            }
            26 -> {
                val options = p1 as x4.I_2
                // Both fields of anim are preset to -1 before the builder runs, so any field the
                // builder leaves alone stays -1 when copied into options.a.
                val animBuilder = ActionLambda(20)
                val anim = x4.c_2()
                anim.a = -1
                anim.b = -1
                animBuilder.invoke(anim)
                val builder = options.a
                builder.h = anim.a
                builder.i = anim.b
                val destination = owner as x4.z_2?
                if (destination is x4.B_2) {
                    val controller = payload as x4.q_2
                    // Walks the destination's hierarchy and stops as soon as an element equals the
                    // c of the controller's current destination. Only when no element matches are
                    // the options given the start id found in the graph, and then options.e and
                    // options.f are overwritten from popUpTo after its builder runs. Destinations
                    // that are not x4.B_2 leave those fields untouched.
                    val iterator = x4.x_2.b(destination).iterator()
                    // Pops up to the start destination unless the current destination's parent is in this hierarchy.
                    while (true) {
                        if (!iterator.hasNext()) {
                            val graph = controller.b.l()
                            val startId = (As.A_2.n(As.v_2.e(ActionLambda(23), graph)) as x4.z_2).b.a
                            val popUpToBuilder = ActionLambda(21)
                            options.d = startId
                            options.e = false
                            val popUpTo = x4.T_2()
                            popUpToBuilder.invoke(popUpTo)
                            options.e = popUpTo.a
                            options.f = popUpTo.b
                            break
                        }
                        val parent = iterator.next() as x4.z_2
                        val currentDestination = controller.b.k()
                        if (parent == currentDestination?.c) {
                            break
                        }
                    }
                }
                Unit
            }
            27 -> {
                val state = p1 as String
                // Opens the portal with the context and navigation actions from the captured
                // fields, passing p1 as the state string.
                navigateToPortal(owner as Context, payload as NavigationActions, state)
                Unit
            }
            28 -> {
                val target = p1 as String
                // Shares the captured message to the target chosen in p1 by sending a
                // ShareMessageAction to owner.
                val messageId = (payload as SharedMessage).messageId
                (owner as Function1<Any?, Any?>).invoke(ShareMessageAction(target, messageId))
                Unit
            }
            else -> {
                // Ignores p1 and returns a copy of the share view model's current state with the
                // captured list as the selected chats. The state is read at call time, so the
                // result reflects whatever the flow holds then.
                val current = (owner as ShareViewModel).uiState.flow.value as ShareViewState
                current.copy(selectedChats = payload as ArrayList<*>)
            }
        }
    }
}
