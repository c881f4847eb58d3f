/*
 * A coroutine body that puts a given text into an empty string state and never suspends. invoke
 * makes a fresh instance through create and runs invokeSuspend on it with Unit. create copies the
 * state and the text into that new instance, bound to the given completion.
 */
package app.chat.input;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PrefillTextCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MutableState<String> $state;
    public final String $text;

    public PrefillTextCoroutine(MutableState<String> mutableState, Continuation continuation, String str) {
        super(2, continuation);
        this.$state = mutableState;
        this.$text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PrefillTextCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object $this$launch, Continuation $completion) {
        return new PrefillTextCoroutine(this.$state, $completion, this.$text);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result before the state is touched.
        ResultKt.throwOnFailure($result);
        MutableState<String> mutableState = this.$state;
        // Writes only when the state is empty and the text is not, so an existing value is kept.
        // For example, "" with "hi" becomes "hi", "a" stays "a", and "" with "" stays "".
        if (((CharSequence) mutableState.getValue()).length() == 0 && this.$text.length() > 0) {
            mutableState.setValue(this.$text);
        }
        return Unit.INSTANCE;
    }
}
