/*
 * A value provider backed by a MutableValueFlow that starts at ChatDefaults.initialValue wrapped
 * in a PackedValue. awaitValue wraps the flow in a FlowEmitterSwitch with selector 10 and hands it
 * to FlowBuilders.request.
 */
package app.compose3;

import app.ui.FlowEmitterSwitch;

import chatconfig.ChatDefaults;

import coroutine.Continuation2;
import coroutine.internal.ContinuationFrame;

import provider.ValueProvider;

import state.FlowBuilders;
import state.MutableValueFlow;

import values.PackedValue;

public final class StateProvider implements ValueProvider {
    public final MutableValueFlow stateFlow;

    public StateProvider() {
        this.stateFlow = FlowBuilders.createStateFlow(new PackedValue(ChatDefaults.initialValue));
    }

    @Override
    public final Object awaitValue(Continuation2 continuation) {
        MutableValueFlow flow = this.stateFlow;
        // The continuation must be a ContinuationFrame; any other Continuation2 throws
        // ClassCastException.
        return FlowBuilders.request(new FlowEmitterSwitch(flow, 10), (ContinuationFrame) continuation);
    }
}
