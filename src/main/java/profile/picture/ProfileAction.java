/*
 * Empty abstract base type with no members of its own.
 */
package profile.picture;

public abstract class ProfileAction {
}
