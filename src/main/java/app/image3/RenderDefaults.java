/*
 * Declares more ImageOption keys with their defaults, plus a helper that installs a crossfade
 * transition into a DependencyBuilder's options.
 */
package app.image3;

import kotlin.collections.N_2;

import app.stream.compose.AttachmentIcon;

import rd.CrossFadeFactory;

import widget.DependencyBuilder;
import widget.ImageOption;

public abstract class RenderDefaults {

    public static final ImageOption emptyDefaultKey = new ImageOption(N_2.a);

    public static final ImageOption maxSizeKey = new ImageOption(AttachmentIcon.create(4096, 4096));

    public static final ImageOption disabledByDefaultKey = new ImageOption(Boolean.FALSE);

    public static final ImageOption enabledByDefaultKey = new ImageOption(Boolean.TRUE);

    // Registers a crossfade transition factory under the transition key.
    public static final void applyCrossfade(DependencyBuilder builder) {
        ImageOption key = ImageOptionKeys.transitionKey;
        CrossFadeFactory factory = new CrossFadeFactory(200);
        ImageOption key2 = ImageOptionKeys.transitionKey;
        // Each call builds a new CrossFadeFactory and stores it under
        // ImageOptionKeys.transitionKey, the key whose default is TransitionFactory.NONE.
        builder.optionsBuilder.set(key2, factory);
    }
}
