/*
 * Picks one of three composable bodies by kind, and all three share the same skip check on the
 * composer's flags. Kind 0 themes a content lambda built from a String target. Kind 1 draws the
 * icon described by a chat repository's request data, with a tint that depends on the enabled
 * flag. Any other kind shows an icon button only while enabled. The target's runtime type has to
 * match the kind, because each branch casts it.
 */
package app.ad.compose;

import app.analytics4.KClassUtils;
import app.chat.ui.ContentLambda;
import app.metrics.ThemeHost;
import app.ui.shared.ComposeScreens;

import buttons.IconButtonComposable;

import chat.ChatRepository;
import chat.ChatTheme;
import chat.ChatThemeKey;
import chat.CompletionRequestData;

import composable.ComposableLambda;
import composable.ComposableLambdaFactory;

import compose.Composer;
import compose.ComposerImpl;

import editing.EditMode;

import image.ChatImage;

import modifier.Modifier2;
import modifier.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModeContent implements Function2 {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    /**
     * Always yields kind 1, so the repository target matches the cast in that branch.
     */
    public ModeContent(ChatRepository chatRepository, boolean z) {
        this.kind = 1;
        this.target = chatRepository;
        this.enabled = z;
    }

    /**
     * General form: the caller chooses the kind and must pass a String for kind 0, or a Function0
     * for any kind other than 0 and 1.
     */
    public ModeContent(boolean z, Object obj, int i) {
        this.kind = i;
        this.enabled = z;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).isSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ComposableLambda content = ComposableLambdaFactory.create(1184356851, new ContentLambda((String) target, 7), composer);
                    ThemeHost.ProvideThemeContent(enabled, content, composer, 48);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).isSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    CompletionRequestData requestData = ((ChatRepository) target).requestData;
                    Modifier2 modifier = ComposeScreens.sizeModifier(modifierCompanion, requestData.size);
                    String description = KClassUtils.getString(composer, 2132018286);
                    ComposerImpl composerImpl1 = (ComposerImpl) composer;
                    // The theme read happens only on the disabled path, so it sits inside a
                    // replace group that is opened and closed whichever branch runs, which keeps
                    // the group structure balanced.
                    composerImpl1.startReplaceGroup(-1878733048);
                    // When enabled, the request's own color is used; when disabled, the tint comes
                    // from the current ChatTheme read from the composer.
                    long tint = enabled ? requestData.color : ((ChatTheme) composerImpl1.consume(ChatThemeKey.local)).iconTint;
                    composerImpl1.endGroup(false);
                    ChatImage.render(requestData.icon, description, modifier, tint, composerImpl1, 0, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).isSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else if (enabled) {
                    ComposableLambda icon = EditMode.icon;
                    IconButtonComposable.render((Function0) target, null, false, null, null, icon, composer, 196608, 30);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
