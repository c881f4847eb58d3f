/*
 * Replays one of three media-related composables with a stored index, modifier and change bits.
 * The four-argument constructor takes the mode from its caller, while the three-argument one
 * always selects mode 1. Invoke casts its first argument to a Composer and returns Unit after the
 * chosen call.
 */
package chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.chat.ui7.ChannelNameFormatter;
import app.chat3.MediaUtils;
import compose.Composer;
import compose.ComposerUtils;
import modifiers.Modifier2;

public final class MediaLambda implements Function2 {

    public final int mode;
    public final int index;
    public final Modifier2 modifier;
    public final int changed;



    public MediaLambda(int index, Modifier2 modifier, int changed, int mode) {
        this.mode = mode;
        this.index = index;
        this.modifier = modifier;
        this.changed = changed;
    }

    public MediaLambda(  Modifier2 modifier, int index,  int changed) {
        this.mode=1;
        this.modifier = modifier;
        this.index = index;
        this.changed = changed;
    }



    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object o1, Object o2) {
        int mode = this.mode;

        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();

        switch(mode){

            // Mode 0 sets bit 0 on the stored change bits, so a stored 2 reaches
            // updateChangedFlags as 3.
            case 0 -> {
                final int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
                DefaultOnLoaded.mediaItem(index, changed, composer, this.modifier);
                return Unit.INSTANCE;
            }

            case 1 ->{

                // In mode 1 the index field, not the change bits, gets bit 0 and is converted, and
                // the raw change bits become channelName's second argument; an index of 8 is
                // converted from 9 here.
                final int changed = ComposerUtils.updateChangedFlags(this.index | 1);
                Modifier2 modifier = this.modifier;

                ChannelNameFormatter.channelName(changed, this.changed, composer, modifier);

                return Unit.INSTANCE;
            }
            // Any mode other than 0 or 1 renders media content.
            default -> {
                final int changed = ComposerUtils.updateChangedFlags(this.changed | 1);
                Modifier2 modifier = this.modifier;

                MediaUtils.mediaContent(index, changed, composer, modifier);

                return Unit.INSTANCE;
            }
        }
    }
}
