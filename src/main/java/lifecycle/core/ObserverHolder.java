package lifecycle.core;

public final class ObserverHolder {
    /**
     * Null until assigned; the holder has no other state or logic.
     */
    public LifecycleObserver observer = null;
}
