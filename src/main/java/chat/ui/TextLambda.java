/*
 * Replays one of two text composables with a stored modifier and string, chosen by constructor.
 * The four-argument constructor gives mode 0 and the three-argument one gives mode 1. Invoke casts
 * its first argument to a Composer and returns Unit.
 */
package chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import compose.Composer;
import compose.ComposerUtils;
import modifiers.Modifier2;
import textinput.TextInputUtils;

public final class TextLambda  implements Function2 {

        public  final Modifier2 modifier;
        public final String text;
    public final int changed;
        public final int mode;

    public TextLambda(Modifier2 modifier, String text, int flags, int changed) {
        this.mode = 0;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
    }

    public TextLambda( String text,  Modifier2 modifier, int changed) {
        this.mode = 1;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
    }



    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object o1, Object o2) {
        int mode = this.mode;

        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();

        switch (mode) {

            // Mode 0 derives flags from the constant 1 and passes the stored change bits as a
            // separate trailing argument.
            case 0 -> {
                final int changed = ComposerUtils.updateChangedFlags(1);
                DefaultOnLoaded.textContent(modifier, text, composer, changed, this.changed);
                return Unit.INSTANCE;
            }
            default -> {
                // Mode 1 sets bit 0 on the stored bits, so a stored 4 is converted from 5.
                final int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
                TextInputUtils.textInput(changed, composer, modifier, text);
                return Unit.INSTANCE;

            }
        }
    }
}
