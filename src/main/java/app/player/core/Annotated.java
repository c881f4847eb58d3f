/*
 * Exposes the annotations attached to an element.
 */
package app.player.core;

public interface Annotated {
    Annotations getAnnotations();
}
