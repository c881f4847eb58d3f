package ads.nativead.compose

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Carries the [NativeAdView] currently in scope.
 *
 * Provided by [NativeAdContainer]; consumed by the slot composables.
 */
val NativeAdViewLocal = staticCompositionLocalOf<NativeAdView?> { null }

/**
 * Hosts Compose [content] in its own view against the [NativeAdView] in scope.
 */
@Composable
@Suppress("ReturnCount")
fun NativeAdLocalContent(
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit
) {
  // Fails fast outside a NativeAdContainer, because the slots have no ad view to register against.
  val adView = NativeAdViewLocal.current ?: error("NativeAdView null")
  val factory = remember(adView) {
    { context: Context ->
      ComposeView(context).apply {
        // The nested ComposeView starts a separate composition, so the ad view is provided again
        // for slot composables inside it.
        setContent { CompositionLocalProvider(NativeAdViewLocal provides adView, content = content) }
      }
    }
  }
  // Remembered per ad view and content, so each update sets the current content with the ad view
  // provided again.
  val update = remember(adView, content) {
    { composeView: ComposeView ->
      composeView.setContent { CompositionLocalProvider(NativeAdViewLocal provides adView, content = content) }
    }
  }
  AndroidView(
    factory = factory,
    modifier = modifier,
    update = update
  )
}

/**
 * Hosts Compose [content] as the native ad's body view.
 */
@Composable
@Suppress("ReturnCount")
fun NativeAdBodyView(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
  val adView = NativeAdViewLocal.current ?: error("NativeAdView null")
  val context = LocalContext.current
  // Created once and remembered without keys; the generated id gives the asset view a distinct
  // view id.
  val compose = remember { ComposeView(context).apply { id = View.generateViewId() } }
  // The value 0 selects the body slot; the factory is rebuilt only when the ad view or the
  // remembered view changes, not when content does; the update sets the current content.
  AndroidView(factory = remember(adView, compose) { NativeAdSlotFactory(adView, compose, content, 0) }, modifier = modifier,
    update = { it.setContent(content) })
}

/**
 * Hosts Compose [content] as the native ad's call-to-action view.
 */
@Composable
@Suppress("ReturnCount")
fun NativeAdCallToActionView(
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit
) {
  val adView = NativeAdViewLocal.current ?: error("NativeAdView null")
  val context = LocalContext.current
  val compose = remember { ComposeView(context).apply { id = View.generateViewId() } }
  // The value 3 selects the call to action through the fallback branch.
  AndroidView(factory = remember(adView, compose) { NativeAdSlotFactory(adView, compose, content, 3) }, modifier = modifier,
    update = { it.setContent(content) })
}

/**
 * Hosts Compose [content] as the native ad's headline view.
 */
@Composable
@Suppress("ReturnCount")
fun NativeAdHeadlineView(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
  val adView = NativeAdViewLocal.current ?: error("NativeAdView null")
  val context = LocalContext.current
  val compose = remember { ComposeView(context).apply { id = View.generateViewId() } }
  // The value 2 selects the headline slot.
  AndroidView(factory = remember(adView, compose) { NativeAdSlotFactory(adView, compose, content, 2) }, modifier = modifier,
    update = { it.setContent(content) })
}

/**
 * Hosts Compose [content] as the native ad's icon view.
 */
@Composable
@Suppress("ReturnCount")
fun NativeAdIconView(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
  val adView = NativeAdViewLocal.current ?: error("NativeAdView null")
  val context = LocalContext.current
  val compose = remember { ComposeView(context).apply { id = View.generateViewId() } }
  // The value 1 selects the icon slot.
  AndroidView(factory = remember(adView, compose) { NativeAdSlotFactory(adView, compose, content, 1) }, modifier = modifier,
    update = { it.setContent(content) })
}

/**
 * Hosts a [NativeAdView] showing [ad] and exposes it to [content] through
 * [NativeAdViewLocal].
 */
@Composable
fun NativeAdContainer(
  modifier: Modifier = Modifier,
  ad: NativeAd,
  content: @Composable () -> Unit
) {
  val context = LocalContext.current
  // The ad view is created once per composition position and reused across recompositions.
  val adView = remember { NativeAdView(context).apply { id = View.generateViewId() } }
  // The factory adds a hosted ComposeView each time it runs, so the key list decides when a new
  // child is attached.
  val factory = remember(content, adView, ad) {
    { viewContext: Context ->
      adView.apply {
        addView(ComposeView(viewContext).apply {
          setContent { CompositionLocalProvider(NativeAdViewLocal provides adView, content = content) }
        })
      }
    }
  }
  // Runs on every update pass and re-binds the ad; the lambda is recreated only when the ad
  // changes.
  val update = remember(ad) { { view: NativeAdView -> view.setNativeAd(ad) } }
  AndroidView(factory = factory, modifier = modifier, update = update)
}
