/*
 * Draws one piece of composable content chosen by kind, using the enabled flag to pick its look,
 * and returns Unit. Each branch first checks the incoming changed bits. When the low two bits
 * equal 2 and the composer is skipping, it jumps to the end of its group without drawing. Kind 0
 * draws one fixed icon tinted with the theme's accent or disabled color. Kind 1 switches between
 * two icons and tints them from the navigator palette. Any other kind passes the flag to
 * ComposeSelectedLabel.
 */
package app.ui.lambda;

import composition.CompositionLocals;

import theme.ChatTheme;
import theme.ChatThemeKey;

import image.ChatImage;

import compose.Composer;
import compose.ComposerImpl;
import compose.CompositionLocalKey;

import config.UiConfig;

import modifier.Modifier2;
import modifier.ModifierCompanion;

import analytics.AnalyticsKt;

import resources.Encoder;

import app.analytics4.KClassUtils;
import app.metrics.ThemeLocals;
import app.util2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import painter.Painter;

/**
 * Composable lambda drawing icons whose look depends on {@code enabled}; the content is selected by {@code kind}.
 */
public final class SendButtonLambda implements Function2 {

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Painter painterResource;

        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;

                // For example, a changed value of 2 while skipping goes to skipToGroupEnd, while 0
                // or 3 always draws.
                if ((((Number) changedArg).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ComposerImpl skippedComposer = (ComposerImpl) composer;
                    skippedComposer.skipToGroupEnd();
                }
                else {
                    // Reads the UiConfig from the composition local so the modifier below is built
                    // with the current config. The modifier is then tagged with a fixed string.
                    CompositionLocalKey localKey = CompositionLocals.LOCAL_CONFIG;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    UiConfig context = (UiConfig) composerImpl.consume(localKey);

                    Modifier2 modifier = androidx.compose.ui.platform.a_2.a(
                        AnalyticsKt.withConfig(ModifierCompanion.INSTANCE, context),
                        "Stream_AttachmentPickerSendButton"
                    );

                    // This painter and the string from the next call come from fixed resource ids.
                    // They are passed to ChatImage.draw as its first two arguments.
                    painterResource = Encoder.painterResource(
                        2131231432,
                        composerImpl,
                        0
                    );

                    String stringResource = KClassUtils.stringResource(
                        composerImpl,
                        2132018436
                    );

                    // Each branch wraps its theme read in a replace group with its own key and
                    // closes it with endGroup(false), so the composer keeps the enabled and
                    // disabled paths as separate groups. The start and end calls must stay paired,
                    // or the group nesting no longer matches.
                    long tint;
                    if (enabled) {
                        composerImpl.startReplaceGroup(682734223);
                        ChatTheme theme = (ChatTheme) composerImpl.consume(
                            ChatThemeKey.LOCAL
                        );
                        tint = theme.accentColor;
                        composerImpl.endGroup(false);
                    }
                    else {
                        composerImpl.startReplaceGroup(682809677);
                        ChatTheme theme = (ChatTheme) composerImpl.consume(
                            ChatThemeKey.LOCAL
                        );
                        tint = theme.disabledColor;
                        composerImpl.endGroup(false);
                    }

                    ChatImage.draw(
                        painterResource,
                        stringResource,
                        modifier,
                        tint,
                        composerImpl,
                        0,
                        0
                    );
                }

                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;

                if ((((Number) changedArg).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.skipToGroupEnd();
                }
                else {
                    boolean isEnabled = this.enabled;
                    // Uses the same grouping as kind 0, but here the flag chooses which of two
                    // drawable ids is loaded, while the tint stays the same.
                    if (isEnabled) {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        composerImpl.startReplaceGroup(-232684417);
                        painterResource = Encoder.painterResource(
                            2131231208,
                            composerImpl,
                            0
                        );
                        composerImpl.endGroup(false);
                    }
                    else {
                        ComposerImpl composerImpl = (ComposerImpl) composer;
                        composerImpl.startReplaceGroup(-232595168);
                        painterResource = Encoder.painterResource(
                            2131231212,
                            composerImpl,
                            0
                        );
                        composerImpl.endGroup(false);
                    }

                    Painter painter = painterResource;

                    // Passes null for the string and for the modifier. The tint is taken from the
                    // navigator palette read through the composer.
                    ChatImage.draw(
                        painter,
                        null,
                        null,
                        ThemeLocals.readNavigator(composer).palette.iconTint,
                        composer,
                        48,
                        4
                    );
                }

                return Unit.INSTANCE;
            }
            // Any kind other than 0 and 1, including negatives, ends up here and delegates the
            // flag to ComposeSelectedLabel.
            default: {
                Composer composer = (Composer) composerArg;

                if ((((Number) changedArg).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.skipToGroupEnd();
                }
                else {
                    AppUtils.ComposeSelectedLabel(
                        enabled,
                        composer,
                        0
                    );
                }

                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
    public final boolean enabled;

    /**
     * Kind is not checked, so values outside 0 and 1 always reach the default branch.
     */
    public SendButtonLambda(
        boolean enabled,
        int kind
    ) {

        this.kind = kind;
        this.enabled = enabled;
    }
}
