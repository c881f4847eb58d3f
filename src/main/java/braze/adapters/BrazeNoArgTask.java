/*
 * Runs the static method picked by a kind code when a Function0 caller invokes it, returning that
 * method's value as an Object. The methods come from the support and triggers packages and take no
 * arguments, so the kind is the whole state. Each invoke runs the selected method again rather
 * than reusing an earlier result.
 */
package braze.adapters;

import com.braze.support.n_2;
import com.braze.support.s_2;
import com.braze.triggers.actions.c_2;
import com.braze.triggers.config.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Deferred no-argument call picked by kind. Kinds 0 to 28 are mapped; anything else returns
 * Unit.INSTANCE.
 */
public final class BrazeNoArgTask implements Function0 {
	/**
	 * Codes are switch positions, so renumbering or reordering a case changes what existing
	 * callers run.
	 */
	public final int kind;

	public BrazeNoArgTask(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0 -> {
				return com.braze.support.d_2.d();
			}
			case 1 -> {
				return com.braze.support.d_2.c();
			}
			case 2 -> {
				return com.braze.support.d_2.a();
			}
			case 3 -> {
				return com.braze.support.j_2.a();
			}
			case 4 -> {
				return com.braze.support.k_2.c();
			}
			case 5 -> {
				return com.braze.support.k_2.b();
			}
			case 6 -> {
				return n_2.b();
			}
			case 7 -> {
				return n_2.a();
			}
			case 8 -> {
				return s_2.a();
			}
			// Kind 9 does nothing and returns Unit.INSTANCE, like the default branch.
			case 9 -> {
				return Unit.INSTANCE;
			}
			// The bare c_2 is the imported com.braze.triggers.actions.c_2; kind 15 names
			// com.braze.triggers.config.c_2 in full because Java allows only one import per simple
			// name.
			case 10 -> {
				return c_2.b();
			}
			case 11 -> {
				return c_2.c();
			}
			case 12 -> {
				return c_2.d();
			}
			case 13 -> {
				return com.braze.triggers.actions.f_2.b();
			}
			case 14 -> {
				return b_2.b();
			}
			case 15 -> {
				return com.braze.triggers.config.c_2.b();
			}
			// Kind 16 has no return path: every invoke with it throws IllegalStateException with a
			// fixed message.
			case 16 -> {
				throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
			}
			case 17 -> {
				return com.braze.triggers.managers.a_2.a();
			}
			case 18 -> {
				return com.braze.triggers.managers.c_2.a();
			}
			case 19 -> {
				return com.braze.triggers.managers.f_2.m();
			}
			case 20 -> {
				return com.braze.triggers.managers.f_2.e();
			}
			case 21 -> {
				return com.braze.triggers.managers.f_2.f();
			}
			case 22 -> {
				return com.braze.triggers.managers.f_2.h();
			}
			case 23 -> {
				return com.braze.triggers.managers.f_2.c();
			}
			case 24 -> {
				return com.braze.triggers.managers.f_2.l();
			}
			case 25 -> {
				return com.braze.triggers.managers.f_2.i();
			}
			case 26 -> {
				return com.braze.triggers.managers.f_2.j();
			}
			case 27 -> {
				return com.braze.triggers.managers.f_2.d();
			}
			case 28 -> {
				return com.braze.triggers.managers.g_2.b();
			}
			default -> {
				return Unit.INSTANCE;
			}
		}
	}
}
