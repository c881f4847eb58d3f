/*
 * Holds one shared TypeSystemHolder and one shared AddComponentEvent, both created once when the
 * class loads.
 */
package app.types;

public final class TypeSystemHolder {
    public static final TypeSystemHolder INSTANCE = new TypeSystemHolder();
    public static final AddComponentEvent DEFAULT_IMPL = new AddComponentEvent();
}
