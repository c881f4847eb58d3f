/*
 * Each a() call returns a new g_2 built with argument 2.
 */
package app.media2;

import Wc.j_2;

import Zc.g_2;

import sd.b_2;

public final class HandlerProvider implements b_2 {

	@Override
	public final j_2 a() {
		return new g_2(2);
	}
}
