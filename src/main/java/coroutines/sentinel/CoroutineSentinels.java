package coroutines.sentinel;

/**
 * A fresh Object, so it is identical to nothing but itself.
 */
public abstract class CoroutineSentinels {

    /**
     * A shared marker object, compared by identity.
     */
    public static final Object SENTINEL = new Object();
}
