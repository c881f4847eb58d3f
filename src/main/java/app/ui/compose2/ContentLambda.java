/*
 * Renders a badged box whose badge and main content are remembered composable lambdas with fixed
 * keys. The captured fields are copied to locals and passed into BadgeContent and IconLabel.
 */
package app.ui.compose2;

import compose.internal.ComposableLambda;
import compose.internal.ComposableLambdaFactory;

import compose.material.Delay;

import compose.Composer;
import compose.ComposerImpl;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that shows the icon label with its badge content.
 */
public final class ContentLambda implements Function2 {
    public final Set tags;

    public final DayKey scope;

    public final int count;

    public final String title;

    public final long timeout;

    public ContentLambda(Set badges, DayKey modifier, int priority, String label, long duration) {
        tags = badges;
        scope = modifier;
        count = priority;
        title = label;
        timeout = duration;
    }

    @Override
    public Object invoke(Object _innerParam1, Object _innerParam2) {
      final int dirty = ((Number) _innerParam2).intValue();
      final Composer composer = (Composer) _innerParam1;

      // (dirty & 3) == 2 means no parameter changed. When the composer is also skipping, the whole
      // group is jumped and nothing is emitted.
      if ((dirty & 3) == 2 && (((ComposerImpl) composer)).getSkipping()) {
        (((ComposerImpl) composer)).skipToGroupEnd();
      } else {
        final Set badges = tags;
        final int priority = count;
        final String label = title;
        final long duration = timeout;

        // Fixed keys keep each remembered lambda's identity stable across recompositions. Changing
        // a key would create a new lambda instance.
        final ComposableLambda firstPart = ComposableLambdaFactory.rememberLambda(117711749, new BadgeContent(0, badges, scope), composer);
        final ComposableLambda secondPart = ComposableLambdaFactory.rememberLambda(1747080643, new IconLabel(priority, label, duration), composer);

        // The trailing 2 sets the default bit of the second parameter, so the null is replaced by
        // its default value. 390 is passed as the change bits.
        Delay.BadgedBox(firstPart, null, secondPart, composer, 390, 2);
      }

      return Unit.INSTANCE;
    }
}
