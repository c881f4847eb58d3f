/*
 * Holds only a kind code and, on invoke, runs the no-argument static method it selects from the
 * support helpers (image, JSON, package, permission, reflection, validation and web content),
 * returning that value. Kinds 0 to 28 are grouped by class; any other value, negatives included,
 * calls com.braze.support.d_2.b. Repeated invokes run the same method again.
 */
package braze.adapters;

import com.braze.support.BrazeImageUtils;
import com.braze.support.JsonUtils;
import com.braze.support.PackageUtils;
import com.braze.support.PermissionUtils;
import com.braze.support.ReflectionUtils;
import com.braze.support.ValidationUtils;
import com.braze.support.WebContentUtils;
import com.braze.support.c_2;

import kotlin.jvm.functions.Function0;

public final class BrazeUtilsTask implements Function0 {
	/**
	 * Fixed at construction; codes are switch positions, so renumbering a case changes what
	 * existing callers run.
	 */
	public final int kind;

	public BrazeUtilsTask(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0 -> {
				return BrazeImageUtils.a();
			}
			case 1 -> {
				return BrazeImageUtils.n();
			}
			case 2 -> {
				return BrazeImageUtils.u();
			}
			case 3 -> {
				return JsonUtils.g();
			}
			case 4 -> {
				return JsonUtils.c();
			}
			case 5 -> {
				return JsonUtils.a();
			}
			case 6 -> {
				return JsonUtils.f();
			}
			case 7 -> {
				return PackageUtils.a();
			}
			case 8 -> {
				return PermissionUtils.l();
			}
			case 9 -> {
				return PermissionUtils.a();
			}
			case 10 -> {
				return PermissionUtils.e();
			}
			case 11 -> {
				return PermissionUtils.k();
			}
			case 12 -> {
				return PermissionUtils.j();
			}
			case 13 -> {
				return PermissionUtils.i();
			}
			case 14 -> {
				return PermissionUtils.g();
			}
			case 15 -> {
				return PermissionUtils.c();
			}
			case 16 -> {
				return ReflectionUtils.d();
			}
			case 17 -> {
				return ReflectionUtils.f();
			}
			case 18 -> {
				return ReflectionUtils.c();
			}
			case 19 -> {
				return ValidationUtils.h();
			}
			case 20 -> {
				return ValidationUtils.l();
			}
			case 21 -> {
				return ValidationUtils.j();
			}
			case 22 -> {
				return ValidationUtils.f();
			}
			case 23 -> {
				return ValidationUtils.g();
			}
			case 24 -> {
				return ValidationUtils.d();
			}
			case 25 -> {
				return WebContentUtils.f();
			}
			case 26 -> {
				return WebContentUtils.k();
			}
			case 27 -> {
				return WebContentUtils.d();
			}
			// The bare c_2 is the imported com.braze.support.c_2; the default names
			// com.braze.support.d_2 in full.
			case 28 -> {
				return c_2.a();
			}
			default -> {
				return com.braze.support.d_2.b();
			}
		}
	}
}
