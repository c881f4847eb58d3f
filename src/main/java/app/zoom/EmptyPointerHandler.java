/*
 * Stateless pointer handler, shared through INSTANCE, that runs tap detection with a
 * ChatCallbacks(15) callback and null in the other three handler slots.
 */
package app.zoom;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import chat.list.ui.ChatCallbacks;

import continuation.Continuation2;

import gestures.TapGestureDetector;

import input.RequestHolder;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class EmptyPointerHandler implements PointerInputEventHandler {
    public static final EmptyPointerHandler INSTANCE = new EmptyPointerHandler();

    @Override
    public final Object invoke(RequestHolder requestHolder, Continuation2 continuation2) {
        Object objE = TapGestureDetector.detect(requestHolder, null, null, null, new ChatCallbacks(15), continuation2, 7);
        // Passes COROUTINE_SUSPENDED up so the caller suspends; any other completion is reported
        // as Unit.
        return objE == CoroutineSingletons.COROUTINE_SUSPENDED ? objE : Unit.INSTANCE;
    }
}
