/*
 * Holder for one SwitchProvider reference, fixed at construction.
 */
package app.di;

public final class FragmentHolder {

	public final SwitchProvider component;

	public FragmentHolder(SwitchProvider component) {
		this.component = component;
	}
}
