package chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import textinput.TextInputUtils;

public final class TextLambda  implements Function2 {

        public  final Modifier modifier;
        public final String text;
    public final int changed;
        public final int mode;

    /**
     * flags is accepted but not stored; changed is passed through as the last argument to
     * textContent.
     */
    public TextLambda(Modifier modifier, String text, int flags, int changed) {
        this.mode = 0;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
    }

    public TextLambda( String text,  Modifier modifier, int changed) {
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

            case 0 -> {
                // Mode 0 passes 1 to updateChangedFlags and does not use the stored changed for
                // this value; other modes OR changed with 1.
                final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                DefaultOnLoaded.textContent(modifier, text, composer, changed, this.changed);
                return Unit.INSTANCE;
            }
            default -> {
                final int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TextInputUtils.textInput(changed, composer, modifier, text);
                return Unit.INSTANCE;

            }
        }
    }
}
