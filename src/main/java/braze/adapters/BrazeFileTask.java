/*
 * Defers one of eight calls that take a File behind Kotlin's Function0. The constructor fixes the
 * File and a kind code, and invoke passes that File to the method the kind selects, returning its
 * result.
 */
package braze.adapters;

import com.braze.Braze;
import com.braze.images.c_2;
import com.braze.support.BrazeFileUtils;
import com.braze.support.BrazeImageUtils;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class BrazeFileTask implements Function0 {
	public final int kind;

	public final File file;

	public BrazeFileTask(File file, int kind) {
		this.kind = kind;
		this.file = file;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0 -> {
				return BrazeFileUtils.h(file);
			}
			case 1 -> {
				return BrazeFileUtils.b(file);
			}
			case 2 -> {
				return BrazeFileUtils.j(file);
			}
			case 3 -> {
				return BrazeImageUtils.f(file);
			}
			case 4 -> {
				return com.braze.triggers.managers.a_2.c(file);
			}
			case 5 -> {
				return com.braze.triggers.managers.a_2.b(file);
			}
			case 6 -> {
				return Braze.Companion.A(file);
			}
			// Any kind other than 0 to 6, negatives included, ends here.
			default -> {
				return c_2.a(file);
			}
		}
	}
}
