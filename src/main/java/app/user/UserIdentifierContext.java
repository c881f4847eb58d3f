/*
 * Each instance registers under the shared static KEY, so a coroutine context holds at most one of
 * them. Each instance carries its own MutableStateFlow for the identifier, starting at null.
 * toString casts the flow's current value to String and wraps it in "UserIdentifier(" and ")".
 */
package app.user;

import keys.ContextKey;

import kotlin.coroutines.AbstractCoroutineContextElement;

import util.ComposerMemo;

import state.FlowBuilders;
import state.MutableStateFlow;

// Coroutine context element holding the current user identifier.
public final class UserIdentifierContext extends AbstractCoroutineContextElement {

  public static final ContextKey KEY = new ContextKey(3);

  public final MutableStateFlow userId = FlowBuilders.mutableStateFlow(null);

  public UserIdentifierContext() {
    super(KEY);
  }

  @Override
  public final String toString() {
    // The cast throws ClassCastException if anything other than a String or null is stored in
    // userId.
    return ComposerMemo.concat("UserIdentifier(", (String) userId.getValue(), ")");
  }

}
