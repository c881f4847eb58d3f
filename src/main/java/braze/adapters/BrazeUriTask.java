/*
 * Defers a call that takes an android.net.Uri for Function0 callers. invoke hands the stored Uri
 * to one of ten static methods chosen by kind, across BrazeImageUtils, UriAction,
 * BrazeActionParser and BrazeWebViewClient, and returns the result. Kinds 0 to 8 are listed; every
 * other value goes to DefaultBrazeImageLoader.g.
 */
package braze.adapters;

import android.net.Uri;

import com.braze.images.DefaultBrazeImageLoader;
import com.braze.support.BrazeImageUtils;
import com.braze.ui.BrazeWebViewClient;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;

import kotlin.jvm.functions.Function0;

public final class BrazeUriTask implements Function0 {
	public final int kind;

	public final Uri uri;

	public BrazeUriTask(Uri uri, int kind) {
		this.kind = kind;
		this.uri = uri;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0 -> {
				return BrazeImageUtils.i(uri);
			}
			case 1 -> {
				return BrazeImageUtils.c(uri);
			}
			case 2 -> {
				return BrazeImageUtils.k(uri);
			}
			case 3 -> {
				return UriAction.i(uri);
			}
			case 4 -> {
				return BrazeActionParser.g(uri);
			}
			case 5 -> {
				return BrazeActionParser.f(uri);
			}
			case 6 -> {
				return BrazeActionParser.i(uri);
			}
			case 7 -> {
				return BrazeWebViewClient.g(uri);
			}
			case 8 -> {
				return BrazeWebViewClient.b(uri);
			}
			default -> {
				return DefaultBrazeImageLoader.g(uri);
			}
		}
	}
}
