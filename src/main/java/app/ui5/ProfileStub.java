/*
 * An empty abstract class with no members.
 */
package app.ui5;

public abstract class ProfileStub {
}
