package app.state;

/**
 * Exposes the shared {@link AppState} instance.
 */
public interface StateProvider {
    /**
     * Interface constant, so every implementor sees the single shared AppState instance.
     */
    AppState DEFAULT = AppState.INSTANCE;
}
