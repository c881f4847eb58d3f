/*
 * Routes values from many flows to their consumers through one FlowCollector, and the integer kind
 * picks how each value is handled. Each instance holds two untyped slots, target and payload.
 * Every branch of emit casts these to the types it expects, so whoever constructs the step must
 * pair the kind with matching objects, or emit fails with a ClassCastException. Most branches
 * transform the value and emit the result to a downstream collector held in target. Others write
 * into a state holder, start or snap animations, render media or drive ripple effects. The
 * secondary constructor fixes kind 2, which maps paging events.
 */
package app.ui

import account.ProfileMapper
import android.os.Build
import android.util.Log
import animation.OffsetAnimation
import badgeui.BadgeItem
import camera.CameraController
import camera.DetectedRegion
import catalog.ImageCatalog
import channel.ChannelViewModel
import channels.ChannelListState
import chat.ChatViewModel
import chatmodel.ChatDetails
import chatmodel.ChatReference
import client.ChatConnection
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2
import co.landero.luzia.core.profile.data.api.model.UserProfileDto
import color.ColorValue
import content.ContentViewModel
import contentdata.ContentItem
import converters.ProfileConverters
import detection.DetectionBox
import detection.DetectionFrame
import di.ComponentHolder
import events.ChatEvent
import favorites.FavoriteItemMapper
import app.favorites.FavoritesViewModel
import featureflags.FeatureFlag
import app.featureflags.FeatureFlagResolver
import geometry.PackedOffset
import history.HistoryItemMapper
import history.HistoryViewModel
import images.ImageRepository
import interaction.CancelEvent
import interaction.InteractionEvent
import interaction.PressEvent
import interaction.ReleaseEvent
import io.getstream.chat.android.models.ChannelData
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.models.InitializationState
import io.getstream.chat.android.models.User
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapping.ConnectionMappers
import media.MediaController
import media.MediaState
import messaging.ChatMessageEvent
import motion.AnimateToOffsetTask
import overlay.OverlayState
import player.PlayerView
import presenter.PagingPresenter
import app.database2.Privacy
import profile.ProfileSnapshot
import profile.Pronouns
import app.database2.UserType
import app.database2.ProfileEntity
import repository.ChatRepository
import ripple.RippleAlpha
import ripple.RippleContainerFactory
import ripple.RippleEffect
import ripple.RippleNode
import screens.BadgeScreenModel
import scroll.AnimateOffsetTask
import scroll.OffsetFollower
import state.MutableValue
import sync.SyncCoordinator
import app.personality.ToolEntity
import app.session.ui.ToolsViewModel
import uistate.BadgeListState

/**
 * Target usually receives the result and payload supplies the extra dependency, but their roles
 * and types change per kind; any kind outside 0 to 24 falls through to the badge branch.
 */
