package app.random;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class DefaultRandomSingleton implements Serializable {
    private static final long serialVersionUID = 0;
    @NotNull
    public static final DefaultRandomSingleton INSTANCE = new DefaultRandomSingleton();

    /**
     * Java serialization substitutes Random2.Default for every deserialized instance.
     */
    private final Object readResolve() {
        return Random2.Default;
    }
}
