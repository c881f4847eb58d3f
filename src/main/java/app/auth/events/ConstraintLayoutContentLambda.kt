/*
 * Fills a ConstraintLayout with a gradient background and a full-width login form pinned to the
 * parent's start, end and top, constraining the background through a block remembered against the
 * form's ref.
 */
package app.auth.events

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.ui.content.ColumnConstraints
import app.featureflags.ExperimentVariant
import app.work.model.wrapModifier

class ConstraintLayoutContentLambda(
  private val visibleState: MutableState<Unit>,
  private val constraints: ConstraintLayoutScope,
  private val onAction: () -> Unit,
  private val clickHandler: ExperimentVariant,
  private val enabled: Boolean,
  private val content: Boolean,
  private val onContentClick: (Boolean) -> Unit,
) : Function2<Composer, Int, Unit> {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Composer, p2: Int) {
    // Skips the whole body when the composer reports no parameter changes (low two bits equal 2)
    // and is allowed to skip.
    if ((p2 and 3) == 2 && p1.skipping) return p1.skipToGroupEnd()
    visibleState.value = Unit
    // Resetting before createRefs makes each pass hand out the refs in the same order.
    constraints.reset()
    p1.startReplaceableGroup(-200171441)
    val (opaqueRef1, opaqueRef2) = constraints.createRefs()
    // remembered constraint block for the first reference, recreated when the second one changes
    p1.startReplaceableGroup(-699189407)
    // Rebuilds the background's block when the form's ref changes or nothing is stored yet.
    val refChanged = p1.changed(opaqueRef2)
    var firstBlock = p1.rememberedValue()
    if (refChanged || firstBlock == Composer.Empty) {
      firstBlock = ColumnConstraints(opaqueRef2, 5)
      p1.updateRememberedValue(firstBlock)
    }
    p1.endReplaceableGroup()
    GradientBackground(
      modifier = with(constraints) { Modifier.constrainAs(opaqueRef1, firstBlock as ConstrainScope.() -> Unit) },
      onAction = this.clickHandler,
      enabled = this.enabled,
      p1,
      0
    )
    val fillWidth = Modifier.fillMaxWidth(1f)
    p1.startReplaceableGroup(-699174698)
    var secondBlock = p1.rememberedValue()
    // No key here, so the all-edges block is stored once and reused on every later pass.
    if (secondBlock == Composer.Empty) {
      secondBlock = ConstrainAllEdgesBlock
      p1.updateRememberedValue(secondBlock)
    }
    p1.endReplaceableGroup()
    LoginFormContent(
      wrapModifier(
        with(constraints) {
          fillWidth.constrainAs(
            opaqueRef2,
            constrainBlock = secondBlock as ConstrainScope.() -> Unit
          )
        }
      ), this.content, this.onContentClick, p1, 0
    )
    // Closes the group opened before createRefs; the start and end calls must stay paired.
    p1.endReplaceableGroup()
    return
  }
}
