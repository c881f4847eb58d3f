/*
 * Empty abstract base that ties chat actions such as ShowDeleteConfirmation to StateBase.
 */
package app.dispatch;

import app.challenges.StateBase;

public abstract class ChatAction implements StateBase {
}
