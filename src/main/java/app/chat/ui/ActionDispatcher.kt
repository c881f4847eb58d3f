// updateChangedFlags is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.ad.compose.NativeAdComposables
import app.analytics4.OffsetPacking
import app.analytics4.ProfileSheets
import app.analytics4.ResponseMapper
import app.appstate.AppStatus
import app.axis.Axis
import app.axisutil.AxisOffsets
import app.bounds.Bounds
import app.chat.ui3.PersonalityProfileViewState
import app.chat3.MessageError
import app.chat3.MessageErrorViews
import app.components.ComponentState
import app.components.ComponentTheme
import app.compose.lambdas.ComposedFlow
import app.direction.Direction
import app.flow2.NavigationBottomData
import app.flow2.NavigationTopData
import app.flowstate.DebouncedFlowState
import app.geometry.Extent
import app.geometry.Position
import app.http.HeaderRules
import app.http.RequestHeadersBuilder
import app.input.PointerChange
import app.language.ProfileScreenViewState
import app.navigation5.RewardViewState
import app.popup.Tooltip
import app.popup.TooltipKt
import app.predicates.ItemPredicate
import app.profilecontent.ProfileContent
import app.profilesheet.ProfileSheetState
import app.ranges.Ranges
import app.reorder.DragHandler
import app.reorder.PaddingPair
import app.reorder.ReorderCallback
import app.reorder.ReorderState
import app.reorder.ScrollBackwardAction
import app.reorder.ScrollDirection
import app.reorder.ScrollForwardAction
import app.reorder.StopScrollAction
import app.reorder.SwapAction
import app.scaffold.ScaffoldConfig
import app.session.ui.ToolsUiState
import app.streak.ui.RewardUiModel
import app.streak.ui.StreakChallengeUiModel
import app.swipe.SwipeAction
import app.swipe.SwipeActionsView
import app.tasks.Tasks
import app.tools.model.ToolComponent
import app.ui.compose4.ComposeHelpers
import app.ui4.DispatchLambda
import app.unit.Sizes
import app.util2.AppUtils
import chat.ui.ChannelNameFormatter
import chat.ui.ChannelScreens
import co.landero.luzia.core.navigation.usersession.model.SettingDestinations
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import com.google.android.gms.ads.nativead.NativeAd
import picker.option.PickerOption

/**
 * Two-argument callback whose behaviour is selected by [type].
 */
