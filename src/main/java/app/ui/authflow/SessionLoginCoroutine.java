/*
 * Suspend block run from AuthComposable that leaves the current screen and opens AuthActivity. It
 * finishes in one step without suspending. It pops the navigator, copies showDeleteConfirmation
 * into the static ReferralUiHelpers.debugEnabled, and starts AuthActivity from the held activity.
 */
package app.ui.authflow;

import Es.E_2;

import android.app.Activity;
import android.content.Intent;

import app.navigation.bottomsheet.NavigationActions;
import app.referral.ui.ReferralUiHelpers;

import co.landero.luzia.ui.activity.auth.AuthActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import rh.l;

public final class SessionLoginCoroutine extends SuspendLambda implements Function2 {
    public final Activity activity;
    public final boolean showDeleteConfirmation;
    public final NavigationActions navigator;

    public SessionLoginCoroutine(NavigationActions navigationActions, boolean z, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.navigator = navigationActions;
        this.showDeleteConfirmation = z;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NavigationActions navigationActions = this.navigator;
        boolean z = this.showDeleteConfirmation;
        Activity activity = this.activity;
        return new SessionLoginCoroutine(navigationActions, z, activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast to E_2 but not otherwise used. The new instance runs at once
        // with Unit as its input.
        return ((SessionLoginCoroutine) create((E_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l.N(obj);
        this.navigator.goBack();
        // debugEnabled is static, so the value outlives this screen and is overwritten on the next
        // run.
        ReferralUiHelpers.debugEnabled = this.showDeleteConfirmation;
        Intent intent = new Intent(this.activity, AuthActivity.class);
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
