package app.lambda;

import co.landero.luzia.core.navigation.usersession.model.WizardScreen;

import app.onboarding3.SubmitButtonState;
import app.onboarding3.WizardSubmitHolder;

import androidx.compose.runtime.MutableState;

import Es.E_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import rh.l;

/**
 * Pushes the profile name screen's button state into the wizard submit holder.
 */
public final class WizardScreenLoader extends dr.i_2 implements Function2 {
    public final MutableState state;
    public final WizardSubmitHolder submitHolder;

    public WizardScreenLoader(WizardSubmitHolder wizardSubmitHolder, MutableState mutableState, br.c_2 continuation2) {
        super(2, continuation2);
        this.submitHolder = wizardSubmitHolder;
        this.state = mutableState;
    }

    @Override
    public final br.c_2 create(Object obj, br.c_2 continuation2) {
        MutableState mutableState = this.state;
        return new WizardScreenLoader(this.submitHolder, mutableState, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WizardScreenLoader) create((E_2) obj, (br.c_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cr.a_2 coroutineSingletons = cr.a_2.COROUTINE_SUSPENDED;
        l.N(obj);
        co.landero.luzia.core.navigation.usersession.model.WizardScreen wizardScreen = WizardScreen.NAME;
        // Reads the current state value, so the holder gets the state at the moment this runs.
        SubmitButtonState submitButtonState = ((ProfileNameViewState) this.state.getValue()).buttonState;
        WizardSubmitHolder wizardSubmitHolder = this.submitHolder;
        // Keyed by the name screen so other wizard screens keep their own button state.
        wizardSubmitHolder.setButtonState(wizardScreen, submitButtonState);
        return Unit.INSTANCE;
    }
}
