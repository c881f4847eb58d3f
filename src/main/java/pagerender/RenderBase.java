/*
 * Empty abstract base that makes each subclass a StateBase without adding any members.
 */
package pagerender;

import app.challenges.StateBase;

public abstract class RenderBase implements StateBase {
}
