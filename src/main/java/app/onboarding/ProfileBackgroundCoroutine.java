package app.onboarding;

import Es.E_2;

import T0.c0_2;

import app.onboarding3.SubmitButtonState;
import app.onboarding3.WizardSubmitHolder;

import co.landero.luzia.core.navigation.usersession.model.WizardScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that copies the profile-background screen's current button state into the wizard
 * navigator.
 */
public final class ProfileBackgroundCoroutine extends dr.i_2 implements Function2 {
    public final WizardSubmitHolder navigator;
    public final c0_2 stateHolder;

    public ProfileBackgroundCoroutine(WizardSubmitHolder navigator, c0_2 stateHolder, br.c_2 continuation) {
        super(2, continuation);
        this.navigator = navigator;
        this.stateHolder = stateHolder;
    }

    @Override
    public final br.c_2 create(Object value, br.c_2 continuation) {
        c0_2 stateHolder = this.stateHolder;
        return new ProfileBackgroundCoroutine(this.navigator, stateHolder, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ProfileBackgroundCoroutine) create((E_2) coroutineScope, (br.c_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any state is read.
        rh.l.N(result);
        WizardScreen screen = WizardScreen.PROFILE_BACKGROUND;
        // Reads the state once at run time, so the navigator receives whatever button state is
        // current then, not at construction.
        SubmitButtonState button = ((ProfileBackgroundViewState) this.stateHolder.getValue()).buttonState;
        this.navigator.setButtonState(screen, button);

        return Unit.INSTANCE;
    }
}
