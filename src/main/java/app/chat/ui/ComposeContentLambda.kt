/*
 * A single two-argument function object stands in for many different callbacks, and the integer
 * kind picks which behaviour runs. For kind 14, invoke acts as an upload progress callback that
 * forwards an attachment and its progress to the captured UploadProgressListener. For every other
 * kind, invoke treats its arguments as a Composer and change flags and runs the stored composable.
 * That composable branches on kind to draw one piece of UI from the captured object, or, for kind
 * 11, to return a colour. The captured object must have the type the chosen branch casts to, or
 * that cast throws ClassCastException.
 */
package app.chat.ui

import ads.bindAdView
import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import attachments.AttachmentsState
import badges.BadgeIcon
import banners.LoadedBanner
import bars.topNavigationBarColors
import co.landero.luzia.ui.service.overlay.OverlayService
import components.EmptyContent
import components.TopNavigationBar
import dimens.Corners
import dimens.IconSizes
import dimens.Spacing
import gallery.AttachmentGallery
import gallery.rememberGalleryStyle
import header.HeaderContent
import icons.NavigationIcon
import indicator.PageIndicator
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.ConnectionState
import items.ItemState
import java.util.Date
import kotlin.jvm.functions.Function2
import labels.LabelSlots
import labels.LabelState
import layouts.RowContent
import leading.LeadingContent
import media.MediaHandler
import navigation.ChatNavigator
import overlay.ExpandedOverlay
import panels.ResourcesPanel
import resources.ResourcesState
import routes.RouteNavigator
import rows.LabeledRow
import screens.ScreenViewModel
import sections.Section
import sections.SectionState
import separators.DateSeparatorItem
import slots.ContentSlot
import state.LoadError
import style.AttachmentStyle
import style.LocalColors
import style.LocalTypography
import theme.AppTheme
import theme.ToggleColors
import app.navigation7.IconAction
import app.navigation7.TopNavigationBarModel
import trailing.TrailingContent
import tutorial.TutorialPage
import tutorial.TutorialPages
import tutorial.TutorialSingletons
import tutorial.TutorialState
import uploads.UploadProgressListener

/**
 * captured and kind must be paired by the caller, because nothing here checks that the captured
 * object fits the branch that kind selects.
 */
