package app.compose4;

import Q0.K_2;

import T0.k_2;
import T0.o_2;

import app.metrics.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless renderer, so one shared INSTANCE serves every call; draws with the navigator's content
 * colour.
 */
public final class ThemedContent implements Function2 {

	public static final ThemedContent INSTANCE = new ThemedContent();

	@Override
	public final Object invoke(Object composer, Object k) {
		o_2 composer2;
		// The low two bits of k equal to 2 mean no inputs changed; only then may the group be
		// skipped.
		k_2 composer3 = (k_2)composer;
		// Skip the group when nothing changed and the composer is skipping.
		if((((Number)k).intValue() & 3) == 2 && (composer2 = (o_2)composer3).B())
			composer2.R();
		else
			K_2.a.a(null, 0.0f, 0.0f, null, ThemeLocals.readNavigator((k_2)composer).colors.content, (k_2)composer, 196608, 15);
		return Unit.INSTANCE;
	}
}
