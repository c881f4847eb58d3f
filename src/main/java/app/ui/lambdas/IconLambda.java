/*
 * Composable icon bodies that draw the image in the repository's request data through
 * ChatImage.draw, chosen by variant. Each variant checks the low two bits of the int argument
 * first. When those bits equal 2 and the composer reports that it is skipping, it jumps to the
 * group end instead of drawing. The variants differ only in where the size comes from: variant 0
 * sizes the icon from the repository's own size. Variants 1 to 3, and the default branch, size it
 * from the request data's size. Each branch passes null as the second argument and the tint from
 * the request data.
 */
package app.ui.lambdas;

import app.ui.shared.ComposeScreens;
import compose.Composer;
import compose.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.ChatImage;
import modifier.Modifier2;
import modifier.ModifierCompanion;
import theme.ChatRepository;
import theme.CompletionRequestData;

public final class IconLambda implements Function2 {

    /**
     * Chooses the branch; variants 1, 2 and 3 run identical code, and any value other than 0 to 3
     * runs the default branch.
     */
    public final int variant;

    /**
     * Shared source of the image, tint and size for every variant; its fields are read again on
     * each call.
     */
    public final ChatRepository repository;

    public IconLambda(ChatRepository chatRepository, int i) {
        this.variant = i;
        this.repository = chatRepository;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // skip when the changed flags allow the composer to skip
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    ChatRepository chatRepository = this.repository;
                    CompletionRequestData completionRequestData = chatRepository.requestData;
                    // Only this variant takes the size from the repository itself instead of from
                    // its request data.
                    Modifier2 modifierSizeModifier = ComposeScreens.sizeModifier(ModifierCompanion.INSTANCE, chatRepository.size);
                    ChatImage.draw(completionRequestData.image, null, modifierSizeModifier, completionRequestData.tint, composer, 48, 0);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer2).isSkipping()) {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                } else {
                    CompletionRequestData completionRequestData2 = this.repository.requestData;
                    // The size comes from the request data, so this branch can differ from variant
                    // 0 when the two sizes differ.
                    Modifier2 modifierSizeModifier2 = ComposeScreens.sizeModifier(ModifierCompanion.INSTANCE, completionRequestData2.size);
                    ChatImage.draw(completionRequestData2.image, null, modifierSizeModifier2, completionRequestData2.tint, composer2, 48, 0);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer3).isSkipping()) {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                } else {
                    CompletionRequestData completionRequestData3 = this.repository.requestData;
                    // Same source of image, size and tint as variant 1.
                    Modifier2 modifierSizeModifier3 = ComposeScreens.sizeModifier(ModifierCompanion.INSTANCE, completionRequestData3.size);
                    ChatImage.draw(completionRequestData3.image, null, modifierSizeModifier3, completionRequestData3.tint, composer3, 48, 0);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer4).isSkipping()) {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                } else {
                    CompletionRequestData completionRequestData4 = this.repository.requestData;
                    // Same source of image, size and tint as variants 1 and 2.
                    Modifier2 modifierSizeModifier4 = ComposeScreens.sizeModifier(ModifierCompanion.INSTANCE, completionRequestData4.size);
                    ChatImage.draw(completionRequestData4.image, null, modifierSizeModifier4, completionRequestData4.tint, composer4, 48, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ((ComposerImpl) composer5).isSkipping()) {
                    ((ComposerImpl) composer5).skipToGroupEnd();
                } else {
                    ChatRepository chatRepository2 = this.repository;
                    CompletionRequestData completionRequestData5 = chatRepository2.requestData;
                    Modifier2 modifierSizeModifier5 = ComposeScreens.sizeModifier(ModifierCompanion.INSTANCE, completionRequestData5.size);
                    // The tint comes from a second read of requestData; the image and size come
                    // from the first read, so all three match unless the field is replaced between
                    // the two reads.
                    CompletionRequestData completionRequestData6 = chatRepository2.requestData;
                    ChatImage.draw(completionRequestData5.image, null, modifierSizeModifier5, completionRequestData6.tint, composer5, 48, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
