/*
 * Declares a one-method mapping from any object to another object.
 */
package functional;

public interface Transformer {
    Object transform(Object input);
}
