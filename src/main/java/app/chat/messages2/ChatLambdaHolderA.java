package app.chat.messages2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds singleton composable lambdas for the two icon variants; each number is the group key that
 * identifies that lambda to the composer.
 */
public abstract class ChatLambdaHolderA {
    public static final ComposableLambda lambdaOne;
    public static final ComposableLambda lambdaTwo;

    static {
        lambdaOne = new ComposableLambdaImpl(1053331367, false, InviteIconLambda.INVITE);
        lambdaTwo = new ComposableLambdaImpl(104181214, false, InviteIconLambda.ADD_FRIENDS);
    }
}
