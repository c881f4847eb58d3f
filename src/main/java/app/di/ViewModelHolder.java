/*
 * Holder for one SwitchProvider reference, fixed at construction.
 */
package app.di;

public final class ViewModelHolder {

	public final SwitchProvider component;

	public ViewModelHolder(SwitchProvider component) {
		this.component = component;
	}
}
