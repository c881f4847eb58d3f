package app.compose2;

import kotlin.jvm.functions.Function2;

/**
 * Reads one composition local: kind 0 reads the text style, any other kind reads the size.
 */
public final class LocalReader implements Function2 {
    public static final LocalReader TEXT_STYLE_READER = new LocalReader(0);
    public static final LocalReader SIZE_READER = new LocalReader(1);
    public final int kind;

    public LocalReader(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                // Each branch opens its own group with a fixed key and closes it via p(false); the
                // key and the close must stay paired.
                composerImpl.startReplaceGroup(-333154667);
                P1.Y_2 textStyle = (P1.Y_2) composerImpl.consume(Delay.LOCAL_TEXT_STYLE);
                composerImpl.endReplaceGroup();
                return textStyle;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer2;
                composerImpl2.startReplaceGroup(1457540156);
                m1.q_2 dpValue = (m1.q_2) composerImpl2.consume(Delay.LOCAL_SIZE);
                composerImpl2.endReplaceGroup();
                // Wraps the raw float again rather than returning the read object itself.
                return new m1.q_2(dpValue.a);
        }
    }
}
