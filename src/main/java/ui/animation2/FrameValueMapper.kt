/*
 * Kind 0 scales the inner mapper's Float by 2.55 (40f gives 102f; null stays null); other kinds
 * pass the frame to the U0_2 source.
 */
package ui.animation2

import T0.U0_2
import animation.TransformState
import http.form.ParamsBase

class FrameValueMapper(
	@JvmField val source: Any,
	@JvmField val kind2: Int
) : ParamsBase(1) {
	override fun build(frameInfo: TransformState): Any? = when (kind2) {
		0 -> (source as FrameValueMapper)
			.build(frameInfo)
			.let { it as Float? }
			?.times(2.55f)
		
		else -> (source as U0_2).invoke(frameInfo)
	}
}
