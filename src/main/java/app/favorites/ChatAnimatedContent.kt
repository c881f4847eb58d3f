package app.favorites

import androidx.compose.foundation.layout.d_2
import app.swipe.SwipeItemStore
import app.viewfinder.ListComposables
import callbacks.AttachmentState
import compose.Composer
import design.Dimens
import kotlin.jvm.internal.Ref
import ui.compose.AnimatedVisibilityScope
import uikit.ModifierCompanion

/**
 * Content of an animated-visibility block that draws the favourite actions row and routes their
 * clicks through FavoriteActionCallback.
 */
class ChatAnimatedContent(
    val theme: SwipeItemStore,
    val controller: FavoriteUiModel,
    val onDismiss: (Any) -> Unit,
    val visibleRef: Ref.BooleanRef,
    val enabled: Boolean,
) : AttachmentState {
    /**
     * Builds a fresh callback on every call, carrying the same theme, controller, onDismiss and
     * visibleRef.
     */
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // Only the first padding value is given; mask 14 leaves the other three at their defaults
        val modifier = d_2.k(ModifierCompanion.instance, Dimens.X16.value, 0.0f, 0.0f, 0.0f, 14)
        // Read at each composition; the same ref goes to the callback, so its changes show on the
        // next recomposition.
        val visible = visibleRef.element
        // Mask 20 makes the third and fifth arguments fall back to their defaults
        ListComposables.favoriteActions(
            modifier,
            visible,
            false,
            FavoriteActionCallback(theme, controller, onDismiss, visibleRef, enabled),
            false,
            composer,
            0,
            20,
        )
    }
}
