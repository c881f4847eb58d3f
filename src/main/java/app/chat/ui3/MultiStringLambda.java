/*
 * Composable callback that renders one of five text-driven screens chosen by index, passing each
 * the stored text and Function1 action in the order flags, composer, text, action. Indices 0 to 3
 * go to ActionButton, ComposeScreens, ComposeHelpers and LabelComposables. Any other value,
 * including negatives, falls to RewardDaoFactory.rewardContent, which alone gets T0.v_2.K(7)
 * rather than K(1).
 */
package app.chat.ui3;

import components.ActionButton;

import app.ui.shared.ComposeScreens;
import app.ui.compose3.ComposeHelpers;
import labels.LabelComposables;
import rewards.RewardDaoFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiStringLambda implements Function2 {

    public final int index;

    public final String text;

    public final Function1 action;

    /**
     * The first int is ignored; the second becomes index.
     */
    public MultiStringLambda(String str, Function1 function1, int i, int i2) {
        this.index = i2;
        this.text = str;
        this.action = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function1 function1 = this.action;
        String str = this.text;
        int i = this.index;
        T0.k_2 composer = (T0.k_2) obj;
        ((Integer) obj2).intValue();
        // A new screen needs its own case above default, because default takes every unmatched
        // index.
        switch (i) {
            case 0:
                ActionButton.showTextButton(T0.v_2.K(1), composer, str, function1);
                return Unit.INSTANCE;
            case 1:
                ComposeScreens.MetricsCard(T0.v_2.K(1), composer, str, function1);
                return Unit.INSTANCE;
            case 2:
                ComposeHelpers.stepScreen(T0.v_2.K(1), composer, str, function1);
                return Unit.INSTANCE;
            case 3:
                LabelComposables.labelContent(T0.v_2.K(1), composer, str, function1);
                return Unit.INSTANCE;
            default:
                RewardDaoFactory.rewardContent(T0.v_2.K(7), composer, str, function1);
                return Unit.INSTANCE;
        }
    }

    /**
     * Always selects branch 0, the text button; the int argument is ignored.
     */
    public MultiStringLambda(Function1 function1, String str, int i) {
        this.index = 0;
        this.action = function1;
        this.text = str;
    }
}
