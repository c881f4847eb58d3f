/*
 * Declares no members, so implementing it only marks a type as a ScreenMarker.
 */
package app.challenges;

public interface ScreenMarker {
}
