/*
 * Provides one shared instance with no state, for use wherever a NoOpModifier value is required.
 */
package app.compose2;

public final class NoOpModifier {
    public static final NoOpModifier INSTANCE = new NoOpModifier();
}
