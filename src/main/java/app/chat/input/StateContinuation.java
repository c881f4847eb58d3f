/*
 * On resume, stores the incoming value and re-enters ChatInputBarKt.flingSettle with this object
 * as its last argument.
 */
package app.chat.input;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

/* Saved state of the suspending ChatInputBarKt.flingSettle call. */
public final class StateContinuation extends ContinuationImpl {
    public y1.H_2 holder;
    public MutableState progress;
    public MutableState status;
    public Function0 onEnd;
    public Function0 onStart;
    public Function0 action;
    public float savedFloat;
    public int savedInt;
    public Object result;
    public int secondState;

    public StateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE turns on the sign bit, so secondState is negative after every resume.
        // For example, 3 becomes -2147483645.
        this.secondState |= Integer.MIN_VALUE;
        return ChatInputBarKt.flingSettle(null, 0.0f, null, null, null, null,null,null,this);
    }
}
