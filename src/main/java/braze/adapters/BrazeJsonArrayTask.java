/*
 * Defers a call on a JSONArray for Function0 callers: kind 0 passes the stored array to
 * com.braze.support.d_2.a, and any other kind passes it to com.braze.triggers.utils.c_2.b.
 */
package braze.adapters;

import com.braze.triggers.utils.c_2;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;

public final class BrazeJsonArrayTask implements Function0 {
	public final int kind;

	public final JSONArray array;

	public BrazeJsonArrayTask(int kind, JSONArray array) {
		this.kind = kind;
		this.array = array;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0 -> {
				return com.braze.support.d_2.a(array);
			}
			default -> {
				return c_2.b(array);
			}
		}
	}
}
