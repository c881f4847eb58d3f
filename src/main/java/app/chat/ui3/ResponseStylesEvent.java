/*
 * Abstract marker for response-styles events, adding nothing to StateBase.
 */
package app.chat.ui3;

import app.challenges.StateBase;

public abstract class ResponseStylesEvent implements StateBase {
}
