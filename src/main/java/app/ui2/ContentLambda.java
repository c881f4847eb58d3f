/*
 * Packs the arguments of one of several composable render calls into six untyped slots, then
 * replays that call when invoked with a Composer and a changed value. Each typed constructor fixes
 * the id and stores its arguments in a set slot order. The general constructor takes the id from
 * its caller instead. invoke switches on the id, casts the slots back to the types that branch
 * expects, and calls the matching render function with a recomputed flag value. Slot placement in
 * a constructor must match the casts in its branch.
 */
package app.ui2;

import app.lambdas.wrappers.ClipShape;

import app.state.ChatState;

import app.attachment.picker.ProgressSnapshot;

import app.ui.compose3.ComposeHelpers;

import app.picker.PickerState;

import app.viewfinder.TransformHolder;

import app.progress.ProgressSource;

import app.zoom.ZoomCallback;
import app.zoom.ZoomConfig;

import app.flow.FlowDebouncer;

import app.swipe.SwipeActionsView;

import app.ui.nav2.ResultActions;

import app.util.ErrorUnwrapper;

import app.message.ChatView;

import compose.Composer;
import compose.ComposerUtils;

import ui.compose.runtime.ComposableLambda;

import ui.layout.AlignmentType;
import ui.layout.Modifier2;

import io.getstream.chat.android.compose.ui.attachments.preview.MediaPreviewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Shared composable lambda; id selects which content it renders with the captured values. */
public final class ContentLambda implements Function2 {
  /**
   * Each slot's meaning depends on id: for example, first is the Modifier2 for id 1 but the
   * ProgressSnapshot receiver for id 2.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;
  public final Object fifth;
  public final Object sixth;
  /**
   * Picks the invoke branch. Ids 1, 2, 5 and 6 are fixed by the typed constructors, while 0, 3 and
   * 4 can arrive only through the general constructor.
   */
  public final int id;

  /**
   * Case id 1: chatState goes to second and modifier2 to first, matching the casts
   * ComposeHelpers.render receives in branch 1.
   */
  public ContentLambda(ChatState chatState, Modifier2 modifier2, PickerState pickerState, TransformHolder transformHolder, AlignmentType alignmentType, ClipShape clipShape, int changed) {
    this.id = 1;
    this.second = chatState;
    this.first = modifier2;
    this.third = pickerState;
    this.fourth = transformHolder;
    this.fifth = alignmentType;
    this.sixth = clipShape;
  }

  /**
   * Case id 2: callback is stored in sixth, yet branch 2 passes it before fourth and fifth, which
   * restores the original argument order.
   */
  public ContentLambda(ProgressSnapshot progressSnapshot, ProgressSource progressSource, ComposableLambda composableLambda, Function0 callback, Function0 secondCallback, Function0 thirdCallback, int changed) {
    this.id = 2;
    this.first = progressSnapshot;
    this.second = progressSource;
    this.third = composableLambda;
    this.sixth = callback;
    this.fourth = secondCallback;
    this.fifth = thirdCallback;
  }

  /**
   * Id 6 has no case of its own and is served by the default branch, which reads second as
   * ResultActions and first as Modifier2.
   */
  public ContentLambda(ResultActions resultActions, Function0 callback, Function0 secondCallback, Function0 thirdCallback, Function0 fourthCallback, Modifier2 modifier2, int changed) {
    this.id = 6;
    this.second = resultActions;
    this.sixth = callback;
    this.third = secondCallback;
    this.fourth = thirdCallback;
    this.fifth = fourthCallback;
    this.first = modifier2;
  }

  /**
   * Stores each argument in the slot of the same name. For id 0, fourth and fifth are read as
   * String; id 3 reads first as ChatView and fifth as Function1; id 4 reads fourth as ZoomConfig
   * and fifth as ZoomCallback.
   */
  public ContentLambda(Object first, String second, String third, Object fourth, Object fifth, Function0 sixth, int changed, int id) {
    this.id = id;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
  }

  /**
   * Case id 5: the activity in fourth becomes the receiver of the call to i, and callback in sixth
   * is passed ahead of secondCallback in fifth.
   */
  public ContentLambda(MediaPreviewActivity mediaPreviewActivity, Modifier2 modifier2, String text, String secondText, Function0 callback, Function0 secondCallback, int changed) {
    this.id = 5;
    this.fourth = mediaPreviewActivity;
    this.first = modifier2;
    this.second = text;
    this.third = secondText;
    this.sixth = callback;
    this.fifth = secondCallback;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer c;
    Function0 callback;
    switch (this.id) {
      case 0: {
        c = (Composer) composer;
        ((Integer) changed).intValue();
        int flags = ComposerUtils.updateChangedFlags(1);
        ErrorUnwrapper.render((Modifier2) this.first, (String) this.second, (String) this.third, (String) this.fourth, (String) this.fifth, (Function0) this.sixth, c, flags);
        return Unit.INSTANCE;
      }
      case 1: {
        c = (Composer) composer;
        ((Integer) changed).intValue();
        int flags = ComposerUtils.updateChangedFlags(1);
        ComposeHelpers.render((ChatState) this.second, (Modifier2) this.first, (PickerState) this.third, (TransformHolder) this.fourth, (AlignmentType) this.fifth, (ClipShape) this.sixth, c, flags);
        return Unit.INSTANCE;
      }
      case 2: {
        c = (Composer) composer;
        ((Integer) changed).intValue();
        int flags = ComposerUtils.updateChangedFlags(49);
        ((ProgressSnapshot) this.first).render((ProgressSource) this.second, (ComposableLambda) this.third, (Function0) this.sixth, (Function0) this.fourth, (Function0) this.fifth, c, flags);
        return Unit.INSTANCE;
      }
      case 3: {
        c = (Composer) composer;
        ((Integer) changed).intValue();
        int flags = ComposerUtils.updateChangedFlags(1);
        SwipeActionsView.ConfirmationDialog((ChatView) this.first, (String) this.second, (String) this.third, (String) this.fourth, (Function1) this.fifth, (Function0) this.sixth, c, flags);
        return Unit.INSTANCE;
      }
      case 4: {
        c = (Composer) composer;
        ((Integer) changed).intValue();
        int flags = ComposerUtils.updateChangedFlags(1);
        FlowDebouncer.render((Modifier2) this.first, (String) this.second, (String) this.third, (ZoomConfig) this.fourth, (ZoomCallback) this.fifth, (Function0) this.sixth, c, flags);
        return Unit.INSTANCE;
      }
      case 5: {
        c = (Composer) composer;
        ((Integer) changed).intValue();
        int flags = ComposerUtils.updateChangedFlags(1);
        ((MediaPreviewActivity) this.fourth).i((Modifier2) this.first, (String) this.second, (String) this.third, (Function0) this.sixth, (Function0) this.fifth, c, flags);
        return Unit.INSTANCE;
      }
      // Reached for id 6 and also for any other id given to the general constructor that no case
      // above matches.
      default: {
        c = (Composer) composer;
        ((Integer) changed).intValue();
        int flags = ComposerUtils.updateChangedFlags(3073);
        callback = (Function0) this.fifth;
        ((ResultActions) this.second).render((Function0) this.sixth, (Function0) this.third, (Function0) this.fourth, callback, (Modifier2) this.first, c, flags);
        return Unit.INSTANCE;
      }
    }
  }
}
