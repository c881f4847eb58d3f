/*
 * Keeps one e_2 wrapper for each session-screen content function as a static field created once at
 * class load. Each wrapper gets its own fixed int key and a false flag.
 */
package app.screen.session;

import b1.e_2;

public abstract class ComposableLambdaHolder {

    public static final e_2 shareHeaderLambda = new e_2(LazyItemContent.shareHeader, false, 673608898);

    public static final e_2 chatsHeaderLambda = new e_2(LazyItemContent.chatsHeader, false, 606516405);

    public static final e_2 emptyStateLambda = new e_2(LazyItemContent.emptyState, false, -1585805890);

    public static final e_2 dividerLambda = new e_2(LazyItemContent.divider, false, 979211910);

    public static final e_2 collapsedSectionLambda = new e_2(LazyItemContent.collapsedSection, false, 1190389615);

    public static final e_2 spacerLambda = new e_2(LazyItemContent.spacer, false, 1551930721);

    /**
     * Unlike the fields above, this wraps the back-icon content singleton rather than a
     * LazyItemContent item.
     */
    public static final e_2 iconLambda = new e_2(ComposeIconContent.instance, false, 86974377);
}
