/*
 * Holds three static ComposableLambda instances: one wraps KeyEventCheck.INSTANCE, and two wrap
 * ComposeLambda indexes 2 and 3, which draw the same icon.
 */
package app.chat4;

import compose.ComposableLambda;

public abstract class SearchComposables {

    public static final ComposableLambda primaryLambda = new ComposableLambda(KeyEventCheck.INSTANCE, false, -1954624924);

    public static final ComposableLambda secondaryLambda = new ComposableLambda(ComposeLambda.indexTwo, false, 1739422426);

    public static final ComposableLambda tertiaryLambda = new ComposableLambda(ComposeLambda.indexThree, false, -1411588093);
}
