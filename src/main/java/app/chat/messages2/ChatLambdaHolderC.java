package app.chat.messages2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Singleton composable lambdas for the item container and the list header, each with its own fixed
 * group key.
 */
public abstract class ChatLambdaHolderC {
    public static final ComposableLambda lambdaOne;
    public static final ComposableLambda lambdaTwo;

    static {
        lambdaOne = new ComposableLambdaImpl(-986954641, false, MessageItemContent.ContainerInstance);
        lambdaTwo = new ComposableLambdaImpl(375482982, false, MessageListHeaderItem.INSTANCE);
    }
}
