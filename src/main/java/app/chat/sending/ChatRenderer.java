/*
 * Abstract base that implements UiElement and adds no members of its own.
 */
package app.chat.sending;

import app.ui.UiElement;

public abstract class ChatRenderer implements UiElement {

}
