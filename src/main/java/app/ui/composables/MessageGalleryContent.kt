/*
 * Builds composable lambdas that capture their arguments, so a caller can pass them around and
 * emit them later inside its own layout. None of them holds state beyond what it captures. The
 * gallery lambda reads the message from the activity on each composition and then either finishes
 * the activity or shows it.
 */
package app.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import buttons.PrimaryButton
import components.AppText
import controls.IconActionButton
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Message
import messages.isUnavailable
import paging.PageContent
import resources.formattedString
import resources.localizedString
import theme.AppTheme
import tokens.Radius
import tokens.Spacing

/**
 * Centered card with a title, a message formatted with [count], an action
 * button and a close button; both buttons invoke [onAction].
 */
fun retryContent(count: Int, onAction: () -> Unit): @Composable () -> Unit = {
  Box(Modifier.fillMaxSize()) {
    // Clip comes before background so the surface fill is drawn inside the rounded corners rather
    // than as a square.
    Box(
      Modifier
        .padding(horizontal = Spacing.X24.size)
        .align(Alignment.Center)
        .fillMaxWidth()
        .clip(RoundedCornerShape(Radius.X4.size))
        .background(AppTheme.colors.surface.base, RectangleShape)
    ) {
      // One value serves as both the column's side padding and the gap between its children.
      val spacing = Spacing.X16.size
      Column(
        modifier = Modifier
          .padding(horizontal = spacing)
          .padding(top = Spacing.X40.size)
          .padding(bottom = Spacing.X12.size),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        AppText(
          localizedString(2132017599),
          AppTheme.typography.headings.medium,
          Modifier.fillMaxWidth(),
          AppTheme.colors.text.primary,
          TextAlign.Center
        )
        // The count is the only format argument, so a count of 3 fills the string's single
        // placeholder with 3.
        AppText(
          formattedString(2132017598, arrayOf<Any>(count)),
          AppTheme.typography.body.styles.regular,
          Modifier.fillMaxWidth(),
          AppTheme.colors.text.secondary,
          TextAlign.Center
        )
        PrimaryButton(onAction, localizedString(2132017622), Modifier.fillMaxWidth())
      }
      // Placed after the Column, so the Box draws it on top of the column at the card's top-right
      // corner.
      IconActionButton(onAction, Modifier.align(Alignment.TopEnd), content = closeIconContent)
    }
  }
}

/**
 * Emits every cell of every row; each row must hold exactly [columnCount] cells.
 */
fun rowsContent(rows: List<List<@Composable () -> Unit>>, columnCount: Int): @Composable () -> Unit = {
  for (row in rows) {
    // A mismatch throws IllegalStateException during composition: a columnCount of 3 with a
    // two-cell row fails, while an empty rows list emits nothing.
    check(row.size == columnCount)
    // Cells are emitted in sequence with no layout of their own, so the caller's parent decides
    // where they go.
    row.forEach { it() }
  }
}

/**
 * Gallery screen content; closes the activity when the message can't be shown.
 */
fun galleryPreviewContent(activity: MediaGalleryPreviewActivity, initialPage: Int): @Composable () -> Unit = {
  activity.u()
  val message: Message = activity.z().u()
  if (isUnavailable(message)) {
    // Nothing is emitted in this branch.
    activity.finish()
  } else {
    activity.n(message, initialPage)
  }
}

/**
 * Arguments are passed to PageContent in swapped order, with index first.
 */
fun pageContent(modifier: Modifier, index: Int): @Composable () -> Unit = {
  PageContent(index, modifier)
}
