package app.screen.session;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableLambdaHolder {

    /**
     * Each holder wraps a lambda with a fixed key so the composer can match the same content
     * across recompositions.
     */
    public static final ComposableLambda shareHeaderLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(673608898, false, LazyItemContent.shareHeader);

    public static final ComposableLambda chatsHeaderLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(606516405, false, LazyItemContent.chatsHeader);

    public static final ComposableLambda emptyStateLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1585805890, false, LazyItemContent.emptyState);

    public static final ComposableLambda dividerLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(979211910, false, LazyItemContent.divider);

    public static final ComposableLambda collapsedSectionLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1190389615, false, LazyItemContent.collapsedSection);

    public static final ComposableLambda spacerLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1551930721, false, LazyItemContent.spacer);

    public static final ComposableLambda iconLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(86974377, false, ComposeIconContent.instance);
}
