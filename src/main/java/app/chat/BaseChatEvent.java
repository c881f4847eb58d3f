/*
 * Empty abstract class that implements StateBase and adds no members of its own.
 */
package app.chat;

import app.challenges.StateBase;

public abstract class BaseChatEvent implements StateBase {
}
