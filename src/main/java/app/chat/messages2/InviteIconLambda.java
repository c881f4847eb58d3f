/*
 * Draws one of two icon buttons, chosen by kind: 0 gives the invite icon and any other value gives
 * the add-user icon. Both branches build the same modifier chain from Dimens,
 * MessageListDefaults.shape and the theme colors, and differ only in the drawable and in the
 * string attached to the modifier. Each branch then draws the painter with the theme's core icon
 * tint.
 */
package app.chat.messages2;

import dimens.Dimens;

import defaults.MessageListDefaults;

import images.ChatImage;

import drawing.BundleFactory;

import app.metrics.ThemeColors;
import app.metrics.ThemeLocals;

import compose.Composer;
import compose.ComposerImpl;

import modifier.ModifierCompanion;
import modifier.Modifier2;

import resources.Encoder;

import shapes.ClipShape;

import graphics.ColorProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InviteIconLambda implements Function2 {
    public static final InviteIconLambda INVITE = new InviteIconLambda(0);
    public static final InviteIconLambda ADD_FRIENDS = new InviteIconLambda(1);
    /**
     * kind selects the branch in invoke; only 0 is tested, so ADD_FRIENDS with 1, and any other
     * value, falls to the default branch.
     */
    public final int kind;

    public InviteIconLambda(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    // skip when nothing changed and the composer allows skipping
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Builds the chain from the inside out: ModifierCompanion with Dimens.X40,
                        // then BundleFactory.clip with MessageListDefaults.shape, then
                        // colors.backgroundColor with ColorProvider.defaultShape, then Dimens.X8,
                        // then the string that names this button.
                        Modifier2 clipped = BundleFactory.clip(androidx.compose.foundation.layout.e_2.l(ModifierCompanion.INSTANCE, Dimens.X40.value), MessageListDefaults.shape);
                        ThemeColors colors = ThemeLocals.readNavigator(composer).colors;
                        ClipShape clipShape = ColorProvider.defaultShape;
                        Modifier2 buttonModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.a_2.b(clipped,
                                colors.backgroundColor, clipShape), Dimens.X8.value), "buttonIconInvite");
                        // ThemeLocals.readNavigator is called twice, once above for the colors and
                        // once here for the icon tint; ChatImage.draw gets null as its second
                        // argument and the fixed values 48 and 0.
                        ChatImage.draw(Encoder.loadPainter(R.drawable.ic_stream_chat_add, composer, 0), null, buttonModifier, ThemeLocals.readNavigator(composer).core.iconTint, composer, 48, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ComposerImpl composerImpl;
                    // Uses the same skip test as the invite branch: changedArg 2 skips on a
                    // skipping composer, and other values compose.
                    if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        Modifier2 clipped = BundleFactory.clip(androidx.compose.foundation.layout.e_2.l(ModifierCompanion.INSTANCE, Dimens.X40.value), MessageListDefaults.shape);
                        ThemeColors colors = ThemeLocals.readNavigator(composer).colors;
                        ClipShape clipShape = ColorProvider.defaultShape;
                        Modifier2 buttonModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.a_2.b(clipped,
                                colors.backgroundColor, clipShape), Dimens.X8.value), "buttonIconAddFriends");
                        ChatImage.draw(Encoder.loadPainter(R.drawable.stream_ui_ic_add_user, composer, 0), null, buttonModifier, ThemeLocals.readNavigator(composer).core.iconTint, composer, 48, 0);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