class CoroutineStep(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : FlowCollector<Any?> {

    // Maps every paging event with the given transform before passing it downstream.
    constructor(downstream: FlowCollector<Any?>, transform: suspend (Any?) -> Any?) : this(2, downstream, transform)

    /**
     * Used by kind 5: the coordinator's pending counter is raised before suspending on the job
     * from payload, and only after that job completes is the coordinator refreshed and the event
     * handed to its dispatcher; if the calling coroutine is cancelled during the join, refresh and
     * dispatch do not run.
     */
    suspend fun runPipeline(event: ChatEvent) {
        (target as SyncCoordinator).pendingCount.incrementAndGet()
        (payload as Job).join()
        (target as SyncCoordinator).refresh()
        (target as SyncCoordinator).dispatcher.dispatch(event)
    }

    /**
     * Each branch casts value, target and payload itself, so a wrong pairing shows up as a
     * ClassCastException at the first emission rather than at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val update = value as LoadUpdate
                // Kind 0 hands the loader from target, the source from payload and the update to
                // the PageLoader companion.
                PageLoader.collectUpdate(target as PageLoader, payload as LoadSource, update)
            }

            1 -> {
                val event = value as PagingEvent
                // The log message is only built when the Paging tag is loggable at VERBOSE, so
                // formatting is skipped otherwise.
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    val message = "Collected $event"
                    Log.v("Paging", message, null)
                }
                val presenter = target as PagingPresenter
                val content = payload as PagingContent
                // Presenting switches to the presenter's main context and suspends until
                // PresentEventTask returns, so the next event is not collected until this one is
                // presented.
                withContext(
                    presenter.mainContext,
                    PresentEventTask(event, presenter, content, null) as suspend CoroutineScope.() -> Any?
                )
            }

            2 -> {
                val event = value as PagingEvent
                val downstream = target as FlowCollector<Any?>
                // The suspend transform from payload is applied through the event's own transform
                // in the collector's coroutine, and the mapped event is forwarded.
                downstream.emit(event.transform(payload as suspend (Any?) -> Any?))
            }

            3 -> {
                val tools = value as List<*>
                val viewModel = payload as ToolsViewModel
                // The flag is read once per emitted list, so a flag change only takes effect on
                // the next emission.
                val dynamicToolsEnabled =
                    viewModel.featureFlagManager.resolveBoolean(FeatureFlag.DynamicToolsEnabled) as Boolean
                // Tools with a non-null upcoming value pass only when dynamic tools are enabled,
                // and the tool with id image_recognition is always dropped; with the flag off, a
                // list of an active tool, an upcoming tool and image_recognition emits just the
                // active tool.
                val filteredTools = tools
                    .filter { dynamicToolsEnabled || (it as ToolEntity).upcoming == null }
                    .filterNot { (it as ToolEntity).id == "image_recognition" }
                (target as FlowCollector<Any?>).emit(filteredTools)
            }

            4 -> {
                val pair = value as Pair<*, *>
                val frame = pair.first as DetectionFrame
                val region = pair.second as DetectedRegion
                val index = region.index
                val bounds = region.rect
                // Integer rect edges are widened to floats and passed positionally in left, top,
                // right, bottom order.
                val box = DetectionBox(
                    index,
                    region.selected,
                    bounds.left.toFloat(),
                    bounds.top.toFloat(),
                    bounds.right.toFloat(),
                    bounds.bottom.toFloat()
                )
                // The overlay state is replaced on every pair, so observers of the MutableValue
                // get a new OverlayState per detection.
                val controller = payload as CameraController
                (target as MutableValue).value = OverlayState(controller, frame, box)
            }

            5 -> runPipeline(value as ChatEvent)

            6 -> {
                // The initialization state is only cast; the emitted status is recomputed from the
                // connection in payload on each change.
                value as InitializationState
                val status = ConnectionMappers.toStatus(payload as ChatConnection)
                (target as FlowCollector<Any?>).emit(status)
            }

            7 -> {
                val offset = (value as PackedOffset).packedValue
                val follower = target as OffsetFollower
                // The mask clears the top bit of each 32-bit half, so the unspecified check
                // ignores sign; animation starts only when current and new offsets are both
                // specified and their low 32-bit halves decode to different floats.
                val current = (follower.animation.value as PackedOffset).packedValue and 0x7fffffff7fffffffL
                // The animation task is launched in the scope from payload, so emit returns
                // without waiting for it, and a later offset can start another task.
                val animation = follower.animation
                // 9205357640488583168L is the packed (NaN, NaN) value of an unspecified offset
                if (current != 9205357640488583168L &&
                    (0x7fffffff7fffffffL and offset) != 9205357640488583168L &&
                    Float.fromBits(((animation.value as PackedOffset).packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((offset and 0xffffffffL).toInt())
                ) {
                    (payload as CoroutineScope).launch(
                        block = AnimateOffsetTask(follower, offset, null) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    // Snapping covers an unspecified current or new offset and a new offset whose
                    // low half equals the current one as a float, so a change only in the high
                    // half jumps instead of animating.
                    animation.snapTo(PackedOffset(offset))
                }
            }

            8 -> {
                val offset = (value as PackedOffset).packedValue
                // Same decision as kind 7, applied directly to the OffsetAnimation in target and
                // animated with AnimateToOffsetTask.
                val animation = target as OffsetAnimation
                // 9205357640488583168L is the packed (NaN, NaN) value of an unspecified offset
                if (((animation.value as PackedOffset).packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (0x7fffffff7fffffffL and offset) != 9205357640488583168L &&
                    Float.fromBits(((animation.value as PackedOffset).packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((offset and 0xffffffffL).toInt())
                ) {
                    (payload as CoroutineScope).launch(
                        block = AnimateToOffsetTask(animation, offset, null) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    animation.snapTo(PackedOffset(offset))
                }
            }

            9 -> {
                val interaction = value as InteractionEvent
                val node = target as RippleNode
                when (interaction) {
                    is PressEvent -> {
                        // The ripple container is created on the first press and cached on the
                        // node, so later presses reuse it.
                        val container = node.container
                            ?: RippleContainerFactory.create(node.owner).also { node.container = it }
                        val ripple = container.obtainRipple(node)
                        // Colour and pressed alpha are read from their state holders at the moment
                        // of the press.
                        ripple.addRipple(
                            interaction,
                            node.bounded,
                            node.rippleSize,
                            node.radius,
                            (node.color.value as ColorValue).packed,
                            (node.rippleAlpha.value as RippleAlpha).pressedAlpha,
                            node.invalidate
                        )
                        // Storing the ripple lets the release and cancel branches remove it; a new
                        // press overwrites the stored reference.
                        node.activeRipple.value = ripple
                    }

                    is ReleaseEvent -> {
                        // Release and cancel both remove whatever ripple is active, if any,
                        // without matching it against the press carried by the event.
                        val press = interaction.press
                        (node.activeRipple.value as RippleEffect?)?.removeRipple()
                    }

                    is CancelEvent -> {
                        val press = interaction.press
                        (node.activeRipple.value as RippleEffect?)?.removeRipple()
                    }

                    else -> {
                        // Every other interaction is passed to the state layer together with the
                        // scope from payload.
                        node.stateLayer.handleInteraction(interaction, payload as CoroutineScope)
                    }
                }
            }

            10 -> {
                val enabled = value as Boolean
                val collector = target as FlowCollector<Any?>
                // The resolver is consulted only when the upstream value is true; true is emitted
                // only if GamificationEnabled is also on, and false is never emitted.
                val flag = if (enabled) {
                    val resolver = (payload as ComponentHolder).third as FeatureFlagResolver
                    resolver.isEnabled(FeatureFlag.GamificationEnabled)
                } else {
                    false
                }
                if (flag) collector.emit(value)
            }

            11 -> {
                val content = value as PagingContent
                val viewModel = payload as HistoryViewModel
                // Each page item is mapped with a HistoryItemMapper bound to the view model.
                val mapped = PagingTransforms.mapItems(content, HistoryItemMapper(viewModel, null))
                (target as FlowCollector<Any?>).emit(mapped)
            }

            12 -> {
                val user = value as User?
                payload as Filters
                // A null user still emits, as a null filter; otherwise the filter matches
                // messaging channels whose members include the user's id.
                val filter: FilterObject? = if (user == null) {
                    null
                } else {
                    Filters.and(
                        Filters.eq("type", "messaging"),
                        Filters.`in`("members", listOf(user.id))
                    )
                }
                (target as FlowCollector<Any?>).emit(filter)
            }

            13 -> {
                // A null list passes through as null; otherwise a sorted copy is emitted using the
                // comparator of the ChannelListState sort, read on every emission.
                val list = value as List<Any?>?
                val sorted = if (list != null) {
                    list.sortedWith((payload as ChannelListState).sort.comparator as Comparator<Any?>)
                } else {
                    null
                }
                (target as FlowCollector<Any?>).emit(sorted)
            }

            14 -> {
                // Looks up the value for the screen held in payload, and a missing key emits null.
                val screenValue = (value as Map<*, *>)[payload as WizardScreen]
                (target as FlowCollector<Any?>).emit(screenValue)
            }

            15 -> {
                // The function in payload is applied synchronously and its result emitted.
                val mapped = (payload as (Any?) -> Any?).invoke(value)
                (target as FlowCollector<Any?>).emit(mapped)
            }

            16 -> {
                val items = (value as List<*>).map { entry ->
                    var item = entry as ContentItem
                    // Only items flagged for image resolution are rebuilt, taking the url the
                    // catalog finds for their image key or null when nothing matches; other items
                    // pass unchanged and list order is kept.
                    if (item.resolveImage) {
                        val images = (payload as ContentViewModel).images as ImageRepository
                        val url = ImageCatalog.find(item.imageKey, images)?.url
                        item = ContentItem(
                            item.id,
                            item.title,
                            item.description,
                            url,
                            item.order,
                            item.timestamp,
                            item.isNew,
                            item.type,
                            item.resolveImage
                        )
                    }
                    item
                }
                (target as FlowCollector<Any?>).emit(items)
            }

            17 -> {
                // Same lookup as kind 14, keyed by WizardScreenV2.
                val screenValue = (value as Map<*, *>)[payload as WizardScreenV2]
                (target as FlowCollector<Any?>).emit(screenValue)
            }

            18 -> {
                val profile = value as ProfileEntity?
                val logger = (payload as ProfileMapper).logger
                // A null profile emits null.
                val dto = if (profile != null) {
                    // Stored enums are mapped to the API enums by declaration order
                    val storedPronouns = profile.pronouns
                    val pronouns = if (storedPronouns != null) {
                        // A stored pronoun with ordinal 2 becomes THEY_THEM; any ordinal above 3
                        // throws NoWhenBranchMatchedException, which propagates out of emit.
                        when (storedPronouns.ordinal) {
                            0 -> Pronouns.HE_HIM
                            1 -> Pronouns.SHE_HER
                            2 -> Pronouns.THEY_THEM
                            3 -> Pronouns.OTHER
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else {
                        null
                    }
                    val storedPrivacy = profile.privacy
                    // Privacy accepts only ordinals 0 and 1.
                    val privacy = if (storedPrivacy != null) {
                        when (storedPrivacy.ordinal) {
                            0 -> Privacy.PUBLIC
                            1 -> Privacy.PRIVATE
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else {
                        null
                    }
                    val storedUserType = profile.userType
                    val userType = if (storedUserType != null) {
                        // User type follows the same rule with four accepted ordinals.
                        when (storedUserType.ordinal) {
                            0 -> UserType.GUEST
                            1 -> UserType.GUEST_PLUS
                            2 -> UserType.FULL_USER
                            3 -> UserType.VIP
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else {
                        null
                    }
                    // Arguments up to externalId are positional, so their order must match the DTO
                    // constructor's parameters.
                    UserProfileDto(
                        profile.id,
                        profile.displayName,
                        profile.username,
                        profile.email,
                        profile.avatarUrl,
                        profile.birthDate,
                        profile.countryCode,
                        profile.age,
                        profile.language,
                        pronouns,
                        privacy,
                        profile.bio,
                        profile.avatarIndex,
                        profile.isVerified,
                        userType,
                        profile.level,
                        profile.school,
                        profile.schoolGrade,
                        profile.city,
                        profile.gender,
                        profile.externalId,
                        inviteCode = profile.inviteCode,
                        backgroundUrl = profile.backgroundUrl,
                    )
                } else {
                    null
                }
                (target as FlowCollector<Any?>).emit(dto)
            }

            19 -> {
                // Only events whose chat id equals the string in payload are forwarded, unchanged.
                if ((value as ChatMessageEvent).chatId == payload as String) {
                    (target as FlowCollector<Any?>).emit(value)
                }
            }

            20 -> {
                val data = value as ChannelData
                (payload as ChannelViewModel).composerState.canSendLinks =
                    data.ownCapabilities.contains("send-links")
                val ownCapabilities = data.ownCapabilities
                (target as FlowCollector<Any?>).emit(ownCapabilities)
            }

            21 -> {
                val content = value as PagingContent
                val viewModel = payload as FavoritesViewModel
                // Same paging map as kind 11, using a FavoriteItemMapper.
                val mapped = PagingTransforms.mapItems(content, FavoriteItemMapper(viewModel, null))
                (target as FlowCollector<Any?>).emit(mapped)
            }

            22 -> {
                // Nothing is emitted; the state is rendered into the player view from payload.
                val state = value as MediaState
                val view = payload as PlayerView
                (target as MediaController).render(view, state)
            }

            23 -> {
                val reference = value as ChatReference?
                val downstream = target as FlowCollector<Any?>
                // A null reference emits null without touching the repository; otherwise details
                // are loaded by id from the first dependency and emitted.
                val details = if (reference == null) {
                    null
                } else {
                    val dependencies = (payload as ChatViewModel).dependencies
                    (dependencies.first as ChatRepository).loadDetails(reference.id) as ChatDetails?
                }
                downstream.emit(details)
            }

            24 -> {
                // Only values strictly above the shared IntRef's current element pass, and the
                // threshold is reread on each emission; with element 3, a value of 3 or 3.9
                // (truncated to 3) is dropped and 4 is emitted.
                if ((value as Number).toInt() > (payload as Ref.IntRef).element) {
                    (target as FlowCollector<Any?>).emit(value)
                }
            }

            else -> {
                // Fallback for every other kind: the snapshot's badges are converted, wrapped as
                // BadgeItem entries and emitted in a new BadgeListState.
                val snapshot = value as ProfileSnapshot
                val selection = (payload as BadgeScreenModel).selection
                val badges = ProfileConverters.toBadges(snapshot.badges)
                val items = badges.map { BadgeItem(it) }
                (target as FlowCollector<Any?>).emit(BadgeListState(items))
            }
        }
    }
}
