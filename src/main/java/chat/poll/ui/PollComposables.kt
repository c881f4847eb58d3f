/*
 * Holds eight composable bodies chosen by kind, each taking the composer as second argument and a
 * changed-bits int as third, and always returning Unit. Kinds 0, 4, 5 and 6 and any other value
 * run the same code, passing the composer and e_2.f(f1.o_2.a, 16f) to p_2.c. Kinds 1 and 2 call
 * H3_2.b with the result of g_2.G0, and differ only in the integer given to G0. Kind 3 alone reads
 * its first argument, a two-argument function that it calls inside a layout node it emits. Every
 * branch checks the changed bits first and may call R() instead of emitting.
 */
package chat.poll.ui

import Q0.H3_2
import T0.k_2
import T0.o_2
import T0.v_2
import androidx.compose.foundation.layout.e_2
import androidx.datastore.preferences.protobuf.d_2
import f1.s_2
import functions.AttachmentState
import app.analytics4.g_2
import app.analytics4.p_2
import v0.y_2

class PollComposables(
	@JvmField val kind: Int
) : AttachmentState {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
		when (kind) {
			0 -> {
				val composer = p2 as k_2
				val changed = (p3 as Number).toInt()
				// The test needs bit 0x10 set and bit 0x01 clear: changed 16 gives 16 and consults
				// B(), while 17 or 0 fall through to emitting.
				if ((changed and 0x11) == 16 && (composer as o_2).B()) {
					(composer as o_2).R()
				} else {
					p_2.c(composer, e_2.f(f1.o_2.a, 16f))
				}
			}
			
			1 -> {
				val composer = p2 as k_2
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 && (composer as o_2).B()) {
					(composer as o_2).R()
				} else {
					H3_2.b(
						g_2.G0(composer, 2132018303), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
						composer, 0, 0, 131070
					)
				}
			}
			
			2 -> {
				val composer = p2 as k_2
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 && (composer as o_2).B()) {
					(composer as o_2).R()
				} else {
					H3_2.b(
						g_2.G0(composer, 2132018309), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
						composer, 0, 0, 131070
					)
				}
			}
			
			3 -> {
				val innerTextField = p1 as Function2<Any?, Any?, Any?>
				val composer = p2 as k_2
				var changed = (p3 as Number).toInt()
				// When bits 0x06 are clear, the function argument's state is folded in as 4 if
				// i(innerTextField) is true, else 2; for example, changed 16 becomes 20 or 18.
				if ((changed and 6) == 0) {
					changed = changed or if ((composer as o_2).i(innerTextField)) 4 else 2
				}
				// Mask 0x13 needs 0x10 and 0x02 set with 0x01 clear, so 18 may skip through B(),
				// while 20 (from i true) always emits.
				if ((changed and 0x13) == 18 && (composer as o_2).B()) {
					(composer as o_2).R()
				} else {
					// Emits a column layout node that hosts the inner text field.
					val modifier = f1.o_2.a
					val measurePolicy = y_2.a(v0.m.c, f1.c_2.m, composer, 0)
					val impl = composer as o_2
					val keyHash = impl.P
					val localMap = impl.m()
					val materialized = s_2.c(composer, modifier)
					val constructor = E1.l.b
					impl.b0()
					if (impl.O) {
						impl.l(constructor)
					} else {
						impl.l0()
					}
					v_2.F(composer, measurePolicy, E1.l.f)
					v_2.F(composer, localMap, E1.l.e)
					val setKeyHash = E1.l.g
					// The E1.l.g setter runs through d_2.x only when O is true or L() differs from
					// the keyHash read from P before the node began, so an unchanged hash is not
					// written again.
					if (impl.O || impl.L() != keyHash) {
						d_2.x(keyHash, impl, keyHash, setKeyHash)
					}
					v_2.F(composer, materialized, E1.l.d)
					// Only bits 0x0e of the updated value are passed on, keeping the 2 or 4 set
					// above; for example, 18 passes 2.
					innerTextField.invoke(composer, changed and 0xe)
					impl.p(true)
				}
			}
			
			4 -> {
				val composer = p2 as k_2
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 && (composer as o_2).B()) {
					(composer as o_2).R()
				} else {
					p_2.c(composer, e_2.f(f1.o_2.a, 16f))
				}
			}
			
			5 -> {
				val composer = p2 as k_2
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 && (composer as o_2).B()) {
					(composer as o_2).R()
				} else {
					p_2.c(composer, e_2.f(f1.o_2.a, 16f))
				}
			}
			
			6 -> {
				val composer = p2 as k_2
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 && (composer as o_2).B()) {
					(composer as o_2).R()
				} else {
					p_2.c(composer, e_2.f(f1.o_2.a, 16f))
				}
			}
			
			else -> {
				val composer = p2 as k_2
				val changed = (p3 as Number).toInt()
				if ((changed and 0x11) == 16 && (composer as o_2).B()) {
					(composer as o_2).R()
				} else {
					p_2.c(composer, e_2.f(f1.o_2.a, 16f))
				}
			}
		}
		return Unit
	}
	
	companion object {
		@JvmField val itemSpacer = PollComposables(kind = 0)
		
		@JvmField val textButtonOne = PollComposables(kind = 1)
		@JvmField val textButtonTwo = PollComposables(kind = 2)
		
		@JvmField val textFieldSlot = PollComposables(kind = 3)
		
		@JvmField val itemSpacerTwo = PollComposables(kind = 4)
		@JvmField val itemSpacerThree = PollComposables(kind = 5)
		@JvmField val itemSpacerFour = PollComposables(kind = 6)
		
		@JvmField val itemSpacerFive = PollComposables(kind = 7)
	}
}
