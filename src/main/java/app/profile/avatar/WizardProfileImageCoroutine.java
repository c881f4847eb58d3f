/*
 * A one-shot coroutine body for the profile-image wizard step. It reads the current
 * ProfileAvatarViewState from sessionState, derives a changed copy of its button state, and passes
 * that to the wizard navigator, without ever suspending.
 */
package app.profile.avatar;

import scopes.CoroutineScope;

import compose.MutableState;

import coroutine.Continuation;

import app.onboarding3.SubmitButtonState;
import app.onboarding3.WizardSubmitHolder;

import co.landero.luzia.core.navigation.usersession.model.WizardScreen;

import intrinsics.CoroutineSingletons;

import coroutine.internal.SuspendLambda;

import results.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WizardProfileImageCoroutine extends SuspendLambda implements Function2 {

  public final WizardSubmitHolder navigator;
  public final MutableState sessionState;

  public WizardProfileImageCoroutine(WizardSubmitHolder wizardNavigator, MutableState sessionState, Continuation completion) {
    super(2, completion);
    this.navigator = wizardNavigator;
    this.sessionState = sessionState;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    MutableState sessionState = this.sessionState;
    return new WizardProfileImageCoroutine(navigator, sessionState, completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    // Creates the coroutine for the given scope and runs its body at once with Unit as the resumed
    // value.
    return ((WizardProfileImageCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // If the incoming result is a failure, it is rethrown here before any state is read.
    ResultKt.throwOnFailure(result);
    WizardScreen screen = WizardScreen.PROFILE_IMAGE;
    float avatarSize = AvatarScreenKt.avatarSize;
    // sessionState must hold a ProfileAvatarViewState, or this cast fails.
    ProfileAvatarViewState profileAvatarViewState = (ProfileAvatarViewState) sessionState.getValue();
    // The current button state is copied with both boolean fields set to false and the given
    // integer, null and mask arguments. The original object is left as it was.
    SubmitButtonState buttonState = SubmitButtonState.copy(profileAvatarViewState.buttonState, false, false, 2132018555, null, 11);
    // The new state is attached to the PROFILE_IMAGE screen. The body then completes at once with
    // Unit.
    navigator.setButtonState(screen, buttonState);
    return Unit.INSTANCE;
  }
}
