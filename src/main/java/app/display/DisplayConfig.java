/*
 * Captures display settings from a Context at construction: one boolean attribute read via f_2.z
 * (default false), three integer attributes read via i_2.h (default 0) and the screen density from
 * the display metrics. All values are final, so a new instance is needed to pick up changes.
 */
package app.display;

import android.content.Context;

import app.chat3.f_2;

import f5.i_2;

public final class DisplayConfig {

	public static final int DEFAULT_SCALE;
	public final float density;
	public final boolean enabled;
	public final int primarySize;
	public final int secondarySize;
	public final int tertiarySize;

	public DisplayConfig(Context context) {
		boolean enabled = f_2.z(context, 2130969075, false);
		int primarySize = i_2.h(context, 2130969074, 0);
		int secondarySize = i_2.h(context, 2130969073, 0);
		int tertiarySize = i_2.h(context, 2130968887, 0);
		float density = context.getResources().getDisplayMetrics().density;
		this.enabled = enabled;
		this.primarySize = primarySize;
		this.secondarySize = secondarySize;
		this.tertiarySize = tertiarySize;
		this.density = density;
	}

	static {
		// Math.round returns 5 here as a long, and the cast narrows it to int 5.
		DEFAULT_SCALE = (int)Math.round(5.1000000000000005);
	}
}
