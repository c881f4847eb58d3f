package ads.nativead.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * View factory for [androidx.compose.ui.viewinterop.AndroidView] that registers
 * [composeView] as one asset view of [adView] and hosts [content] in it.
 *
 * [slot]: 0 body, 1 icon, 2 headline, any other value call to action.
 */
class NativeAdSlotFactory(
  private val adView: NativeAdView,
  private val composeView: ComposeView,
  private val content: @Composable () -> Unit,
  private val slot: Int
) : (Context) -> ComposeView {
  /**
   * The slot is fixed at construction, so each factory registers exactly one asset; every branch
   * returns the same view it registered.
   */
  override fun invoke(context: Context): ComposeView = when (slot) {
    2 -> adView.run {
      setHeadlineView(composeView)
      composeView.setContent(content)
      composeView
    }

    1 -> adView.run {
      setIconView(composeView)
      composeView.setContent(content)
      composeView
    }

    0 -> adView.run {
      setBodyView(composeView)
      composeView.setContent(content)
      composeView
    }

    else -> adView.run {
      // Any slot outside 0 to 2, including negative values, lands here, so call to action is the
      // fallback asset.
      setCallToActionView(composeView)
      composeView.setContent(content)
      composeView
    }
  }
}
