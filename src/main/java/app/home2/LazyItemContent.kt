/*
 * Lazy-list item content that shows a native ad screen, passing null.
 */
package app.home2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ad.compose.NativeAdComposables

object LazyItemContent {

    @Composable
    operator fun LazyItemScope.invoke() {
        NativeAdComposables.showNativeAdScreen(null)
    }
}
