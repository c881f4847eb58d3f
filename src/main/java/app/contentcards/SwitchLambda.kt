/*
 * Acts as one function object whose behavior is picked by an integer kind fixed at construction.
 * Each kind casts the captured target and the argument to its own types. Most kinds either run a
 * side effect on the target and return Unit, or return an updated copy of a view state, action or
 * model built from the argument. A kind paired with the wrong types throws ClassCastException at
 * the cast.
 */
package app.contentcards

import androidx.compose.foundation.lazy.LazyListScope
import ads.InterstitialController
import app.ads.model.AdResult
import app.chat.input.AudioAttachment
import app.chat.input.IndexedCallback
import app.chat.input.InputToolbarConfig
import app.chat4.WebSearchViewState
import app.coroutines.ScopeContextElement
import app.dispatchers.AppDispatchers
import app.events.EventSubscription
import app.feature.MultiLambda
import app.feature.PaywallState
import app.lambda.ProfileNameViewModel
import app.lambda.ProfileNameViewState
import app.landing.LandingScreenViewState
import app.mapping.ChannelMapper
import app.navigation.bottomsheet.EventFilter
import app.paging.PagedItem
import profile.picture.PictureItem
import profile.picture.ProfilePicSelectionViewState
import app.profile.privacy.ProfilePrivacyViewModel
import app.profile.privacy.ProfilePrivacyViewState
import profile.pronoun.ProfilePronounViewModel
import profile.pronoun.ProfilePronounViewState
import app.profile.pronoun.Pronouns
import app.retry.RetryAction
import app.retry.params.RetryParams
import app.retry.types.RetryType
import app.sharing.SharingRepository
import app.typing.chat.ChannelCid
import app.typing.chat.EventListener
import app.ui.compose2.DayKey
import app.wizard2.ProfileIntentsViewModel
import app.wizard2.ProfileIntentsViewState
import app.wizard3.PermissionActionCallback
import app.wizard3.ProfileNotificationPermissionViewState
import app.wizard3.ProfileNotificationViewModel
import aq.x_2
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import coil3.request.NullRequestDataException
import com.braze.models.cards.Card
import com.braze.storage.h0_2
import com.braze.ui.banners.BannerView
import com.google.android.gms.ads.nativead.NativeAd
import fm.y_2
import io.getstream.chat.android.client.api2.model.response.QueryChannelsResponse
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.ChannelData
import io.getstream.chat.android.models.mergeFromEvent
import io.getstream.chat.android.models.toChannelData
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SwitchLambda(
    private val target: Any?,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Fixes kind 25, the only branch that takes a D4.d_2 target, so the list-building function can
     * be made from the items alone.
     */
    constructor(items: D4.d_2) : this(items, 25)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val action = p1 as MessageListDefaults
                val card = target as Card
                when (action) {
                    // Click logs a click on the card; Dismiss marks it dismissed.
                    MessageListDefaults.Click -> card.logClick()
                    MessageListDefaults.Dismiss -> card.setDismissed(true)
                }
                Unit
            }
            1 -> {
                val listener = p1 as EventListener
                val channel = target as ChannelCid
                val filter = EventFilter(10)
                val eventBus = channel.eventBus
                val subscription = EventSubscription(filter, listener)
                // Registration runs asynchronously on the bus's own scope, so the subscription may
                // be returned before it is registered.
                eventBus.scope.launch { eventBus.register(subscription) }
                subscription
            }
            2 -> {
                val parentJob = p1 as Job
                // A SupervisorJob child of the given job means a failing child coroutine does not
                // cancel its siblings, while cancelling the parent still cancels it.
                SupervisorJob(parentJob) + AppDispatchers.background + (target as ScopeContextElement)
            }
            3 -> {
                val service = target as h0_2
                // Passes the string and the target to h0_2.a and returns its result.
                h0_2.a(service, p1 as String)
            }
            4 -> {
                val ad = p1 as NativeAd
                val controller = target as InterstitialController
                val cache = controller.cache
                // The cached ad expires one hour from now
                val entry = AdResult(ad, System.currentTimeMillis() + 3600000)
                // Adds under cache.lock so writers that hold the same lock do not interleave; e.g.
                // at a clock reading of 1,000 ms the stored expiry is 3,601,000.
                synchronized(cache.lock) {
                    cache.entries.add(entry)
                }
                // The loading flag is cleared only after the entry is in the cache.
                controller.loading.set(false)
            }
            5 -> {
                val data = p1 as ChannelData?
                val base = (target as y_2).channel.toChannelData()
                // With no incoming data the target channel's own data is returned; otherwise
                // mergeFromEvent combines the incoming data with it.
                data?.mergeFromEvent(base) ?: base
            }
            6 -> {
                val text = p1 as String
                (target as SharingRepository).share(text)
                Unit
            }
            7 -> {
                val state = p1 as ProfileIntentsViewState
                val buttonState = state.buttonState
                val vm = target as ProfileIntentsViewModel
                // Disables the save button, clears loading and binds its click to saveIntent; kind
                // 9 and the fallback branch do the same for name and pronoun.
                state.copy(
                    buttonState = buttonState.copy(
                        isEnabled = false,
                        isLoading = false,
                        onClick = vm::saveIntent
                    )
                )
            }
            8 -> {
                val response = p1 as QueryChannelsResponse
                // Maps each channel in order through the target mapper; an empty response gives an
                // empty list.
                response.channels.map { channel ->
                    (target as ChannelMapper).toChannel(channel)
                }
            }
            9 -> {
                val state = p1 as ProfileNameViewState
                val buttonState = state.buttonState
                val vm = target as ProfileNameViewModel
                state.copy(
                    buttonState = buttonState.copy(
                        isEnabled = false,
                        isLoading = false,
                        onClick = vm::saveName
                    )
                )
            }
            10 -> {
                val state = p1 as ProfileNotificationPermissionViewState
                val buttonState = state.buttonState
                val vm = target as ProfileNotificationViewModel
                // Builds a new state from just the updated button, enabled and not loading, whose
                // click is a PermissionActionCallback made from the view model and 1.
                ProfileNotificationPermissionViewState(
                    buttonState = buttonState.copy(
                        isEnabled = true,
                        isLoading = false,
                        onClick = PermissionActionCallback(vm, 1)
                    )
                )
            }
            11 -> {
                val vs = p1 as LandingScreenViewState
                // The tab list is replaced with this fixed order on every call, whatever tabs the
                // incoming state held.
                val logicalTabs = listOf(DayKey.HOME, DayKey.CHATS, DayKey.FRIENDS, DayKey.TOOLS)
                // Example: HOME, FRIENDS and TOOLS select their own tabs; any other destination
                // selects the chats tab.
                val selectedTab = when (target as LandingDestinations) {
                    LandingDestinations.HOME -> DayKey.HOME
                    LandingDestinations.FRIENDS -> DayKey.FRIENDS
                    LandingDestinations.TOOLS -> DayKey.TOOLS
                    else -> DayKey.CHATS
                }
                vs.copy(tabs = logicalTabs, selectedTab = selectedTab)
            }
            12 -> {
                val vs = p1 as LandingScreenViewState
                // Only the selected tab changes; the tab list stays as it was.
                vs.copy(selectedTab = target as DayKey)
            }
            13 -> {
                // Wraps the file as an audio attachment and hands it to the toolbar's send
                // callback.
                val file = p1 as File
                val audioAttachment = AudioAttachment(file = file)
                (target as InputToolbarConfig).onSendMessage(audioAttachment)
                Unit
            }
            14 -> {
                val builder = p1 as Vs.a_2
                he.e_2.q0(String.Companion)
                Vs.a_2.a(builder, "type", Xs.B0_2.b)
                val serializer = target as Ts.c_2
                // The descriptor name embeds the serializer's a.simpleName; a class named Foo
                // yields kotlinx.serialization.Polymorphic<Foo>.
                Vs.a_2.a(builder, "value", Ck.l.m(
                    "kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">",
                    Vs.k_2.h,
                    arrayOf<Vs.h_2>()
                ))
                builder.b = serializer.b
                Unit
            }
            15 -> {
                val viewState = p1 as ProfilePicSelectionViewState
                val selectedPic = target as PictureItem
                // Button enablement follows the picked item's isSelectable, so an unselectable
                // picture is shown as selected while the button is disabled.
                viewState.copy(
                    selectedPic = selectedPic,
                    buttonState = viewState.buttonState.copy(isEnabled = selectedPic.isSelectable)
                )
            }
            16 -> {
                val state = p1 as ProfilePrivacyViewState
                val vm = target as ProfilePrivacyViewModel
                // Enables the button, clears loading and binds its click to onNameUpdate through a
                // lambda.
                state.copy(
                    buttonState = state.buttonState.copy(
                        isEnabled = true,
                        isLoading = false,
                        onClick = { vm.onNameUpdate() }
                    )
                )
            }
            17 -> {
                val state = p1 as Uc.h_2
                // Only a Uc.e_2 state whose b.c is coil's NullRequestDataException is replaced,
                // and only with a non-null target; every other state passes through unchanged.
                when (state) {
                    is Uc.f_2 -> state
                    is Uc.e_2 -> {
                        // A request without data falls back to the given painter
                        if (state.b.c is NullRequestDataException) {
                            val fallback = target as r1.c_2?
                            if (fallback != null) Uc.e_2(fallback, state.b) else state
                        } else state
                    }
                    else -> state
                }
            }
            18 -> {
                // Returns a copy of the target attachment whose upload state is Failed with the
                // given error.
                val error = p1 as Gp.d_2
                val state = Attachment.UploadState.Failed(error)
                (target as Attachment).copy(uploadState = state)
            }
            19 -> {
                val scope = p1 as Vp.c_2
                val store = scope.i.a(aq.y_2.a, IndexedCallback(17)) as oq.e_2
                val factories = scope.k.b
                val definition = target as x_2
                // The !! throws NullPointerException when no factory is registered under the
                // definition's key.
                val factory = factories[definition.key]!!
                val value = definition.t(factory as (Any?) -> Any?)
                definition.i(value, scope)
                // The value goes to definition.i before store.e records it under the same key.
                store.e(definition.key, value)
                Unit
            }
            20 -> {
                val throwable = p1 as Throwable
                (target as Zp.f_2).close()
                Unit
            }
            21 -> {
                // Example: with f[1] equal to "id", index 1 gives "id: " followed by g[1].a(); an
                // index out of range throws.
                val index = p1 as Int
                "${(target as Vs.i_2).f[index]}: " + (target.g[index]).a()
            }
            22 -> {
                // True when the item's a() differs from the target's a().
                val item = p1 as Vt.A_2
                item.a() != (target as Vt.A_2).a()
            }
            // Kinds 23 and 24 replace only the retry type or only the params of the given action.
            23 -> (p1 as RetryAction).copy(type = target as RetryType)
            24 -> (p1 as RetryAction).copy(params = target as RetryParams)
            25 -> {
                val scope = p1 as LazyListScope
                val items = target as D4.d_2
                // Registers items.c() rows, passing two D4.a_2 values built from the same items;
                // each row's content is a PagedItem for its index.
                scope.items(
                    items.c(),
                    D4.a_2(MultiLambda(0, 0.toByte()), items, 1),
                    D4.a_2(MultiLambda(1, 0.toByte()), items, 0)
                ) { index ->
                    PagedItem(items, index)
                }
                Unit
            }
            26 -> {
                val state = p1 as PaywallState
                // Returns the paywall state with its callback replaced by the target web search
                // state.
                state.copy(callback = target as WebSearchViewState)
            }
            27 -> {
                val startTime = p1 as Double
                // Returns whatever BannerView.c yields for the target view and the given value.
                BannerView.c(target as BannerView, startTime)
            }
            28 -> {
                // Records the chosen pronoun and enables the button, keeping its other button
                // fields.
                val state = p1 as ProfilePronounViewState
                (state.buttonState.copy(isEnabled = true).let { buttonState ->
                    state.copy(selectedPronoun = target as Pronouns, buttonState = buttonState)
                })
            }
            else -> {
                // Reached for kind 29 and any other unmatched value, including negative ones.
                val state = p1 as ProfilePronounViewState
                val buttonState = state.buttonState
                val vm = target as ProfilePronounViewModel
                state.copy(
                    buttonState = buttonState.copy(
                        isEnabled = false,
                        isLoading = false,
                        onClick = vm::savePronoun
                    )
                )
            }
        }
    }
}
