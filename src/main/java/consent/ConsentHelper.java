/*
 * A final class with no fields or methods, so it holds no state.
 */
package consent;

public final class ConsentHelper {
}
