/*
 * Continuation for the observe suspend function of EventSubscriptions. It holds the resumed
 * result, a state label and the saved observer and subscription, and calls observe again with
 * itself when resumed.
 */
package app.typing.chat;

import app.subscription.Subscription;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public EventSubscriptions observer;

    public Subscription subscription;

    public final EventSubscriptions outer2;

    public ObserveContinuation(final EventSubscriptions outer,
                      final Continuation completion) {
        super(completion);

        this.outer2 = outer;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;

        // Setting the sign bit of label follows the Kotlin coroutine convention, so observe treats
        // this object as its own continuation being resumed.
        this.label |= 0x80000000;

        return this.outer2.observe(null, this);
    }
}
