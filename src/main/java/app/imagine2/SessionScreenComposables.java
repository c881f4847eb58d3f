/*
 * Wraps the shared session screen body once, at class load, in a ComposableLambda held in a static
 * field for reuse.
 */
package app.imagine2;

import compose.internal.ComposableLambda;

public abstract class SessionScreenComposables {
    public static final ComposableLambda sessionScreenComposable;

    static {
        SessionScreenComposable sessionScreenComposable2 = SessionScreenComposable.instance;
        ComposableLambda lambda = new ComposableLambda(sessionScreenComposable2, false, -740817634);
        sessionScreenComposable = lambda;
    }
}
