/*
 * Holds two three-argument composable bodies chosen by kind, with p2 as the Composer in both. Kind
 * 0 lays out the discover-friends heading and the add-friend text in a column. Any other kind runs
 * an AnimatedContent whose content is CapturingComposeLambda kind 0 bound to the given shared
 * transition scope. The companion holds one instance of each kind.
 */
package app.profile.avatar

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.components.ColumnIndexes
import app.composables.ComposableLambdaFactory
import app.resources.stringResource
import app.ui.BodyStyles
import app.metrics.ThemeLocals

@OptIn(ExperimentalSharedTransitionApi::class)
class ComposeLambdaSwitch(private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    companion object {
        val animatedVisibilityContent = ComposeLambdaSwitch(0)
        val sharedTransitionContent = ComposeLambdaSwitch(1)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (kind) {
        0 -> {
            val composer = p2 as Composer
            // Kind 0 reads only p2; p1 and p3 are ignored.
            Column {
                ColumnIndexes.styledText(
                    stringResource(composer, R.string.forum_text_discover_friends),
                    ThemeLocals.typography.headlines.title,
                    androidx.compose.foundation.layout.e_2.d(Modifier, 1.0f),
                    ThemeLocals.readNavigator(composer).text.primary,
                    null, 0, false, 0, 0,
                    composer, 384, 1008
                )
                ColumnIndexes.styledText(
                    stringResource(composer, R.string.forum_text_add_friend_text),
                    (ThemeLocals.typography.body.styles as BodyStyles).regular,
                    androidx.compose.foundation.layout.e_2.d(Modifier, 1.0f),
                    ThemeLocals.readNavigator(composer).text.secondary,
                    null, 0, false, 0, 0,
                    composer, 384, 1008
                )
            }
        }

        else -> {
            val scope = p1 as SharedTransitionScope
            val composer = p2 as Composer
            val changed = (p3 as Number).toInt()
            // Change flags of the shared transition scope
            val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
            // Example: changed 0 with the scope unchanged gives dirty 2, which fails the test, so
            // the content is drawn. Changed 16 with the scope unchanged gives 18, so the body
            // skips while the composer is skipping.
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The content body receives the AnimatedContentScope as p1 and the Boolean target
                // state as p2, starting here from the false initial target.
                AnimatedContent(
                    false, null, null, null, "avatarTransition", null,
                    ComposableLambdaFactory.rememberLambda(825368421, CapturingComposeLambda(scope, 0), composer),
                    composer, 1597446, 46
                )
            }
            Unit
        }
    }
}
