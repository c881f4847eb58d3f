/*
 * Holds a shared composition-local key whose default value comes from
 * DefaultShapeProvider.INSTANCE.
 */
package app.lambda2;

import compose.CompositionLocalKey;

public abstract class ShapeDefaults {
   public static final CompositionLocalKey defaultShape = new CompositionLocalKey(DefaultShapeProvider.INSTANCE);
}
