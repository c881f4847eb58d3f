/*
 * Empty abstract base that places this package's states under app.challenges.StateBase.
 */
package app.chat.ui2;

public abstract class StateBase implements app.challenges.StateBase {}
