/*
 * Declares the two flush modes, AUTO and EXPLICIT_ONLY.
 */
package app.analytics4;

public enum FlushPolicy {
    AUTO,
    EXPLICIT_ONLY
}
