/*
 * Coroutine body that moves keyboard focus according to a boolean visibility state. When the state
 * is true it asks the focus requester for focus; when false it clears focus through the focus
 * manager. create copies the three captured objects into a new instance bound to the given
 * continuation, and invoke runs it. Each launch therefore reads the state's value at run time, not
 * at creation.
 */
package account;

import compose.MutableState;

import continuations.Continuation2;

import coroutine.internal.SuspendLambda;

import focus.FocusManager;
import focus.FocusRequester;

import intrinsics.CoroutineSingletons;

import results.ResultKt;

import scopes.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VisibilityToggleEffect extends SuspendLambda implements Function2 {
    public final FocusRequester focusRequester;
    public final FocusManager focusManager;
    public final MutableState visibleState;

    public VisibilityToggleEffect(FocusRequester focusRequester, FocusManager focusManager, MutableState mutableState, Continuation2 continuation) {
        super(2, continuation);
        this.focusRequester = focusRequester;
        this.focusManager = focusManager;
        this.visibleState = mutableState;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        FocusManager focusManager = this.focusManager;
        MutableState visibleState = this.visibleState;
        return new VisibilityToggleEffect(this.focusRequester, focusManager, visibleState, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VisibilityToggleEffect) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons intrinsics = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any focus change happens.
        ResultKt.throwOnFailure(obj);
        // The value is unboxed, so the state must hold a non-null Boolean; a null value would
        // throw a NullPointerException here.
        if ((Boolean) this.visibleState.getValue()) {
            FocusRequester.requestFocus(this.focusRequester);
        } else {
            FocusManager.clearFocus(this.focusManager);
        }
        return Unit.INSTANCE;
    }
}
