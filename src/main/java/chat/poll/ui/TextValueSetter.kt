/*
 * Stores each string it receives in the held MutableState; all kind values behave identically.
 */
package chat.poll.ui

import androidx.compose.runtime.MutableState

class TextValueSetter(
	@JvmField val state: MutableState<String>,
	@JvmField val kind: Int
) : Function1<String, Unit> {
	override fun invoke(it: String) {
		when (kind) {
			0 -> state.value = it
			else -> this.state.value = it
		}
	}
}
