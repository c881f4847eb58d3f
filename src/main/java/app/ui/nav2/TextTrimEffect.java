/*
 * Coroutine body that lowers an integer position state by the length of the text field's content
 * whenever that text is not empty. create copies both captured states into a new instance bound to
 * the continuation, and invoke runs it without suspending.
 */
package app.ui.nav2;

import compose.MutableIntState;
import compose.MutableState;
import compose.State;

import continuations.Continuation2;

import coroutine.internal.SuspendLambda;

import intrinsics.CoroutineSingletons;

import results.ResultKt;

import scopes.CoroutineScope;

import textinput.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextTrimEffect extends SuspendLambda implements Function2 {
    public final MutableState $textState;
    public final MutableIntState $cursorState;

    public TextTrimEffect(MutableState mutableState, MutableIntState mutableIntState, Continuation2 continuation2) {
        super(2, continuation2);
        this.$textState = mutableState;
        this.$cursorState = mutableIntState;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new TextTrimEffect(this.$textState, this.$cursorState, continuation2);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((TextTrimEffect) create((CoroutineScope) coroutineScope, (Continuation2) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any state is read.
        ResultKt.throwOnFailure(obj);
        State textState = this.$textState;
        // Empty text leaves the position unchanged.
        if (((TextFieldValue) textState.getValue()).annotatedString.text.length() > 0) {
            // Move the stored position back by the current text length.
            MutableIntState cursorState = this.$cursorState;
            // The text is read from the state twice. For example, a position of 10 with text "abc"
            // becomes 7. There is no lower bound, so 2 with text of length 5 gives -3.
            cursorState.setIntValue(cursorState.getIntValue() - ((TextFieldValue) textState.getValue()).annotatedString.text.length());
        }
        return Unit.INSTANCE;
    }
}
