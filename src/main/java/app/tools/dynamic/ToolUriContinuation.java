/*
 * Runs as a coroutine body that reads the camera result held in a MutableState and, when it
 * carries a Uri, queries that file's info through AppUtils with a ReceiveMediaCallback of kind 2
 * bound to the view model. It finishes in one pass without suspending and returns Unit.
 */
package app.tools.dynamic;

import android.content.Context;
import android.net.Uri;

import app.camera3.CameraResultViewState;
import app.util2.AppUtils;
import continuations.Continuation2;
import compose.MutableState;
import coroutine.internal.SuspendLambda;
import intrinsics.CoroutineSingletons;
import scopes.CoroutineScope;
import results.ResultKt;
import camera.CameraResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolUriContinuation extends SuspendLambda implements Function2 {
    public final MutableState state;
    public final Context context;
    public final DynamicToolViewModel navigator;

    public ToolUriContinuation(MutableState mutableState, Context context, DynamicToolViewModel dynamicToolViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.state = mutableState;
        this.context = context;
        this.navigator = dynamicToolViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        DynamicToolViewModel dynamicToolViewModel = navigator;
        return new ToolUriContinuation(state, context, dynamicToolViewModel, continuation2);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        // invoke is create followed at once by invokeSuspend with Unit as the initial result.
        return ((ToolUriContinuation) create((CoroutineScope) coroutineScope, (Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed initial result is rethrown before any state is read.
        ResultKt.rethrowFailure(obj);
        CameraResult cameraResult = ((CameraResultViewState) state.getValue()).cameraResult;
        // A missing camera result or a missing Uri ends the body without querying anything.
        if (cameraResult != null) {
            Uri uri = cameraResult.uri;
            if (uri != null) {
                AppUtils.queryFileInfo(context, uri, new ReceiveMediaCallback(navigator, uri, 2));
            }
        }
        return Unit.INSTANCE;
    }
}
