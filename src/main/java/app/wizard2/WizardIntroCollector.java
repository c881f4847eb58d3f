package app.wizard2;

import Es.E_2;

import T0.c0_2;

import app.compose.screens.WizardButtonStates;

import app.onboarding3.SubmitButtonState;

import co.landero.luzia.core.navigation.usersession.model.WizardScreenV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WizardIntroCollector extends dr.i_2 implements Function2 {

  public final c0_2 userState;

  public final WizardButtonStates navigator;


  public WizardIntroCollector(WizardButtonStates navigator, c0_2 userState,
		  br.c_2 completion) {
    super(2, completion);
    this.navigator = navigator;
    this.userState = userState;
  }

  @Override
  public final br.c_2 create(Object value, br.c_2 completion) {
    return new WizardIntroCollector(navigator, userState, completion);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
		 return((WizardIntroCollector)  create((E_2) scope,
			                              (br.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
    // Rethrows if the previous step failed. This block never suspends, so it always completes on
    // its first run.
    rh.l.N(result);

    WizardScreenV2 input = WizardScreenV2.INTENTS;

    // Copies the current button state for the intents screen with a new text resource.
    SubmitButtonState buttonState = SubmitButtonState.copy(
    		((ProfileIntentsViewState) userState.getValue()).buttonState,
    		false,
    		false,
    		2132017253,
    		null,
    		11);

    // Only the INTENTS screen's button is replaced. The buttons of other wizard screens are left
    // as they are.
    navigator.setButtonState(input, buttonState);
    return Unit.INSTANCE;
  }
}
