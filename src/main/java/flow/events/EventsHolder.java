/*
 * Pairs one event flow, built with drop-oldest overflow, with a channel that wraps that same flow,
 * so both fields share one stream of events.
 */
package flow.events;

import channels.BufferOverflow;

import app.continuation3.EventChannel;
import app.continuation3.EventFlow;
import app.continuation3.FlowBuilders;

public final class EventsHolder {
    public final EventFlow events = FlowBuilders.create(3, 0, BufferOverflow.DROP_OLDEST, 2);

    public final EventChannel eventChannel = new EventChannel(events);
}
