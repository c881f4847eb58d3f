package sessionconfig;

public interface ConfigSource {

    /**
     * Suspending call in continuation-passing form.
     */
    Object fetch(br.c_2 continuation);

    /**
     * Boxed return types, so null is a possible result.
     */
    Boolean fetchEnabled();

    Bs.d_2 getSettings();

    Double getSampleRate();
}
