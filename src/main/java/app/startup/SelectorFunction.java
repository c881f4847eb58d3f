/*
 * Maps an AuthViewState to a copy whose theme depends on kind: 0 gives SystemTheme, 1 gives
 * LightTheme, and anything else, such as 2 or -1, gives DarkTheme. Each theme is built with true.
 */
package app.startup;

import app.theme3.DarkTheme;
import app.theme3.LightTheme;
import app.theme3.SystemTheme;

import kotlin.jvm.functions.Function1;

public final class SelectorFunction implements Function1 {
    public final int kind;

    public SelectorFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast throws if the argument is not an AuthViewState.
        AuthViewState authViewState = (AuthViewState) obj;
        int kind = this.kind;
        return AuthViewState.copy$default(authViewState, kind != 0 ? kind != 1 ? new DarkTheme(true) : new LightTheme(true) : new SystemTheme(true), 1);
    }
}
