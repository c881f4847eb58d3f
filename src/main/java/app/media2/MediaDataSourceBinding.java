/*
 * Binds the Android MediaDataSource type, given as a Kotlin class by type(), to a new Yc.a_2(10)
 * on each a() call.
 */
package app.media2;

import Yc.f_2;

import android.media.MediaDataSource;

import kotlin.jvm.internal.Reflection;

import sd.c_2;

import app.util2.d_2;

public final class MediaDataSourceBinding implements c_2 {
	@Override
	public final f_2 a() {
		return new Yc.a_2(10);
	}

	@Override
	public final d_2 type() {
		return Reflection.getOrCreateKotlinClass(MediaDataSource.class);
	}
}
