/*
 * Coroutine body that turns a non-null ActionEvent2 value into a callback. It tests source.b()
 * with A0_2.J first. If that holds, the callback gets a DateRange built from the value. Otherwise,
 * if A0_2.F holds, the callback gets ChatViewModel4.INSTANCE. If the value is null, or neither
 * test holds, the callback is not called. The body never suspends and always returns Unit. create
 * copies all three fields for each new continuation.
 */
package app.ui.screens;

import kj.A0_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LinkRedirectAction extends SuspendLambda implements Function2 {
        public final ActionEvent2 state;
        public final Mh.a_2 source;
        public final Function1 callback;

	public LinkRedirectAction(final ActionEvent2 actionEvent2, final Mh.a_2 permissionPopUp, final Function1 function1, final Continuation continuation2) {
		super(2, continuation2);
		this.state = actionEvent2;
		this.source = permissionPopUp;
		this.callback = function1;
	}

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LinkRedirectAction(this.state, this.source, this.callback, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh instance for this scope and runs it at once with Unit as the start
        // value.
        return ((LinkRedirectAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed start value is rethrown before any check runs.
        ResultKt.throwOnFailure(obj);
        String s = this.state.value;
        if(s != null) {
            // The J test takes priority: when both J and F would hold, only the DateRange branch
            // runs.
            if(A0_2.J(this.source.b())) {
                this.callback.invoke(new DateRange(s));
            } else if(A0_2.F(this.source.b())) {
                this.callback.invoke(ChatViewModel4.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }
}