class ComposeContentLambda(
    val captured: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Fixes kind at 20, the branch that takes a ContentSlot and renders EmptyContent.
     */
    constructor(captured: ContentSlot) : this(captured, 20)

    /**
     * Kept as a property so each invoke casts and calls the same lambda object, which wraps
     * Content.
     */
    private val content: @Composable () -> Any? = { Content() }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kind 14 is handled before any cast to Composer, because its arguments are an Attachment
        // and a number rather than composition parameters.
        if (kind == 14) {
            val attachment = p1 as Attachment
            // Going through Number accepts any numeric boxed type, so an Int progress of 50
            // becomes 50.0f.
            val progress = (p2 as Number).toFloat()
            (captured as UploadProgressListener).onProgress(attachment, progress)
            return Unit
        }
        // A compiled composable lambda receives the composer and the change flags as its two arguments.
        @Suppress("UNCHECKED_CAST")
        return (content as (Composer, Int) -> Any?)(p1 as Composer, (p2 as Number).toInt())
    }

    /**
     * Returns Any? because kind 11 yields a colour value, while every other branch ends by
     * returning Unit.
     */
    @Composable
    private fun Content(): Any? {
        when (kind) {
            0 -> {
                val title = androidx.compose.ui.res.stringResource(2132018143)
                val toolbar = captured as ToolbarHost
                // Keyed on the toolbar, so the back callback is rebuilt only when a different
                // toolbar instance is captured, not on every recomposition.
                val onBack = androidx.compose.runtime.remember(toolbar) { { toolbar.onBack() } }
                val action = IconAction(2131231021, onBack)
                val colors = topNavigationBarColors(containerColor = AppTheme.tokens.surfaces.toolbar)
                TopNavigationBar(TopNavigationBarModel(title = title, colors = colors, actionItems = action))
            }
            1 -> {
                val navigation = captured as RouteNavigator
                // Keyed on the navigator, so ChatNavigator gets the same callback object across
                // recompositions.
                val onNavigate = androidx.compose.runtime.remember(navigation) { { navigation.openRoute() } }
                ChatNavigator(onNavigate)
            }
            // The integer overload of RoundedCornerShape takes a percentage, so the corners are
            // 16% of the shape's size; content sits at the bottom centre.
            2 -> Box(
                modifier = Modifier
                    .wrapContentSize()
                    .background(LocalColors.current.headerBackground, RoundedCornerShape(16)),
                contentAlignment = Alignment.BottomCenter,
            ) {
                val mediaHandler = captured as MediaHandler
                HeaderContent(mediaHandler, null)
            }
            3 -> {
                // A null error message falls back to an empty string, and the text is cut to one
                // line with an ellipsis.
                val message = (captured as LoadError).error.message
                androidx.compose.material3.Text(
                    text = message ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            4 -> {
                val modifier = Modifier.size(24.dp).clip(CircleShape)
                val item = captured as ItemState
                // A 24dp circle filled white when the item is enabled, otherwise filled with the
                // theme's disabled colour.
                val tint = if (item.enabled) Color.White else LocalColors.current.disabled
                Box(modifier = modifier.background(tint))
            }
            5 -> {
                val modifier = Modifier.fillMaxWidth()
                bindAdView(captured as LoadedBanner, modifier)
            }
            6 -> {
                val modifier = Modifier.fillMaxWidth()
                val attachments = captured as AttachmentsState
                val styles = rememberGalleryStyle()
                // Remembered without keys, this is a single do-nothing handler, so selecting an
                // attachment in the gallery has no effect here.
                val onSelect = androidx.compose.runtime.remember { { _: Any? -> } }
                AttachmentGallery(modifier, attachments.items, styles, onSelect)
            }
            7 -> {
                val modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("Stream_MessageDateSeparator")
                val date = (captured as DateSeparatorItem).date
                // Measured against the current time on each recomposition with day resolution, so
                // the separator reads as a relative day, not hours or minutes.
                val relative = DateUtils.getRelativeTimeSpanString(
                    date.getTime(),
                    Date().getTime(),
                    DateUtils.DAY_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE,
                ).toString()
                androidx.compose.material3.Text(
                    text = relative,
                    modifier = modifier,
                    style = LocalTypography.current.caption,
                )
            }
            8 -> {
                val state = captured as ResourcesState
                // Keyed on the state, so the add callback changes only when a different
                // ResourcesState is captured.
                val onAddResources = androidx.compose.runtime.remember(state) { { state.onAddResources() } }
                ResourcesPanel(state.resources, state.selected, onAddResources, state.enabled)
            }
            9 -> Box(contentAlignment = Alignment.TopEnd) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(Corners.X5.radius))
                        .background(AppTheme.tokens.surfaces.card)
                        .padding(Spacing.X16.size),
                ) {
                    // Both widths start at 0, and maxWidthPx is recomputed when either changes:
                    // widths of 120 and 180 give 180. Each page gets the two width holders along
                    // with that maximum.
                    val firstWidthPx = androidx.compose.runtime.remember { mutableIntStateOf(0) }
                    val secondWidthPx = androidx.compose.runtime.remember { mutableIntStateOf(0) }
                    val maxWidthPx = androidx.compose.runtime.remember(firstWidthPx.intValue, secondWidthPx.intValue) {
                        kotlin.math.max(firstWidthPx.intValue, secondWidthPx.intValue)
                    }
                    val modifier = Modifier.fillMaxWidth()
                    val state = captured as TutorialState
                    // initialPage is read only when the pager state is first created, so later
                    // changes to currentPage do not move the pager by themselves.
                    val tooltip = rememberPagerState(
                        initialPage = state.currentPage.value,
                        pageCount = { TutorialPages.Default.pageCount() },
                    )
                    // Setting beyondViewportPageCount to the page count keeps every page composed,
                    // not only the visible one, so each page can take part in the shared width
                    // values.
                    HorizontalPager(
                        state = tooltip,
                        modifier = modifier,
                        beyondViewportPageCount = TutorialPages.Default.pageCount(),
                    ) { page ->
                        TutorialPage(page, maxWidthPx, firstWidthPx, secondWidthPx)
                    }
                    PageIndicator(Modifier.align(Alignment.CenterHorizontally), tooltip)
                }
                // Drawn after the column inside a Box aligned TopEnd, so the close button overlays
                // the card's top-right corner.
                Box(modifier = Modifier.padding(Spacing.X8.size)) {
                    val state = captured as TutorialState
                    val onClose = androidx.compose.runtime.remember(state) { { state.close() } }
                    IconButton(
                        onClick = onClose,
                        modifier = Modifier.wrapContentWidth(),
                        content = TutorialSingletons.closeIcon,
                    )
                }
            }
            10 -> {
                val service = captured as OverlayService
                val viewModel = service.overlayExpandedViewModel
                // Dismissing the expanded overlay stops the captured service; this lambda is not
                // remembered, so a new one is created on each recomposition.
                ExpandedOverlay(viewModel, { service.stopSelf() })
            }
            11 -> {
                // The captured State must hold a Boolean; false selects the inactive toggle colour
                // and true the active one.
                val flag = (captured as State<*>).value as Boolean
                val color = if (!flag) {
                    (AppTheme.tokens.controls.toggle as ToggleColors).inactive
                } else {
                    (AppTheme.tokens.controls.toggle as ToggleColors).active
                }
                // Returns the colour itself and draws nothing, unlike every other branch.
                return color
            }
            12 -> Section(captured as SectionState)
            13 -> {
                // A null style still draws the BACK icon, but at alpha 0, so the icon's space is
                // reserved while nothing is visible.
                val style = captured as NavigationIcon?
                val resolved = style ?: NavigationIcon.BACK
                androidx.compose.material3.Icon(
                    painter = painterResource(resolved.iconRes),
                    contentDescription = null,
                    modifier = Modifier.graphicsLayer { alpha = if (style == null) 0f else 1f },
                    tint = AppTheme.tokens.content.icon,
                )
            }
            15 -> {
                val activity = captured as MediaGalleryPreviewActivity
                // The icon switches depending on whether the options are showing; the tint is the
                // normal icon tint only while connected and the disabled colour otherwise.
                val iconRes = if (!activity.viewModel.isShowingOptions.value) 2131231468 else 2131231388
                val icon = painterResource(iconRes)
                val title = androidx.compose.ui.res.stringResource(2132018325)
                val tint = if (activity.viewModel.connectionState is ConnectionState.Connected) {
                    LocalColors.current.iconTint
                } else {
                    LocalColors.current.disabled
                }
                androidx.compose.material3.Icon(
                    painter = icon,
                    contentDescription = title,
                    tint = tint,
                )
            }
            16 -> {
                // The icon is fixed at the theme's 24 size and carries no content description.
                val modifier = Modifier.size(IconSizes.X24.size)
                val icon = captured as IconAction
                androidx.compose.material3.Icon(
                    painter = painterResource(icon.iconRes),
                    contentDescription = null,
                    modifier = modifier,
                )
            }
            17 -> {
                // The captured object is used directly as the painter and tinted with the theme's
                // icon colour.
                val color = LocalColors.current.iconTint
                androidx.compose.material3.Icon(
                    painter = captured as androidx.compose.ui.graphics.painter.Painter,
                    contentDescription = null,
                    tint = color,
                )
            }
            18 -> {
                // Only the title is taken from the captured LabelState; the trailing slot comes
                // from LabelSlots.
                val message = captured as LabelState
                LabeledRow(message.title, content = LabelSlots.trailing)
            }
            19 -> {
                // Painter, background, shape and tint all come from the style's cancelIcon, and
                // the test tag lets UI tests find the icon.
                val config = (captured as AttachmentStyle).cancelIcon
                val label = androidx.compose.ui.res.stringResource(2132018289)
                androidx.compose.material3.Icon(
                    painter = config.painter,
                    contentDescription = label,
                    modifier = Modifier
                        .background(config.background, config.shape)
                        .testTag("Stream_AttachmentCancelIcon"),
                    tint = config.tint,
                )
            }
            20 -> {
                val target = captured as ContentSlot
                if (target == ContentSlot.Default) EmptyContent() else EmptyContent()
            }
            21 -> {
                val holder = captured as RowContent
                val binding = holder.leading as LeadingContent?
                val arrangement = if (binding == null) Arrangement.End else Arrangement.SpaceBetween
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(PaddingValues(horizontal = 16.dp, vertical = 8.dp))
                Row(
                    modifier = modifier,
                    horizontalArrangement = arrangement,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Either side is skipped when its content is null, because of the safe calls.
                    binding?.Content()
                    (holder.trailing as TrailingContent?)?.Content()
                }
            }
            22 -> {
                val title = androidx.compose.ui.res.stringResource(2132018524)
                val viewModel = captured as ScreenViewModel
                // Same toolbar layout as kind 0, but the back action calls onAction on the
                // captured view model, keyed on that instance.
                val onBack = androidx.compose.runtime.remember(viewModel) { { viewModel.onAction() } }
                val action = IconAction(2131231021, onBack)
                val colors = topNavigationBarColors(containerColor = AppTheme.tokens.surfaces.toolbar)
                TopNavigationBar(TopNavigationBarModel(title = title, colors = colors, actionItems = action))
            }
            else -> {
                // Any kind outside 0 to 22 lands here. Kind 14 does not, because invoke handles it
                // before composing.
                val item = captured as BadgeIcon
                androidx.compose.material3.Icon(
                    painter = painterResource(item.iconRes),
                    contentDescription = null,
                    tint = AppTheme.tokens.content.icon,
                )
            }
        }
        // Every branch except kind 11 reaches this return, so callers get Unit for all drawing
        // branches.
        return Unit
    }
}
