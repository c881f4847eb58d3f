/*
 * A two-argument Compose callback that draws one of seven composables, chosen by variant, from
 * three stored objects and one boolean. The constructors only store their arguments. invoke casts
 * primary, secondary and callback to the types the chosen composable expects, takes the Composer
 * from its first argument and passes a fresh changed mask. Because the fields are untyped, pairing
 * a variant with objects of the wrong type fails with ClassCastException only when invoke runs,
 * not at construction.
 */
package app.language;

import app.chat.ui7.PlanCards;
import app.ui.compose4.ComposeHelpers;
import bubbles.MessageBubbles;
import buttons.ResourceButtons;
import callbacks.ChatCallback;
import cards.RobotCardModel;
import compose.Composer;
import compose.ComposerUtils;
import editing.EditMode;
import features.FeatureRows;
import modifier.Modifier2;
import modifier.ModifierCompanion;
import preferences.PreferenceViewModel;
import robots.RobotCards;
import steps.StepFormatter;
import topbar.TopBarState;
import topbar.TopBars;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatLambda implements Function2 {
    public final Object callback;
    public final boolean enabled;
    public final Object primary;
    public final Object secondary;
    /**
     * Set from i2 by two constructors and fixed at 1 by the third. Any value outside 0 to 5,
     * negatives included, takes the default branch.
     */
    public final int variant;

    /**
     * The Modifier2 becomes primary and the ChatCallback becomes callback. Case 0 later casts the
     * callback to Function1, so that cast succeeds only if the stored callback implements it.
     */
    public ChatLambda(Modifier2 modifier2, Object obj, boolean z, ChatCallback chatCallback, int i, int i2) {
        this.variant = i2;
        this.primary = modifier2;
        this.secondary = obj;
        this.enabled = z;
        this.callback = chatCallback;
    }

    @Override
    public final Object invoke(Object t, Object p2) {
        Composer composer = (Composer) t;
        switch (variant) {
            case 0:
                ComposeHelpers.ProfileSection((Modifier2) primary, enabled, (ProfileSectionModel) secondary, (Function1) callback, composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ResourceButtons.addResourcesButton(enabled, (StepFormatter) primary, (Function0) secondary, (Function1) callback, composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                RobotCards.RobotCard((Modifier2) primary, (RobotCardModel) secondary, enabled, (Function1) callback, composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                MessageBubbles.MessageBubble((EditMode) primary, enabled, (Function2) secondary, (Function1) callback, composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 4:
                // This branch alone passes 513 to updateChangedFlags; every other branch passes 1.
                TopBars.BackButtonTopBar((TopBarState) primary, enabled, (PreferenceViewModel) secondary, (Function1) callback, composer, ComposerUtils.updateChangedFlags(513));
                return Unit.INSTANCE;
            case 5:
                FeatureRows.FeatureRowsSection((Modifier2) primary, (String) secondary, enabled, (Function0) callback, composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // The default branch casts primary to ModifierCompanion, not Modifier2, so callers
                // must store that type for this variant.
                PlanCards.FeaturePlanCard((ModifierCompanion) primary, (String) secondary, enabled, (Function1) callback, composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The boolean comes second here, unlike the first constructor, and a Function1 fills callback.
     * i2 again sets the variant.
     */
    public ChatLambda(Object obj, boolean z, Object deleteOnFirstPlay, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.primary = obj;
        this.enabled = z;
        this.secondary = deleteOnFirstPlay;
        this.callback = function1;
    }

    /**
     * Always yields variant 1, the resource-button branch, with the StepFormatter as primary and
     * the Function0 as secondary.
     */
    public ChatLambda(boolean z, StepFormatter stepFormatter, Function0 function0, Function1 function1, int i) {
        this.variant = 1;
        this.enabled = z;
        this.primary = stepFormatter;
        this.secondary = function0;
        this.callback = function1;
    }
}