class ActionDispatcher(private val target: Any, private val type: Int) :
  (Any, Any) -> Unit {

  /**
   * The flags argument is discarded; only target and type are stored.
   */
  constructor(target: Any, flags: Int, type: Int) : this(target, type)

  /**
   * Dispatches on type. Each branch casts target, p1 and p2 to the types it expects, so a
   * dispatcher built with a mismatched target or called with the wrong arguments fails with
   * ClassCastException. Types 4, 17, 19, 23 and 25 act on values. Every other branch treats p1 as
   * a Composer, ignores p2 and renders target.
   */
  override fun invoke(p1: Any, p2: Any) {
    when (type) {
      4 -> {
        // Type 4 ignores p1 and copies the picked option's multiSelect flag into the state.
        val mutableState = target as MutableState<Boolean?>
        val option = p2 as PickerOption
        mutableState.value = option.multiSelect
      }

      17 -> {
        val change = p1 as PointerChange
        val dragAmount = p2 as Position
        // Type 17 handles one drag event for a reorderable list. The change is marked consumed
        // before the offset is updated.
        change.consume()
        val state = (target as DragHandler).state
        // Update accumulated offset
        val amount = dragAmount.packed
        // Drag deltas add up across events: a stored offset of (10, 0) plus a delta of (5, 0)
        // leaves (15, 0).
        val accumulated = Position.plus(state.dragOffset.value.packed, amount)
        state.dragOffset.value = Position(accumulated)
        val draggedItem = state.draggedItem()
        // With no dragged item, only the accumulated offset changes and no scrolling or swapping
        // is attempted.
        if (draggedItem != null) {
          val itemOffset = state.itemOffset(state.draggingKey())
          state.updateItemOffset(itemOffset)
          val packedOffset = draggedItem.offset()
          // The item's layout offset is packed with x in the high 32 bits and y in the low 32. It
          // is unpacked to ints and shifted by the item's drag offset. For example, (10 shl 32) or
          // 20 gives (10, 20).
          val topLeft = Position.plus(
            OffsetPacking.fromInts((packedOffset shr 32).toInt(), (packedOffset and 0xffffffffL).toInt()),
            itemOffset
          )
          val size = Sizes.toFloatSize(draggedItem.size())
          // The far corner is topLeft plus the item's size: topLeft (10, 20) with size 100×40
          // gives (110, 60).
          val bottomRight = OffsetPacking.fromFloats(
            Extent.width(size) + Position.x(topLeft),
            Extent.height(size) + Position.y(topLeft)
          )
          val listController = state.listController
          val layoutInfo = listController.layoutInfo()
          val padding = state.padding
          val orientation = layoutInfo.orientation()
          val reverseLayout = layoutInfo.info.reverseLayout
          // Content padding before and after the items along the main axis
          var mainAxisPadding = when (orientation.ordinal) {
            0 -> PaddingPair(padding.top, padding.bottom)
            1 -> PaddingPair(padding.start, padding.end)
            else -> throw NoWhenBranchMatchedException()
          }
          if (reverseLayout) {
            // In a reversed list the content starts at the opposite edge, so the before and after
            // padding swap places.
            mainAxisPadding = PaddingPair(mainAxisPadding.after, mainAxisPadding.before)
          }
          val visibleRange = layoutInfo.visibleRange(mainAxisPadding)
          // Measure from the item's far edge when the list runs backwards
          val fromEnd = listController.layoutInfo().info.reverseLayout ||
            (state.direction == Direction.Rtl && state.orientation() == Axis.Horizontal)
          val anchor = if (fromEnd) {
            Position.minus(bottomRight, state.anchorOffset)
          } else {
            Position.plus(topLeft, state.anchorOffset)
          }
          // Adding the negated viewport start offset along the axis moves the anchor into the same
          // coordinates as visibleRange. A start offset of -24 shifts the anchor by +24.
          val shift = AxisOffsets.along(
            state.orientation(),
            -listController.layoutInfo().info.viewportStartOffset
          )
          val anchorInViewport = Position.plus(
            anchor,
            OffsetPacking.fromInts((shift shr 32).toInt(), (shift and 0xffffffffL).toInt())
          )
          var distanceToStart = AxisOffsets.componentOn(anchorInViewport, state.orientation()) - visibleRange.start
          // Both distances are floored at 0, so an anchor past an edge counts as touching it.
          if (distanceToStart < 0f) distanceToStart = 0f
          val position = AxisOffsets.componentOn(anchorInViewport, state.orientation())
          var distanceToEnd = visibleRange.end - position
          if (distanceToEnd < 0f) distanceToEnd = 0f
          // Edge scrolling: the closer the item is to an edge, the faster the scroll
          val threshold = state.scrollThreshold
          val scroller = state.scroller
          // The start edge is checked first and wins when both distances are under the threshold.
          // The speed is (1 - clamp((d + t) / 2t)) × 10. With t = 100 and d = 20, that is (1 -
          // 0.6) × 10 = 4. Since d is in [0, t), the speed stays in (0, 5] and reaches 5 at the
          // edge.
          val scrolling = when {
            distanceToStart < threshold -> scroller.scrollTowards(
              ScrollDirection.BACKWARD,
              (1 - Ranges.clamp((distanceToStart + threshold) / (threshold * 2), 0f, 1f)) * 10,
              ReorderCallback(state, 2),
              ScrollBackwardAction(state, null)
            )

            distanceToEnd < threshold -> scroller.scrollTowards(
              ScrollDirection.FORWARD,
              (1 - Ranges.clamp((distanceToEnd + threshold) / (threshold * 2), 0f, 1f)) * 10,
              ReorderCallback(state, 3),
              ScrollForwardAction(state, null)
            )

            else -> {
              // Away from both edges, a stop action is launched on the scroller's scope and
              // scrolling counts as false.
              val stopAction = StopScrollAction(scroller, null)
              Tasks.launch(scroller.scope, null, null, stopAction, 3)
              false
            }
          }
          // Look for an item to swap with only while no scroll is running
          val swapLock = state.swapLock
          // If the lock is already held, this event skips the swap search entirely instead of
          // waiting.
          if (swapLock.tryLock()) {
            val job = scroller.job
            // A swap is sought only when no scroll job is active and this event did not start edge
            // scrolling.
            if ((job == null || !job.isActive()) && !scrolling) {
              // The candidate area is the dragged item's current bounds, from topLeft to
              // bottomRight, checked against the items currently laid out.
              val swapTarget = ReorderState.findSwapTarget(
                state,
                Bounds.between(topLeft, bottomRight),
                listController.layoutInfo().items(),
                null,
                ItemPredicate(draggedItem, 22),
                4
              )
              if (swapTarget != null) {
                val swapAction = SwapAction(draggedItem, swapTarget, state, null)
                // The swap runs as a task on the state's scope, not inline in the pointer handler.
                Tasks.launch(state.scope, null, null, swapAction, 3)
              }
            }
            // The lock is released whether or not a swap target was found.
            swapLock.unlock(null)
          }
        }
      }

      0 -> {
        // Like every branch that casts p1 to a Composer, this one renders target through a
        // composable and ignores p2.
        val composer = p1 as Composer
        androidx.work.D_2.i(target as SettingDestinations, composer, updateChangedFlags(1))
      }

      1 -> {
        val composer = p1 as Composer
        ChatNavigator.PersonalityProfile(target as PersonalityProfileViewState, composer, updateChangedFlags(1))
      }

      2 -> {
        val composer = p1 as Composer
        AnalyticsSheets.ToolsSheet(target as ToolsUiState, composer, updateChangedFlags(7))
      }

      3 -> {
        val composer = p1 as Composer
        ProfileScreenComposables.ProfileScreen(target as ProfileScreenViewState, composer, updateChangedFlags(1))
      }

      5 -> {
        val composer = p1 as Composer
        NativeAdComposables.NativeAdContent(target as NativeAd, composer, updateChangedFlags(1))
      }

      6 -> {
        val composer = p1 as Composer
        NativeAdComposables.NativeAdImage(target as NativeAd.Image, composer, updateChangedFlags(1))
      }

      7 -> {
        val composer = p1 as Composer
        ResponseMapper.ToolComponentContent(target as ToolComponent, composer, updateChangedFlags(1))
      }

      8 -> {
        val composer = p1 as Composer
        ComposedFlow.ComponentStateContent(target as ComponentState, composer, updateChangedFlags(7))
      }

      9 -> {
        val composer = p1 as Composer
        ComposedFlow.SelectedItems(target as Set<Any>, composer, updateChangedFlags(1))
      }

      10 -> {
        val composer = p1 as Composer
        FlowDebouncer.DebouncedFlow(target as DebouncedFlowState, composer, updateChangedFlags(1))
      }

      11 -> {
        val composer = p1 as Composer
        AppUtils.AppStatusContent(target as AppStatus, composer, updateChangedFlags(1))
      }

      12 -> {
        val composer = p1 as Composer
        ItemAction.StreakChallenge(target as StreakChallengeUiModel, composer, updateChangedFlags(1))
      }

      13 -> {
        val composer = p1 as Composer
        ItemAction.Reward(target as RewardUiModel, composer, updateChangedFlags(1))
      }

      14 -> {
        val composer = p1 as Composer
        ChannelScreens.Picture(target as PictureItem, composer, updateChangedFlags(1))
      }

      15 -> {
        val composer = p1 as Composer
        SwipeActionsView.SwipeActionContent(target as SwipeAction, composer, updateChangedFlags(1))
      }

      16 -> {
        val composer = p1 as Composer
        SwipeActionsView.SwipeBackground(target as ComponentTheme, composer, updateChangedFlags(1))
      }

      18 -> {
        val composer = p1 as Composer
        ProfileScreenComposables.ProfileContentSection(target as ProfileContent, composer, updateChangedFlags(7))
      }

      19 -> {
        val v1 = p1
        val v2 = p2
        // Type 19 wraps both arguments unchanged in a DispatchLambda and queues it on the camera
        // view model instead of handling them here.
        val dispatch = DispatchLambda(8, v1, v2)
        (target as CameraViewModel).actionQueue.dispatch(dispatch)
      }

      20 -> {
        val composer = p1 as Composer
        ChannelNameFormatter.NavigationBottom(target as NavigationBottomData, composer, updateChangedFlags(1))
      }

      21 -> {
        val composer = p1 as Composer
        AnalyticsSheets.NavigationTop(target as NavigationTopData, composer, updateChangedFlags(1))
      }

      22 -> {
        val composer = p1 as Composer
        ItemAction.RewardView(target as RewardViewState, composer, updateChangedFlags(1))
      }

      23 -> {
        // Type 23 receives a header name with all its values and forwards them to another
        // ActionDispatcher held as target. Content-Length and Content-Type are dropped.
        val name = p1 as String
        val values = p2 as List<String>

        when (name) {
          "Content-Length" -> {}
          "Content-Type" -> {}
          else -> {
            // Some headers are passed on once per value, the rest joined into one value
            if (HeaderRules.separateValueHeaders.contains(name)) {
              // Headers in separateValueHeaders are forwarded once per value. All others become
              // one value: Accept ["a", "b"] becomes "a,b", and Cookie ["x=1", "y=2"] becomes
              // "x=1; y=2". An empty list forwards nothing in the first case and an empty string
              // in the second.
              for (value in values) {
                (target as ActionDispatcher).invoke(name, value)
              }
            } else {
              (target as ActionDispatcher).invoke(
                name,
                values.joinToString(if (name == "Cookie") "; " else ",")
              )
            }
          }
        }
      }

      24 -> {
        val composer = p1 as Composer
        ComposeHelpers.WizardScreenContent(target as WizardScreen, composer, updateChangedFlags(7))
      }

      25 -> {
        // Type 25 adds each single header to the request builder. Content-Length is skipped here
        // as well.
        val name = p1 as String
        val value = p2 as String
        when (name) {
          "Content-Length" -> {}
          else -> (target as RequestHeadersBuilder).addHeader(name, value)
        }
      }

      26 -> {
        val composer = p1 as Composer
        TooltipKt.TooltipContent(target as Tooltip, composer, updateChangedFlags(1))
      }

      27 -> {
        val composer = p1 as Composer
        ProfileSheets.ProfileSheet(target as ProfileSheetState, composer, updateChangedFlags(1))
      }

      28 -> {
        val composer = p1 as Composer
        ScreenScaffoldKt.ScreenScaffold(target as ScaffoldConfig, composer, updateChangedFlags(7))
      }

      else -> {
        // Any type without its own branch, including values outside 0–28, renders target as a
        // MessageError.
        val composer = p1 as Composer
        MessageErrorViews.MessageErrorContent(target as MessageError, composer, updateChangedFlags(1))
      }
    }
  }
}
