/*
 * Holds the suspended state of ActionCollector.processActions. The typed L$ slots store its
 * working values and label records progress. On resume, invokeSuspend saves the incoming result,
 * sets the sign bit of label and calls processActions again, passing null and this continuation.
 */
package app.chat;

import app.chat.sending.ActionCollector;
import coroutine.Continuation;
import coroutine.internal.ContinuationImpl;
import java.util.Iterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlowCollectContinuation extends ContinuationImpl {
    public ActionCollector L$0;
    public Function0 L$1;
    public Function1 L$2;
    public Iterator L$3;
    public Object result;
    public int label;
    public final ActionCollector this$0;

    public FlowCollectContinuation(ActionCollector $receiver, Continuation comp) {
        super(comp);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processActions(null, this);
    }
}
