/*
 * Composable body with two variants chosen by mode. Mode 0 draws the owner's title as styled text,
 * and any other mode draws the owner's navigation action. Each variant draws nothing when its
 * value is null.
 */
package app.navigation7;

import components.ColumnIndexes;

import compose.Composer;
import compose.ComposerImpl;

import app.chat8.RewardDaoFactory;
import app.metrics.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int mode;

    public final TopNavigationBarModel owner;

    public ContentLambda(TopNavigationBarModel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ComposerImpl composerImpl;
        switch (this.mode) {
            case 0:
                // Skip the group when nothing changed and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    String string = this.owner.title;
                    if (string != null) {
                        ColumnIndexes.StyledText(string, ThemeLocals.defaults.value.content, null, ThemeLocals.readNavigator(composer).value.route, null, 0, false, 0, 0, composer, 48, 1012);
                    }
                }
                break;
            default:
                // Same skip rule as the title branch, applied here to the navigation action.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    NavigationAction navigationAction = this.owner.navigationAction;
                    if (navigationAction != null) {
                        RewardDaoFactory.AttachmentPreview(navigationAction, composer, 0);
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
