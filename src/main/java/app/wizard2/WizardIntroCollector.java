/*
 * One-shot coroutine body that updates the intents screen's submit button. It reads the current
 * ProfileIntentsViewState from userState. It copies that state's button state, keeping enabled,
 * loading and onClick but with a new third value. It stores the copy with WizardButtonStates under
 * WizardScreenV2.INTENTS, all without suspending.
 */
package app.wizard2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import app.compose.screens.WizardButtonStates;

import app.onboarding3.SubmitButtonState;

import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WizardIntroCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

  public final MutableState userState;

  public final WizardButtonStates navigator;


  public WizardIntroCollector(WizardButtonStates navigator, MutableState userState,
		  kotlin.coroutines.Continuation completion) {
    super(2, completion);
    this.navigator = navigator;
    this.userState = userState;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
    // Ignores the value; the copy shares this instance's navigator and userState.
    return new WizardIntroCollector(navigator, userState, completion);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
		 // The scope must be a CoroutineScope or the cast fails; invoke always runs a fresh copy
		 // made by create.
		 return((WizardIntroCollector)  create((CoroutineScope) scope,
			                              (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed result is rethrown before the state is read.
    kotlin.ResultKt.throwOnFailure(result);

    // userState must hold a ProfileIntentsViewState; any other value fails the casts below.
    WizardScreenV2 input = WizardScreenV2.INTENTS;

    // Copies the current button state for the intents screen with a new text resource.
    SubmitButtonState buttonState = ((ProfileIntentsViewState) userState.getValue()).getButtonState().copy(
    		((ProfileIntentsViewState) userState.getValue()).getButtonState().isEnabled(),
    		((ProfileIntentsViewState) userState.getValue()).getButtonState().isLoading(),
    		2132017253,
    		((ProfileIntentsViewState) userState.getValue()).getButtonState().getOnClick());

    navigator.setButtonState(input, buttonState);
    return Unit.INSTANCE;
  }
}
