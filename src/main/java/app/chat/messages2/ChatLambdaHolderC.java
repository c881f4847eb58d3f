/*
 * Builds at class load two static ComposableLambda wrappers, one around
 * MessageItemContent.ContainerInstance and one around MessageListHeaderItem.INSTANCE.
 */
package app.chat.messages2;

import composables.ComposableLambda;

public abstract class ChatLambdaHolderC {
    public static final ComposableLambda lambdaOne;
    public static final ComposableLambda lambdaTwo;

    static {
        lambdaOne = new ComposableLambda(MessageItemContent.ContainerInstance, false, -986954641);
        lambdaTwo = new ComposableLambda(MessageListHeaderItem.INSTANCE, false, 375482982);
    }
}
