/*
 * Single-method interface whose run returns an untyped object.
 */
package app.continuation2;

public interface ComponentProvider {

    Object run();

}
