/*
 * Abstract base that marks account actions as StateBase, adding no members.
 */
package account;

import app.challenges.StateBase;

public abstract class AccountAction implements StateBase {
}
