/*
 * Composable content lambda that, by its variant number, draws one of four composables taking a
 * text and an action: 0 an info sheet, 1 a channel item, 2 a reaction item, and any other value
 * ValbeNex. Each branch passes the stored text, action, the composer and the stored changed flags
 * with the lowest bit set through v_2.K.
 */
package app.theme2;

import app.chat3.ChannelComposables;
import app.chat3.ReactionComposables;

import T0.k_2;
import T0.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import sheets.InfoSheets;

import valbenex.ValbeNexComposablesKt;

public final class ThemedTextLambda implements Function2 {
    public final Function0 action;
    public final String text;
    /**
     * Stored flags from the caller; each branch ors in 1 before v_2.K, so for example a stored 6
     * is passed as 7 and a stored 7 stays 7.
     */
    public final int changedFlags;
    public final int variant;

    public ThemedTextLambda(String str, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.text = str;
        this.action = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        k_2 composer = (k_2) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // Unboxing the second argument throws NullPointerException if it is null; its
                // value is not otherwise read.
                num.intValue();
                int flags = v_2.K(this.changedFlags | 1);
                InfoSheets.InfoSheet(this.text, this.action, composer, flags);
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                int flags2 = v_2.K(this.changedFlags | 1);
                ChannelComposables.ChannelItem(this.text, this.action, composer, flags2);
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                int flags3 = v_2.K(this.changedFlags | 1);
                ReactionComposables.ReactionItem(this.text, this.action, composer, flags3);
                return Unit.INSTANCE;
            // Any variant above 2, or a negative one, lands here and draws ValbeNex.
            default:
                num.intValue();
                int flags4 = v_2.K(this.changedFlags | 1);
                ValbeNexComposablesKt.ValbeNex(this.text, this.action, composer, flags4);
                return Unit.INSTANCE;
        }
    }

}
