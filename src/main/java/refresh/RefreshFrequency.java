/*
 * Four refresh rates, each paired with a delay in milliseconds, with NEVER given zero.
 */
package refresh;

public enum RefreshFrequency {
    FREQUENT(100L),
    AVERAGE(500L),
    RARE(1000L),
    NEVER(0L);

    RefreshFrequency(long delayMillis) {}
}
