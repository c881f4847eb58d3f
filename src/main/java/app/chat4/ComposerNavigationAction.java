/*
 * No-argument callback that passes one fixed composer action key to onSelect, chosen by index: 0
 * icebreakers, 1 add, 2 tools, 3 response style, and any other index the web search key. Every
 * call returns Unit.
 */
package app.chat4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposerNavigationAction implements Function0 {
    public final int index;
    public final ComposerActionHandler onSelect;

    public ComposerNavigationAction(ComposerActionHandler composerActionHandler, int i) {
        this.index = i;
        this.onSelect = composerActionHandler;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.onSelect.invoke("icebreakers");
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke("add_composer");
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke("tools_composer");
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke("response_style_composer");
                return Unit.INSTANCE;
            // Index 4 lands here, as does any value outside 0 to 3, negatives included.
            default:
                this.onSelect.invoke("web_search_composer");
                return Unit.INSTANCE;
        }
    }
}
