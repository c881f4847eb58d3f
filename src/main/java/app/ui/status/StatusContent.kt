/*
 * Draws a tappable status banner from a BannerUiModel, with the background colour and leading icon
 * picked by status type, an optional end icon button and one or two lines of text. StatusCard
 * builds the card and calls the smaller composables below it for text and icons. The top-level
 * shape and textColor are shared by all of them. The card and its end icon both run the same
 * model.onAction.
 */
package app.ui.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import components.AppText
import dimens.IconSizes
import dimens.Radius
import dimens.Spacing
import m1.q_2
import model.StatusType
import modifiers.cardClickable
import modifiers.clipShape
import app.metrics.ThemeLocals

/**
 * The same shape is used to clip the card and to paint its background, so the clip and the colour
 * fill keep the same outline.
 */
val shape = RoundedCornerShape(Radius.X2.dp)
val textColor = Color(0xFF121344)

@Composable
fun StatusCard(modifier: Modifier, model: BannerUiModel) {
    // Clipping comes before the click modifier here, and background and padding are added after
    // it, so the padding sits inside the coloured area.
    val clickable = modifier.clipShape(shape).cardClickable(onClick = model.onAction)
    // This `when` is an expression with no else branch, so a new StatusType needs a branch here.
    // Only success gets the success accent; neutral and error share the muted accent.
    val color =
        when (model.type) {
            SuccessStatus ->
                ThemeLocals.readNavigator().accent.success.start

            NeutralStatus,
            ErrorStatus ->
                ThemeLocals.readNavigator().accent.muted.start
        }

    val padded =
        clickable
            .background(
                color = color,
                shape = shape
            )
            .padding(Spacing.X8.dp)

    // TopEnd alignment pins the optional end icon to the card's top-right corner, and the Row's
    // end padding keeps the text clear of it.
    Box(
        modifier = padded,
        contentAlignment = Alignment.TopEnd
    ) {
        // A null endIconType shows no button at all. When a button is shown, it runs the same
        // onAction as the whole card, so Edit and Delete differ only in their drawable.
        model.endIconType?.let { icon ->
            // Raw drawable resource ids.
            val iconRes =
                when (icon) {
                    EndIconType.Edit ->
                        2131231048

                    EndIconType.Delete ->
                        2131231094
                }

            IconButton(
                onClick = model.onAction,
                modifier =
                    Modifier
                        .size(IconSizes.X16.dp)
                        .clipShape(CircleShape),
                colors =
                    IconButtonDefaults.iconButtonColors(
                        contentColor = textColor
                    )
            ) {
                DrawableIcon(iconRes)
            }
        }

        Row(
            modifier =
                Modifier
                    .fillMaxWidth(1f)
                    .padding(end = Spacing.X16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            StatusIcon(model.type)

            Spacer(
                modifier = Modifier.width(Spacing.X8.dp)
            )

            // With desc "Saved", the card shows the title in caption style with "Saved" below it
            // in small body style. With a null desc, the title alone is shown in small body style.
            model.desc?.let { description ->
                TitleWithSubtitle(model.title, description)
            } ?: Caption(model.title)
        }
    }
}

/**
 * Both lines fill the width, start-align and use the shared textColor; only their styles differ.
 */
@Composable
fun TitleWithSubtitle(
    title: String,
    subtitle: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppText(
            text = title,
            style = ThemeLocals.typography.headlines.captionStyle,
            modifier = Modifier.fillMaxWidth(1f),
            color = textColor,
            textAlign = TextAlign.Start
        )

        AppText(
            text = subtitle,
            style = ThemeLocals.typography.body.regular.smallStyle,
            modifier = Modifier.fillMaxWidth(1f),
            color = textColor,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * This is the single-line form, using the same style as the subtitle in TitleWithSubtitle.
 */
@Composable
fun Caption(text: String) {
    Column(
        modifier = Modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppText(
            text = text,
            style = ThemeLocals.typography.body.regular.smallStyle,
            modifier = Modifier.fillMaxWidth(1f),
            color = textColor,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Success and error get a circular badge from DrawableIcon. Neutral gets a larger placeholder with
 * no badge.
 */
@Composable
fun StatusIcon(type: StatusType) {
    when (type) {
        is SuccessStatus -> {
            DrawableIcon(2131231085)
        }

        is ErrorStatus -> {
            DrawableIcon(2131231243)
        }

        NeutralStatus -> {
            PlaceholderIcon()
        }
    }
}

/**
 * Centres a 16-size icon on a 32-size circle. Its null contentDescription marks it as decorative.
 */
@Composable
fun DrawableIcon(resId: Int) {
    Box(
        modifier =
            Modifier
                .size(IconSizes.X32.dp)
                .background(
                    color = q_2.d,
                    shape = CircleShape
                ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(resId),
            contentDescription = null,
            modifier = Modifier.size(IconSizes.X16.dp),
            tint = q_2.h
        )
    }
}

/**
 * Drawn at the 64 size with no circular backdrop, so it takes more room in the row than the
 * success and error badges.
 */
@Composable
fun PlaceholderIcon() {
    Icon(
        painter = painterResource(2131231086),
        contentDescription = null,
        modifier = Modifier.size(IconSizes.X64.dp),
        tint = q_2.h
    )
}
