/*
 * Empty abstract base that makes its subtypes usable as StateBase.
 */
package app.dorrerel;

import app.challenges.StateBase;

public abstract class DorreRelEventBase implements StateBase {
}
