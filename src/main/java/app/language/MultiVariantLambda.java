/*
 * A two-argument Compose callback that holds two booleans, an int mask and three untyped objects,
 * and draws one of four composables. Each constructor fixes variant and places its objects in
 * primary, secondary and tertiary. invoke casts the objects back and passes flags, with its lowest
 * bit set, through updateChangedFlags. In variants 0 and 3 the mask and Composer come first in the
 * call; in variants 1 and 2 they come last.
 */
package app.language;

import app.auth.events.LoginScreenKt;
import app.chat3.AttachmentUtils;
import app.featureflags.ExperimentVariant;
import app.ui.compose4.ComposeHelpers;
import compose.Composer;
import compose.ComposerUtils;
import modifier.Modifier2;
import info.InfoSheets;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiVariantLambda implements Function2 {
    /**
     * Every branch passes enabled ahead of selected, though their positions in the call vary.
     */
    public final boolean enabled;
    public final boolean selected;
    public final int flags;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int variant;

    /**
     * Variant 0: function1 goes to primary, function0 to tertiary and function02 to secondary,
     * matching the tertiary-then-secondary order in which BottomActionBar receives them.
     */
    public MultiVariantLambda(int i, Function0 function0, Function0 function02, Function1 function1, boolean z, boolean z2) {
        this.variant = 0;
        this.enabled = z;
        this.selected = z2;
        this.primary = function1;
        this.tertiary = function0;
        this.secondary = function02;
        this.flags = i;
    }

    public MultiVariantLambda(Modifier2 modifier2, String str, boolean z, boolean z2, Function0 function0, int i) {
        this.variant = 1;
        this.primary = modifier2;
        this.secondary = str;
        this.enabled = z;
        this.selected = z2;
        this.tertiary = function0;
        this.flags = i;
    }

    /**
     * Variant 2: the Modifier2 sits in tertiary and the Function1 in primary, unlike variant 1,
     * where the Modifier2 is primary.
     */
    public MultiVariantLambda(Modifier2 modifier2, boolean z, ExperimentVariant experimentVariant, boolean z2, Function1 function1, int i) {
        this.variant = 2;
        this.tertiary = modifier2;
        this.enabled = z;
        this.secondary = experimentVariant;
        this.selected = z2;
        this.primary = function1;
        this.flags = i;
    }

    /**
     * Variant 3: the list stored in tertiary is cast back to ArrayList in invoke, so its concrete
     * class matters.
     */
    public MultiVariantLambda(int i, ArrayList arrayList, Function1 function1, Function1 function12, boolean z, boolean z2) {
        this.variant = 3;
        this.tertiary = arrayList;
        this.enabled = z;
        this.selected = z2;
        this.primary = function1;
        this.secondary = function12;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object t, Object p2) {
        switch (variant) {
            case 0:
                // flags | 1 sets the lowest bit; for example, flags 4 becomes 5 before
                // updateChangedFlags.
                ComposeHelpers.BottomActionBar(ComposerUtils.updateChangedFlags(flags | 1), (Composer) t, (Function0) tertiary, (Function0) secondary, (Function1) primary, enabled, selected);
                return Unit.INSTANCE;
            case 1:
                InfoSheets.InfoSheet((Modifier2) primary, (String) secondary, enabled, selected, (Function0) tertiary, (Composer) t, ComposerUtils.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 2:
                LoginScreenKt.LoginSurface((Modifier2) tertiary, enabled, (ExperimentVariant) secondary, selected, (Function1) primary, (Composer) t, ComposerUtils.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            default:
                AttachmentUtils.attachmentItems(ComposerUtils.updateChangedFlags(flags | 1), (Composer) t, (ArrayList) tertiary, (Function1) primary, (Function1) secondary, enabled, selected);
                return Unit.INSTANCE;
        }
    }
}
