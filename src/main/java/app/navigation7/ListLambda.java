/*
 * Stores the arguments for a TopAppBarWithTitle call and makes that call when invoked with a
 * Composer. The second invoke argument is ignored, and Unit is returned.
 */
package app.navigation7;

import text.TextStyle;

import compose.Composer;
import compose.ComposerUtils;

import app.display.Modifier2;

import app.chat.util.ChatUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {

    public final Modifier2 style;

    public final String title;

    public final TextStyle layout;

    public final int flags;

    public final Function0 onClick;

    public final long duration;

    public final List items;

    public final int changedBits;

    public final int defaultBits;

    /**
     * Every argument is kept as given, and the items list is not copied, so later changes to that
     * list show up in the next call.
     */
    public ListLambda(Modifier2 style, String title, TextStyle layout, int flags, Function0 onClick, long duration, List items, int changedBits, int defaultBits) {
        this.style = style;
        this.title = title;
        this.layout = layout;
        this.flags = flags;
        this.onClick = onClick;
        this.duration = duration;
        this.items = items;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer callerComposer = (Composer) obj;
        // The low bit is set before the flags are updated, so changedBits 4 becomes 5; defaultBits
        // is passed on unchanged as the last argument.
        int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
        List items = this.items;
        int changedBits = this.defaultBits;
        ChatUtils.TopAppBarWithTitle(this.style, this.title, this.layout, this.flags, this.onClick, this.duration, items, callerComposer, changed, changedBits);
        return Unit.INSTANCE;
    }
}
