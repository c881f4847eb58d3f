package coroutines.state;

/**
 * Names of the monitoring backends.
 */
public enum MonitoringBackend {
    /**
     * Ordinal values follow declaration order, so reordering constants changes them.
     */
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI;
}
