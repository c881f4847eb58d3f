/*
 * Draws a drag handle tinted with the navigator theme's tertiary text colour. The drawing is
 * skipped when the low two bits of the changed flags equal 2 (as for k of 2 or 6) and the composer
 * reports skipping.
 */
package app.compose4;

import composebridge.ComposeJava;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.metrics.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContent implements Function2 {

	public static final ThemedContent INSTANCE = new ThemedContent();

	@Override
	public final Object invoke(Object composer, Object k) {
		ComposerImpl composer2;
		Composer composer3 = (Composer)composer;
		// Skip the group when nothing changed and the composer is skipping.
		if((((Number)k).intValue() & 3) == 2 && (composer2 = (ComposerImpl)composer3).getSkipping())
			composer2.skipToGroupEnd();
		else
			ComposeJava.dragHandle(ThemeLocals.readNavigator((Composer)composer).colors.text.tertiary, (Composer)composer, 0);
		// Returns Unit on both paths.
		return Unit.INSTANCE;
	}
}
