/*
 * Carries the state of DefaultStorage.fetch across suspensions in the result, label, lock and
 * capturedValue fields; each resume calls fetch again with this object.
 */
package sessionconfig;

/**
 * Continuation wrapper class for [DefaultStorage.fetch].
 */
public final class FetchContinuation extends dr.c_2 {

    public Object result;

    public int label;

    public Ns.a_2 lock;

    public Object capturedValue;

    public final DefaultStorage owner;

    public FetchContinuation(DefaultStorage defaultStorage, dr.c_2 continuation) {
        super(continuation);
        this.owner = defaultStorage;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label before re-entering fetch, keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
