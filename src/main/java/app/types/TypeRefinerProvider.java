/*
 * Sets the constant instance once, through createInstance, which reads TypeRefinerHolder.instance2
 * and then returns TypeSystemHolder.DEFAULT_IMPL.
 */
package app.types;

public interface TypeRefinerProvider {
    AddComponentEvent instance = createInstance();

    static AddComponentEvent createInstance() {
        // Reading instance2 initializes TypeRefinerHolder, and getClass throws
        // NullPointerException if that value is null.
        TypeRefinerHolder.instance2.getClass();
        return TypeSystemHolder.DEFAULT_IMPL;
    }
}
