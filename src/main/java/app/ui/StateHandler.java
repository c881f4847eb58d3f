/*
 * Abstract handler that takes an ActionEvent, a ChatViewState and an EventSink and returns
 * nothing.
 */
package app.ui;

public abstract class StateHandler {
   public abstract void handle(ActionEvent value, ChatViewState state, EventSink sink);
}
