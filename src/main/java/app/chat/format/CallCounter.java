/*
 * Holds one AtomicInteger, starting at zero, that several threads can update atomically.
 */
package app.chat.format;

import java.util.concurrent.atomic.AtomicInteger;

public final class CallCounter {

    public final AtomicInteger counter = new AtomicInteger(0);

}
