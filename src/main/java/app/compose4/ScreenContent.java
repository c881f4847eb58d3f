/*
 * Bridges a composable call to PermissionContent: invoke casts the composer to k_2 and forwards
 * the two stored callbacks, the select handler and both visibility flags, along with a mask
 * derived from the stored changed value. It always returns Unit.
 */
package app.compose4;

import T0.k_2;
import T0.v_2;

import permissions.PermissionStatusChecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {

	public final boolean showHeader;
	public final boolean showFooter;
	public final Function0 onConfirm;
	public final Function0 onCancel;
	public final Function1 onSelect;
	public final int changed;

	public ScreenContent(int changed, Function0 onConfirm, Function0 onCancel, Function1 onSelect, boolean showHeader, boolean showFooter) {
		this.showHeader = showHeader;
		this.showFooter = showFooter;
		this.onConfirm = onConfirm;
		this.onCancel = onCancel;
		this.onSelect = onSelect;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composer, Object k) {
		((Integer)k).intValue();
		// OR with 1 forces the lowest bit on before v_2.K, so changed 6 becomes 7 and changed 7
		// stays 7.
		PermissionStatusChecks.PermissionContent(v_2.K(changed | 1), (k_2)composer, onConfirm, onCancel, onSelect, showHeader, showFooter);
		return Unit.INSTANCE;
	}
}
