package update

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import co.landero.luzia.R

/**
 * Shown over the app while appversion.AppVersionCheck finds this version below the minimum supported
 * one or banned: it cannot be dismissed, and its button opens the app's store listing (the store app,
 * else the web listing).
 */
@Composable
fun ForceUpdateDialog() {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = {},
        title = { Text(stringResource(R.string.force_update_title)) },
        text = { Text(stringResource(R.string.force_update_message)) },
        confirmButton = {
            TextButton(onClick = { openStoreListing(context) },
                modifier = Modifier.testTag("forceUpdate")) { Text(stringResource(R.string.force_update_button)) }
        },
    )
}

/** Opens the app's listing in the store app, else on the web (app/callbacks/ContextTaskRunner kind 5). */
fun openStoreListing(context: Context) {
    runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
    }.getOrElse {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
            "https://play.google.com/store/apps/details?id=${context.packageName}")))
    }
}
