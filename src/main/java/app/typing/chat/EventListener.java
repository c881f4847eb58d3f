/*
 * Callback through which one ChatEvent at a time is delivered to a listener.
 */
package app.typing.chat;

import app.events.ChatEvent;

public interface EventListener {

    void onEvent(final ChatEvent e);
}
