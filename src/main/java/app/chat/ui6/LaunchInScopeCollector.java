package app.chat.ui6;

import kotlinx.coroutines.CoroutineScope;
import Es.H_2;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that starts a second coroutine in the outer scope bound to the sheet state.
 */
public final class LaunchInScopeCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final SheetState state;


    public LaunchInScopeCollector(CoroutineScope coroutineScope, SheetState sheetState, kotlin.coroutines.Continuation continuation) {
        super(2,  continuation);
        this.scope = coroutineScope;
        this.state = sheetState;

    }

    @Override
    public final kotlin.coroutines.Continuation create(Object p1, kotlin.coroutines.Continuation p2) {
        return new LaunchInScopeCollector(this.scope, this.state, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LaunchInScopeCollector)this.create((CoroutineScope) p1, (kotlin.coroutines.Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs first so a failure passed in is handled before any launch.
        kotlin.ResultKt.throwOnFailure(obj);
        MessageListDefaults builder = new MessageListDefaults(this.state, null);
        // Launches and returns at once; this body does not wait for the new coroutine to finish.
        H_2.x(this.scope, null, null, builder, 3);
        return Unit.INSTANCE;
    }
}
