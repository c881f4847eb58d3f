/*
 * A suspend block that reads the current BirthdayViewState from the stored c0_2 when it runs. It
 * then submits that state's submitButtonState for the BIRTHDAY wizard screen through the
 * WizardSubmitHolder. create makes a copy bound to a new continuation and invoke runs that copy.
 * Because the read happens at run time rather than at construction, it sees the value current when
 * the block runs.
 */
package app.onboarding2;

import Es.E_2;

import T0.c0_2;

import app.onboarding3.WizardSubmitHolder;

import co.landero.luzia.core.navigation.usersession.model.WizardScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BirthdayScreenCollector extends dr.i_2 implements Function2 {
    public final WizardSubmitHolder navigator;
    public final c0_2 stateFlow;

    public BirthdayScreenCollector(final WizardSubmitHolder navigator, final c0_2 stateFlow, final br.c_2 cont) {
        super(2, cont);
        this.navigator = navigator;
        this.stateFlow  = stateFlow;
    }

    @Override
    public final br.c_2 create(final Object obj, final br.c_2 continuation) {
        return new BirthdayScreenCollector(this.navigator, this.stateFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object o1) {
        return ((BirthdayScreenCollector) this.create((E_2) obj, ((br.c_2)o1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
        rh.l.N(obj);
        // getValue must hold a BirthdayViewState; any other type throws ClassCastException at this
        // cast.
        this.navigator.submit(WizardScreen.BIRTHDAY, ((BirthdayViewState)stateFlow.getValue()).submitButtonState);
        return Unit.INSTANCE;
    }
}
