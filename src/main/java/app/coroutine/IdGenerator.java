/*
 * Holds a shared static AtomicInteger counter that starts at zero.
 */
package app.coroutine;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {

    public static final AtomicInteger counter;

    static {
        counter = new AtomicInteger(0);
    }

}
