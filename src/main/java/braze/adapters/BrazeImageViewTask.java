/*
 * Defers a call on an ImageView for Function0 callers: invoke passes the stored view to
 * BrazeImageUtils.l when kind is 0 and to BrazeImageUtils.q for every other kind.
 */
package braze.adapters;

import android.widget.ImageView;

import com.braze.support.BrazeImageUtils;

import kotlin.jvm.functions.Function0;

public final class BrazeImageViewTask implements Function0 {
	public final int kind;

	public final ImageView view;

	public BrazeImageViewTask(ImageView view, int kind) {
		this.kind = kind;
		this.view = view;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0 -> {
				return BrazeImageUtils.l(view);
			}
			default -> {
				return BrazeImageUtils.q(view);
			}
		}
	}
}
