/*
 * Lays out a fixed information block inside a caller-supplied ConstraintLayout scope. Each invoke
 * marks the shared state, clears the scope and creates three references. It then places an image,
 * a heading-and-body text column and a label row with a circular icon. The image uses
 * FixedConstraints.infoImage, the text column sits beside the image through ButtonConstraints
 * variant 1, and the row sits below the column through variant 2, with both inset by gap. All
 * texts and drawables come from fixed resource IDs, not from passed-in data.
 */
package app.ui.content

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import components.AppText
import dimens.Dimens
import dimens.Sizes
import theme.AppTheme

class InfoSection(
    private val state: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val onClick: () -> Unit,
    private val gap: Dp,
    private val backgroundColor: Color,
    private val textColor: Color,
    private val buttonTextColor: Color,
    private val iconTint: Color
) {
    @Composable
    operator fun invoke() {
        // Signals the enclosing ConstraintLayout that its content was recomposed.
        state.value = Unit
        // Drops references from the previous composition so the three created next are the only
        // ones; this call has to come before createRefs.
        constraintScope.reset()
        with(constraintScope) {
            val (textRef, buttonRef, imageRef) = createRefs()

            // The image has no content description, so accessibility services treat it as
            // decorative.
            Image(
                painterResource(2131231271),
                null,
                Modifier.constrainAs(imageRef, FixedConstraints.infoImage),
                contentScale = C1.s_2.c
            )

            // The column runs from parent start plus gap to the image's start and fills that
            // width. remember rebuilds these constraints only when gap or imageRef changes.
            Column(
                modifier = Modifier.constrainAs(
                    textRef,
                    remember(gap, imageRef) { ButtonConstraints(gap, imageRef, 1) }
                ),
                verticalArrangement = Arrangement.spacedBy(Dimens.X12.value),
                horizontalAlignment = Alignment.Start
            ) {
                AppText(
                    stringResource(2132017589),
                    AppTheme.typography.heading.bold,
                    Modifier.fillMaxWidth(),
                    textColor
                )
                AppText(
                    stringResource(2132017588),
                    AppTheme.typography.body.second.regular,
                    Modifier.fillMaxWidth(),
                    textColor
                )
            }

            // Variant 2 reaches the fallback branch of ButtonConstraints. That places the row
            // under the text column with gap above and below, and a bias of 1 pushes it to the
            // parent's bottom.
            Row(
                modifier = Modifier
                    .constrainAs(
                        buttonRef,
                        remember(gap, textRef) { ButtonConstraints(gap, textRef, 2) }
                    )
                    .clip(RoundedCornerShape(topEnd = Dimens.X24.value, bottomEnd = Dimens.X24.value))
                    .background(backgroundColor, RectangleShape),
                horizontalArrangement = Arrangement.spacedBy(Dimens.X8.value),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppText(
                    stringResource(2132017587),
                    AppTheme.typography.body.third.regular,
                    Modifier
                        .padding(vertical = Dimens.X16.value)
                        .padding(start = Dimens.X16.value),
                    buttonTextColor
                )
                // The icon is drawn as a Sizes.X40 circle with Dimens.X4 outer padding and
                // Dimens.X8 inner padding. Its null description leaves it out of accessibility.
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
