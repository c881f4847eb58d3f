/*
 * BaseCounter with a mutable timestamp that stays zero until set.
 */
package view.tracking;

import counters.BaseCounter;

public final class TimedCounter extends BaseCounter {
    public long timestamp;

    public TimedCounter(int i) {
        super(i);
    }
}
