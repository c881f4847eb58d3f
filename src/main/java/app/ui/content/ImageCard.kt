/*
 * Draws a card inside a caller-supplied ConstraintLayout scope. Each invoke marks the shared
 * state, clears the scope and creates three fresh references. It then lays out a
 * title-and-subtitle column, a remotely loaded image and a label row with rounded end corners and
 * a trailing icon. The column and image take their placement from FixedConstraints. The label row
 * is tied to the column's reference through ColumnConstraints variant 0, so it sits below the text
 * and is pushed to the parent's bottom. Texts and the image address come from the LockedCard item,
 * and colours come from the constructor.
 */
package app.ui.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import gamification.carousel.LockedCard
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Scale
import components.AppText
import dimens.Dimens
import dimens.Sizes
import theme.AppTheme

class ImageCard(
    private val state: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val onClick: () -> Unit,
    private val item: LockedCard,
    private val backgroundColor: Color,
    private val textColor: Color,
    private val buttonTextColor: Color,
    private val iconTint: Color
) {
    @Composable
    operator fun invoke() {
        // Signals the enclosing ConstraintLayout that its content was recomposed.
        state.value = Unit
        // Clears references and constraints left from the previous composition so that createRefs
        // below starts from an empty set; it has to run before any reference is created.
        constraintScope.reset()
        with(constraintScope) {
            val (titleRef, bodyRef, ivLogoRef) = createRefs()

            Column(
                modifier = androidx.compose.foundation.layout.e_2.r(Modifier, null, 3)
                    .constrainAs(titleRef, FixedConstraints.cardText),
                verticalArrangement = Arrangement.spacedBy(Dimens.X12.value),
                horizontalAlignment = Alignment.Start
            ) {
                // Each text takes 45% of the width the column offers, so a 300dp-wide column gives
                // each text 135dp.
                AppText(
                    item.title,
                    AppTheme.typography.heading.bold,
                    Modifier.fillMaxWidth(0.45f),
                    textColor
                )
                AppText(
                    item.subtitle,
                    AppTheme.typography.body.second.regular,
                    Modifier.fillMaxWidth(0.45f),
                    textColor
                )
            }

            // Coil builds the request from the item's imageUrl, fades the loaded image in over 200
            // ms and scales it to fill the requested size.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(item.imageUrl)
                .crossfade(200)
                .scale(Scale.FILL)
                .build()
            // The image box is Dimens.X180 square, and the Dimens.X8 padding applied after the
            // size shrinks the drawn area inside that box on every side. item.title serves as the
            // content description.
            AsyncImage(
                request,
                item.title,
                Modifier
                    .size(Dimens.X180.value)
                    .padding(Dimens.X8.value)
                    .constrainAs(bodyRef, FixedConstraints.cardImage),
                contentScale = C1.s_2.d
            )

            // remember keyed on titleRef reuses one ColumnConstraints object while the reference
            // stays the same. clip comes before background so that the fill follows the rounded
            // top-end and bottom-end corners.
            Row(
                modifier = Modifier
                    .constrainAs(
                        ivLogoRef,
                        remember(titleRef) { ColumnConstraints(titleRef, 0) }
                    )
                    .clip(RoundedCornerShape(topEnd = Dimens.X24.value, bottomEnd = Dimens.X24.value))
                    .background(backgroundColor, RectangleShape),
                horizontalArrangement = Arrangement.spacedBy(Dimens.X8.value),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The string resource is formatted with item.label as its argument.
                AppText(
                    stringResource(2132017596, item.label),
                    AppTheme.typography.body.third.regular,
                    Modifier
                        .padding(vertical = Dimens.X16.value)
                        .padding(start = Dimens.X16.value),
                    buttonTextColor
                )
                // The outer padding spaces the circle from the text, and the clipped background
                // draws a Sizes.X40 circle in the third surface colour. The inner padding then
                // insets the glyph by Dimens.X8 within that circle.
                Icon(
                    painterResource(2131231192),
                    null,
                    Modifier
                        .padding(Dimens.X4.value)
                        .size(Sizes.X40.value)
                        .clip(CircleShape)
                        .background(AppTheme.colors.surface.third.color, RectangleShape)
                        .padding(Dimens.X8.value),
                    iconTint
                )
            }
        }
    }
}
