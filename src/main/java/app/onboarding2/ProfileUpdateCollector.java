/*
 * A suspend block run with a UserProfile. create stores the incoming value in item on a fresh
 * copy. invokeSuspend reads it back and calls updateState on the BirthdayViewModel with a
 * CaptureLambda built from 21, the view model and the profile.
 */
package app.onboarding2;

import app.chat.ui.CaptureLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import user.profile.UserProfile;

public final class ProfileUpdateCollector extends dr.i_2 implements Function2 {
    /**
     * This field is not final because create sets it after construction. It holds null on an
     * instance made by the constructor alone.
     */
    public Object item;
    public final BirthdayViewModel host;

    public ProfileUpdateCollector(final BirthdayViewModel host, final br.c_2 cont) {
        super(2, cont);
        this.host = host;
    }

    @Override
    public final br.c_2 create(final Object obj, final br.c_2 continuation) {
        ProfileUpdateCollector collector = new ProfileUpdateCollector(this.host, continuation);
        collector.item = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object p1,Object p2) {
        return ((ProfileUpdateCollector) this.create((UserProfile) p1,(br.c_2)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cr.a_2 suspended = cr.a_2.COROUTINE_SUSPENDED;
        rh.l.N(obj);
        UserProfile userProfile = (UserProfile)this.item;
        BirthdayViewModel viewModel = this.host;
        viewModel.updateState(new CaptureLambda(21, viewModel, userProfile));
        return Unit.INSTANCE;
    }
}
