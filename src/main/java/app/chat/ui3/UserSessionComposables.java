/*
 * Wraps UserSessionDestination.INSTANCE in one composable lambda under a fixed key.
 */
package app.chat.ui3;

public abstract class UserSessionComposables {

    public static final b1.e_2 composableLambda = new b1.e_2(UserSessionDestination.INSTANCE, false, 370669298);
}
