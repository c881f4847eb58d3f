/*
 * Empty abstract class with no members, usable only as a type.
 */
package coroutine.restricted;

public abstract class SuspendMarker {
}
