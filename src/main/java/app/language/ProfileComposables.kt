/*
 * Holds ready-made composable slots for the profile screen: six decorative icons tinted with the
 * secondary content color, a row pairing a circular icon badge with a centered bold label, and a
 * centered default text. Each is a stored lambda, so callers pass it where a composable parameter
 * is expected instead of calling a function. Colors come from appColors() on every composition, so
 * a theme change applies without rebuilding the slots.
 */
package app.language

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

public object ProfileComposables {
    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it;
     * Section1 to Section5 repeat this pattern with other drawables.
     */
    public val Section0: (@Composable () -> Unit) = {
        Icon(
            painter = painterResource(id = imageResources.ics_bestie_points),
            contentDescription = null,
            tint = appColors().content.secondary,
        )
    }

    public val Section1: (@Composable () -> Unit) = {
        Icon(
            painter = painterResource(id = imageResources.ics_school_score),
            contentDescription = null,
            tint = appColors().content.secondary,
        )
    }

    public val Section2: (@Composable () -> Unit) = {
        Icon(
            painter = painterResource(id = imageResources.ic_school_mates),
            contentDescription = null,
            tint = appColors().content.secondary,
        )
    }

    public val Section3: (@Composable () -> Unit) = {
        Icon(
            painter = painterResource(id = imageResources.ic_gender_identity),
            contentDescription = null,
            tint = appColors().content.secondary,
        )
    }

    public val Section4: (@Composable () -> Unit) = {
        Icon(
            painter = painterResource(id = imageResources.ic_more_info),
            contentDescription = null,
            tint = appColors().content.secondary,
        )
    }

    public val Section5: (@Composable () -> Unit) = {
        Icon(
            painter = painterResource(id = imageResources.ic_privacy),
            contentDescription = null,
            tint = appColors().content.secondary,
        )
    }

    /**
     * Badge and label sit on one row and are centered vertically against each other.
     */
    public val Section6: (@Composable () -> Unit) = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Modifier order shapes the badge: size fixes the box, the border outlines it as a
            // circle, clip cuts the background to that circle, and padding comes last, so the icon
            // is inset while the colored disc still fills the whole box. Moving padding before
            // background would shrink the disc as well. In dark theme the disc uses
            // surface.primary; in light theme it uses surface.secondary, the same color as the
            // border.
            Icon(
                painter = painterResource(id = 2131231256),
                contentDescription = null,
                modifier = Modifier
                    .size(Sizes.X40.dp)
                    .border(1.dp, appColors().surface.secondary, CircleShape)
                    .clip(CircleShape)
                    .background(
                        if (isDarkTheme()) appColors().surface.primary else appColors().surface.secondary
                    )
                    .padding(Spacing.X8.dp),
                tint = appColors().content.primary,
            )
            // Keeps a fixed gap between the badge and the label.
            AppSpacer(Modifier.width(Spacing.X8.dp))
            // fillMaxWidth lets the label take the rest of the row, so the centered text sits in
            // the space to the right of the badge rather than across the whole row.
            AppText(
                text = getString(strings.profile_label),
                style = TypographySet.body.bold.style,
                modifier = Modifier.fillMaxWidth(),
                color = appColors().content.secondary,
                textAlign = TextAlign.Center,
            )
        }
    }
    /**
     * A full-width centered line in regular weight, unlike the bold label of Section6.
     */
    public val Section7: (@Composable () -> Unit) = {
        AppText(
            text = getString(strings.profile_default),
            style = TypographySet.body.regular.style,
            modifier = Modifier.fillMaxWidth(),
            color = appColors().content.secondary,
            textAlign = TextAlign.Center,
        )
    }
}
