/*
 * Defers one of three composables that each take a title, a subtitle and an action. kind 0 calls
 * ComposeHelpers.toolHeader, kind 1 calls PollOptionRow.show, and any other kind calls
 * ScreenComposablesKt.ChangeGroupNameScreen. Every branch ends with the same argument built from
 * 1.
 */
package app.chat.input;

import androidx.compose.runtime.Composer;

import app.ui.compose3.ComposeHelpers;
import app.chat3.PollOptionRow;
import app.compose.screens.ScreenComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleActionInvoker implements Function2 {
    public final int kind;
    public final Function0 action;
    public final String subtitle;
    public final String title;

    /**
     * The last int, not the fourth, becomes kind. The fourth is accepted but not stored.
     */
    public TitleActionInvoker(String str, String str2, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.title = str;
        this.subtitle = str2;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                ComposeHelpers.toolHeader(this.title, this.subtitle, this.action, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            case 1:
                PollOptionRow.show(this.title, this.subtitle, this.action, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
            default:
                ScreenComposablesKt.ChangeGroupNameScreen(this.title, this.subtitle, this.action, composer, T0.v_2.K(1));
                return Unit.INSTANCE;
        }
    }
}
