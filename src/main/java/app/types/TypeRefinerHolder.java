/*
 * Adds the shared TypeSystemHolder.INSTANCE as the implicitly static constant instance2.
 */
package app.types;

public interface TypeRefinerHolder extends TypeRefinerProvider {
    TypeSystemHolder instance2 = TypeSystemHolder.INSTANCE;
}
