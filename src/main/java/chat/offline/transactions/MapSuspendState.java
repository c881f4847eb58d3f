/*
 * Holds the suspended state of ChatViewModel4.loadAll: the map, the last result and the label are
 * kept between resumptions, and invokeSuspend re-enters loadAll with this object.
 */
package chat.offline.transactions;

import coroutine.internal.ContinuationImpl;

import java.util.Map;

public final class MapSuspendState extends ContinuationImpl {
    public Map map;
    public final ChatViewModel4 owner;
    public Object result;
    public int label;

    public MapSuspendState(ChatViewModel4 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value delivered on resumption is stored before loadAll is re-entered, so loadAll can
        // read it from this object.
        this.result = result;
        // Flag the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAll(this);
    }
}
