/*
 * Defers a call that takes one String for Function0 callers. The constructor stores the String and
 * a kind code, and invoke passes that String to the static method the kind selects, returning its
 * result unchanged. Kinds 0 to 28 each name a method; any other value, negatives included, calls
 * com.braze.triggers.utils.c_2.b. The String is passed on exactly as stored, so a null value
 * reaches the selected method as null.
 */
package braze.adapters;

import com.braze.support.BrazeLogger;
import com.braze.support.DateTimeUtils;
import com.braze.support.ReflectionUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;
import com.braze.support.c_2;
import com.braze.support.l;
import com.braze.support.n_2;
import com.braze.triggers.managers.b_2;

import kotlin.jvm.functions.Function0;

public final class BrazeStringTask implements Function0 {
	public final int kind;

	public final String value;

	public BrazeStringTask(String value, int kind) {
		this.kind = kind;
		this.value = value;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0 -> {
				return BrazeLogger.e(value);
			}
			case 1 -> {
				return BrazeLogger.a(value);
			}
			case 2 -> {
				return BrazeLogger.h(value);
			}
			case 3 -> {
				return DateTimeUtils.b(value);
			}
			case 4 -> {
				return ReflectionUtils.b(value);
			}
			case 5 -> {
				return ValidationUtils.k(value);
			}
			case 6 -> {
				return ValidationUtils.i(value);
			}
			case 7 -> {
				return ValidationUtils.a(value);
			}
			case 8 -> {
				return WebContentUtils.g(value);
			}
			case 9 -> {
				return WebContentUtils.l(value);
			}
			case 10 -> {
				return WebContentUtils.h(value);
			}
			// The bare c_2 here is the imported com.braze.support.c_2, while kind 28 and the
			// default name com.braze.triggers.utils.c_2 in full, since Java allows only one import
			// per simple name.
			case 11 -> {
				return c_2.a(value);
			}
			case 12 -> {
				return com.braze.support.d_2.a(value);
			}
			case 13 -> {
				return com.braze.support.d_2.b(value);
			}
			case 14 -> {
				return com.braze.support.f_2.a(value);
			}
			case 15 -> {
				return l.b(value);
			}
			case 16 -> {
				return n_2.a(value);
			}
			case 17 -> {
				return com.braze.triggers.managers.a_2.a(value);
			}
			case 18 -> {
				return com.braze.triggers.managers.a_2.c(value);
			}
			// The bare b_2 is the imported com.braze.triggers.managers.b_2, which kinds 19 to 23
			// call through five of its methods.
			case 19 -> {
				return b_2.e(value);
			}
			case 20 -> {
				return b_2.d(value);
			}
			case 21 -> {
				return b_2.b(value);
			}
			case 22 -> {
				return b_2.a(value);
			}
			case 23 -> {
				return b_2.c(value);
			}
			case 24 -> {
				return com.braze.triggers.managers.f_2.a(value);
			}
			case 25 -> {
				return com.braze.triggers.managers.g_2.a(value);
			}
			case 26 -> {
				return com.braze.triggers.managers.g_2.b(value);
			}
			case 27 -> {
				return com.braze.triggers.managers.g_2.c(value);
			}
			case 28 -> {
				return com.braze.triggers.utils.c_2.a(value);
			}
			default -> {
				return com.braze.triggers.utils.c_2.b(value);
			}
		}
	}
}
