/*
 * Reacts to an exception delivered as a callback argument by launching a new coroutine in the
 * owner's coroutineScope. When kind is 0 it launches an InteractiveSignInRunner. Every other kind
 * launches a FallbackSignInRunner with a null second argument. Neither branch reads the exception.
 */
package app.auth.google;

import app.coroutines2.CoroutineBuilders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExceptionLauncher implements Function1 {

    public final int kind;
    public final GoogleSignInHelper owner;

    public ExceptionLauncher(GoogleSignInHelper owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public void invoke(Exception exception) {

        switch (kind) {
            case 0:
                {
                    InteractiveSignInRunner runnable = new InteractiveSignInRunner(owner);

                    CoroutineBuilders.launch(owner.coroutineScope, null, null, runnable, 3);
                    break;
                }
            default:
                {
                    FallbackSignInRunner runnable = new FallbackSignInRunner(owner, null);

                    CoroutineBuilders.launch(owner.coroutineScope, null, null, runnable, 3);
                    break;
                }
        }

    }

    @Override
    public final Object invoke(Object arg) {

        // The untyped entry point casts its argument to Exception, so any other argument throws
        // ClassCastException. It returns Unit once the launch call returns.
        invoke((Exception) arg);

        return Unit.INSTANCE;

    }

}
