/*
 * Finds the ElementType whose serialized value equals a given string by scanning every constant in
 * order.
 */
package app.element;

/**
 * Companion of {@link ElementType}: looks a type up by its serialized value.
 */
public final class ElementTypeCompanion {
    public ElementType fromValue(String value) {
        for (ElementType type : ElementType.values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }
        // No match, including a null value, gives null.
        return null;
    }
}
