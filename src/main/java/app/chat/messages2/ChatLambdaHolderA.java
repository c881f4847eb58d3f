/*
 * Creates, once at class load, two static ComposableLambda wrappers around the INVITE and
 * ADD_FRIENDS icon lambdas, each with its own fixed key.
 */
package app.chat.messages2;

import composables.ComposableLambda;

public abstract class ChatLambdaHolderA {
    public static final ComposableLambda lambdaOne;
    public static final ComposableLambda lambdaTwo;

    static {
        lambdaOne = new ComposableLambda(InviteIconLambda.INVITE, false, 1053331367);
        lambdaTwo = new ComposableLambda(InviteIconLambda.ADD_FRIENDS, false, 104181214);
    }
}
