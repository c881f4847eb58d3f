package app.chat.ui3;

public abstract class UserSessionComposables {

    /**
     * Single shared wrapper so the destination lambda is not reallocated per composition.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(370669298, false, UserSessionDestination.INSTANCE);
}
