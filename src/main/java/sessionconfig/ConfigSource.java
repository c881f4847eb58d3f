package sessionconfig;

public interface ConfigSource {

    /**
     * Suspending call in continuation-passing form.
     */
    Object fetch(kotlin.coroutines.Continuation continuation);

    /**
     * Boxed return types, so null is a possible result.
     */
    Boolean fetchEnabled();

    Bs.d_2 getSettings();

    Double getSampleRate();
}
