/*
 * Stores four generic object slots, a boolean flag, an int mask and a kind, and on invoke replays
 * one composable call chosen by kind with the composer it is given. The constructor used decides
 * kind: the first sets 0, the second 1 and the fourth 8, while the third takes kind from its
 * caller to pick among the FormContent render methods for 2 through 7. Each branch casts the
 * generic slots back to the types its target needs, so a kind that does not match the stored
 * objects makes invoke throw ClassCastException. Kind 8 and any other value outside 0 to 7 reach
 * the default ChatRows branch.
 */
package app.ui.lambda;

import app.ads.view.DatePickerKt;
import app.bestie.FormContent;
import app.chat3.ChatRows;
import app.datefield.DateFieldState2;
import app.datefield.DateRangeSelection;

import compose.Composer;
import compose.ComposerUtils;

import picker.PickerConfig;

import modifier.Modifier2;

import flow.ui.model.AvatarUiModel;
import flow.ui.model.InputUiModel;
import flow.ui.model.MultiChipUiModel;
import flow.ui.model.SingleChipUiModel;
import flow.ui.model.SingleCommentUiModel;
import flow.ui.model.UiModel;

import io.getstream.chat.android.models.Channel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda whose content is selected by {@code kind}.
 */
public final class ActionLambda implements Function2 {

    /**
     * The first argument must be a Composer and the second an Integer, or the casts throw. Every
     * branch returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Unlike the other branches, this mask is built from the constant 1 alone. The
                // stored changed value is passed to the call as a separate int argument instead.
                int changedFlags = ComposerUtils.updateChangedFlags(1);

                android.support.v4.media.session.b_2.a(
                    flag,
                    (ArrayList) first,
                    changed,
                    (Channel) second,
                    (Function2) third,
                    (Function0) fourth,
                    composer,
                    changedFlags
                );

                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Sets the lowest bit of the stored mask before updateChangedFlags, so a changed
                // of 4 is passed as 5.
                int changedFlags = ComposerUtils.updateChangedFlags(changed | 1);

                DatePickerKt.DatePickerGrid(
                    (Modifier2) first,
                    flag,
                    (DateFieldState2) second,
                    (DateRangeSelection) third,
                    (PickerConfig) fourth,
                    composer,
                    changedFlags
                );

                return Unit.INSTANCE;
            }
            // Kind 2 orders its slots differently from kinds 3 to 7. Here third is a String and
            // fourth is the UiModel, while the later kinds take the typed model as third and a
            // String as fourth.
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = ComposerUtils.updateChangedFlags(changed | 1);

                ((FormContent) first).renderItem(
                    (String) second,
                    (String) third,
                    (UiModel) fourth,
                    flag,
                    composer,
                    changedFlags
                );

                return Unit.INSTANCE;
            }
            // Kinds 3 to 7 share one shape: the FormContent receiver is in first, Strings are in
            // second and fourth, the branch's own UI model type is in third, and the flag and mask
            // come last.
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = ComposerUtils.updateChangedFlags(changed | 1);

                ((FormContent) first).renderChoiceGroup(
                    (String) second,
                    (SingleChipUiModel) third,
                    (String) fourth,
                    flag,
                    composer,
                    changedFlags
                );

                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = ComposerUtils.updateChangedFlags(changed | 1);

                ((FormContent) first).renderSection(
                    (String) second,
                    (MultiChipUiModel) third,
                    (String) fourth,
                    flag,
                    composer,
                    changedFlags
                );

                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = ComposerUtils.updateChangedFlags(changed | 1);

                ((FormContent) first).renderDropdownField(
                    (String) second,
                    (InputUiModel) third,
                    (String) fourth,
                    flag,
                    composer,
                    changedFlags
                );

                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = ComposerUtils.updateChangedFlags(changed | 1);

                ((FormContent) first).renderOptionList(
                    (String) second,
                    (SingleCommentUiModel) third,
                    (String) fourth,
                    flag,
                    composer,
                    changedFlags
                );

                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = ComposerUtils.updateChangedFlags(changed | 1);

                ((FormContent) first).renderTextInput(
                    (String) second,
                    (AvatarUiModel) third,
                    (String) fourth,
                    flag,
                    composer,
                    changedFlags
                );

                return Unit.INSTANCE;
            }
            // Reached by kind 8 from the fourth constructor and by any other unlisted kind. The
            // first three slots must hold Strings and fourth must hold a Function0.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = ComposerUtils.updateChangedFlags(changed | 1);

                ChatRows.render(
                    (String) first,
                    (String) second,
                    (String) third,
                    flag,
                    (Function0) fourth,
                    composer,
                    changedFlags
                );

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Generic slots whose meaning depends on kind. Every constructor fills all four with the
     * objects its own branch will cast.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Kind 0 passes this straight through as an argument. For every other kind it is the mask
     * whose lowest bit is set before each call.
     */
    public final int changed;
    public final int kind;
    public final boolean flag;

    /**
     * Builds kind 0. The boolean goes to flag, the list to first, the first int to changed, the
     * Channel to second, and the Function2 and Function0 to third and fourth.
     */
    public ActionLambda(
        boolean action,
        ArrayList contentIndex,
        int needReversedLayout,
        Channel shouldFocusFirstItem,
        Function2 needReversedLayoutPreh,
        Function0 addSeparator,
        int parentIndex
    ) {

        this.kind = 0;
        this.flag = action;
        this.first = contentIndex;
        this.changed = needReversedLayout;
        this.second = shouldFocusFirstItem;
        this.third = needReversedLayoutPreh;
        this.fourth = addSeparator;
    }

    /**
     * Builds kind 1 for DatePickerGrid. The Modifier2 goes to first, the boolean to flag, the date
     * state to second, the selection to third and the config to fourth, and the int becomes
     * changed.
     */
    public ActionLambda(
        Modifier2 textState,
        boolean hintDateModifier,
        DateFieldState2 action,
        DateRangeSelection label,
        PickerConfig onDateChanged,
        int onClick
    ) {

        this.kind = 1;
        this.first = textState;
        this.flag = hintDateModifier;
        this.second = action;
        this.third = label;
        this.fourth = onDateChanged;
        this.changed = onClick;
    }

    /**
     * The only constructor whose kind comes from the caller. Branches 2 to 7 cast state and hint
     * to a String or a typed UI model, and any other kind sends these slots to casts written for
     * other constructors.
     */
    public ActionLambda(
        FormContent label,
        String labelText,
        Object state,
        Object hint,
        boolean onDateChanged,
        int onClick,
        int kind
    ) {

        this.kind = kind;
        this.first = label;
        this.second = labelText;
        this.third = state;
        this.fourth = hint;
        this.flag = onDateChanged;
        this.changed = onClick;
    }

    /**
     * Builds kind 8, which the switch handles in its default branch. The Function0 goes to fourth
     * and the final int becomes changed.
     */
    public ActionLambda(
        String action,
        String background,
        String title,
        boolean verticalAlignment,
        Function0 inputMode,
        int label
    ) {

        this.kind = 8;
        this.first = action;
        this.second = background;
        this.third = title;
        this.flag = verticalAlignment;
        this.fourth = inputMode;
        this.changed = label;
    }
}
