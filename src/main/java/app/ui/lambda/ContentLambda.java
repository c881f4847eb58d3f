/*
 * Carries two booleans and an owner object, and on invoke either skips its composition group or
 * draws content. Kind 0 calls render on a PickerOptions owner with both flags. Kind 1 calls
 * AllChatsContent only when flagA is true, passing flagB and the owner cast to Function0, and
 * otherwise emits nothing.
 */
package app.ui.lambda;

import allchats.AllChatsContent;
import app.attachment.picker.PickerOptions;

import compose.Composer;
import compose.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda with two flags, whose content is selected by {@code kind}.
 */
public final class ContentLambda implements Function2 {

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;

                // Skips only when the low two bits of the changed argument equal 2 and the
                // composer reports skipping. For example, 6 gives 6 & 3 = 2 and can skip, while 3
                // gives 3 and always falls through to the else branch.
                if ((((Number) changedArg).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.skipToGroupEnd();
                }
                else {
                    boolean first = this.flagA;
                    boolean second = this.flagB;
                    ((PickerOptions) owner).render(first, second, composer);
                }

                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;

                if ((((Number) changedArg).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.skipToGroupEnd();
                }
                else if (this.flagA) {
                    AllChatsContent.render(
                        null,
                        this.flagB,
                        (Function0) owner,
                        false,
                        composer,
                        0
                    );
                }

                return Unit.INSTANCE;
            }
        }
    }

    public final boolean flagA;
    public final boolean flagB;
    public final int kind;
    public final Object owner;

    /**
     * Builds kind 0. The PickerOptions is stored as owner, the first boolean as flagA and the
     * second boolean as flagB.
     */
    public ContentLambda(
        PickerOptions flagA,
        boolean flagB,
        boolean kind
    ) {

        this.kind = 0;
        this.owner = flagA;
        this.flagA = flagB;
        this.flagB = kind;
    }

    /**
     * Builds kind 1. The Function0 becomes owner, and default-branch rendering happens only while
     * flagA is true.
     */
    public ContentLambda(
        boolean flagA,
        boolean flagB,
        Function0 kind
    ) {

        this.kind = 1;
        this.flagA = flagA;
        this.flagB = flagB;
        this.owner = kind;
    }
}
