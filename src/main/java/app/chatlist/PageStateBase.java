/*
 * Empty abstract base that makes each subclass a StateBase without adding any members.
 */
package app.chatlist;

import app.challenges.StateBase;

public abstract class PageStateBase implements StateBase {
}
