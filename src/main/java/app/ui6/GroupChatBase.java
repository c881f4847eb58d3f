/*
 * Abstract base with no members that lets subclasses be handled as StateBase.
 */
package app.ui6;

import app.challenges.StateBase;

public abstract class GroupChatBase implements StateBase {
}
