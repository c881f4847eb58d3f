/*
 * Supplies the pointer-input body for a zoomable element, choosing by variant between transform
 * detection and tap detection. Both paths share the captured ZoomState snapshot and ZoomCallbacks.
 * Each returns COROUTINE_SUSPENDED when the detector suspends and Unit when it finishes.
 */
package app.zoom;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.ui4.DispatchLambda;

import continuation.Continuation2;

import gestures.FocusState;
import gestures.TapGestureDetector;
import gestures.TransformGestureDetector;

import input.RequestHolder;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class ZoomPointerInput implements PointerInputEventHandler {
    public final int variant;
    public final ZoomCallbacks callbacks;
    public final ZoomState zoomState;

    public ZoomPointerInput(ZoomState zoomState, ZoomCallbacks zoomCallbacks, int i) {
        this.variant = i;
        this.zoomState = zoomState;
        this.callbacks = zoomCallbacks;
    }

    @Override
    public final Object invoke(RequestHolder requestHolder, Continuation2 continuation2) {
        // Variant 0 handles transform gestures; any other value, not only 1, takes the tap path.
        switch (this.variant) {
            case 0:
                // A new handler is made on each call so that it holds this call's RequestHolder,
                // which it reads as the element size.
                ZoomTransformHandler zoomTransformHandler = new ZoomTransformHandler(this.zoomState, this.callbacks, requestHolder);
                Object objB = TransformGestureDetector.detect(requestHolder, new FocusState(zoomTransformHandler, null), continuation2);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (objB != coroutineSingletons) {
                    objB = Unit.INSTANCE;
                }
                return objB == coroutineSingletons ? objB : Unit.INSTANCE;
            default:
                // Tap handling goes to DispatchLambda(1, ...), built from the same state and
                // callbacks; the other three handler slots are null.
                Object objE = TapGestureDetector.detect(requestHolder, new DispatchLambda(1, this.zoomState, this.callbacks), null, null, null, continuation2, 14);
                return objE == CoroutineSingletons.COROUTINE_SUSPENDED ? objE : Unit.INSTANCE;
        }
    }
}
