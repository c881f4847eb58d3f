/*
 * Two screens of the Imagine tool. ImaginePromptScreen collects a prompt and hands the template
 * and the trimmed prompt to onCreate. ImagineResultRoute starts generation through ImagineStarter
 * whenever the template or prompt changes. It reads ImagineFeedbackViewModel's state to choose
 * between a spinner, an error with retry, and the picture, and turns the view model's events into
 * a thank-you toast. Feedback can be given once per picture. Save and share fetch
 * ImageShareDependencies from the application's Hilt component and run in the composition's
 * coroutine scope.
 */
package app.imagine2

import analytics.AnalyticsParam
import analytics.ChatActionType
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.feedback.OnDisliked
import app.feedback.OnLiked
import co.landero.luzia.R
import coil.compose.AsyncImage
import app.di.AppComponent
import dagger.hilt.internal.GeneratedComponentManager
import image.share.ImageShareDependencies
import image.share.ShareImageResultMapper
import image.share.ShareImageSaver
import kotlinx.coroutines.launch
import theme.AppTheme
import tracking.trackChatAction
import network.errors.Failure

/** The template the Imagine tool uses when the route names none (the Tools tab's "image_creation" row). */
const val IMAGE_CREATION_TEMPLATE = "image_creation"

/** The christmas postcard template (generatePostcard asks the API for the christmas image). */
const val CHRISTMAS_POSTCARD_TEMPLATE = "christmas_postcard"

/**
 * The Imagine tool (route ImagineTool): the user describes the image and creates it, which opens
 * the result (route ImagineToolResult) with the template and the prompt. [imagineId] is the
 * template the tool was opened with (ActionRouter's NavigateToImagine: "image_creation" or
 * "christmas_postcard"); none means "image_creation".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImaginePromptScreen(
    imagineId: String?,
    onCreate: (imagineId: String, prompt: String) -> Unit,
    onBack: () -> Unit,
) {
    // A null id falls back to image_creation, so both the title choice and onCreate always get a
    // template.
    val template = imagineId ?: IMAGE_CREATION_TEMPLATE
    // rememberSaveable keeps the typed prompt across configuration changes and process recreation.
    var prompt by rememberSaveable { mutableStateOf("") }
    Scaffold(
        modifier = Modifier.testTag("imaginePromptScreen"),
        topBar = {
            TopAppBar(
                title = {
                    Text(stringResource(if (template == CHRISTMAS_POSTCARD_TEMPLATE) R.string.imagine_postcard_title
                        else R.string.home_tool_imagine))
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.imagine_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Every keystroke is kept as typed; trimming happens only when the prompt is sent.
            OutlinedTextField(
                value = prompt,
                onValueChange = { prompt = it },
                label = { Text(stringResource(R.string.imagine_prompt_hint)) },
                modifier = Modifier.fillMaxWidth().testTag("imaginePrompt"),
            )
            // Disabled while the prompt is blank, so onCreate never gets an empty prompt. For
            // example, "  a cat " is sent as "a cat", while "   " keeps the button off.
            Button(
                onClick = { onCreate(template, prompt.trim()) },
                enabled = prompt.isNotBlank(),
                modifier = Modifier.align(Alignment.End).testTag("imagineCreate"),
            ) {
                Text(stringResource(R.string.imagine_prompt_create))
            }
        }
    }
}

/**
 * The Imagine result (route ImagineToolResult) over [ImagineFeedbackViewModel]: generation starts
 * once for the template and prompt (ImagineStarter), then the picture shows with thumbs up / down
 * (each sent once, thanked with a toast); a failed generation offers to try again.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImagineResultRoute(
    imagineId: String,
    prompt: String,
    onBack: () -> Unit,
    viewModel: ImagineFeedbackViewModel = hiltViewModel(),
) {
    // The context is used for the toasts and to reach the application's Hilt component.
    val context = LocalContext.current
    // The scope is tied to this composition, so save and share coroutines are cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    val state by viewModel.state.collectAsState()
    val events by viewModel.observeState().collectAsState()
    // Keyed on the picture's uri, so a new picture after regenerate resets the flag: feedback is
    // allowed once per picture and survives rotation.
    var feedbackSent by rememberSaveable(state.uri) { mutableStateOf(false) }

    // Restarts only when the template or prompt changes, not on recomposition. ImagineStarter
    // builds a block that runs in the effect's coroutine scope.
    LaunchedEffect(imagineId, prompt) {
        ImagineStarter(viewModel, prompt, imagineId)(this)
    }
    LaunchedEffect(events) {
        // Each event is passed to handleEvent with a handler that ignores the event's kind and
        // always shows the same thanks toast.
        events.forEach { event ->
            viewModel.handleEvent(event) {
                Toast.makeText(context, context.getString(R.string.imagine_feedback_thanks), Toast.LENGTH_SHORT).show()
            }
        }
    }

    Scaffold(
        modifier = Modifier.testTag("imagineResultScreen"),
        topBar = {
            TopAppBar(
                title = { Text(prompt, maxLines = 1) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.imagine_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Copied to a local so that the non-null branch below can smart cast it.
            val uri = state.uri
            // The order matters: loading wins over an error, and an error wins over a picture. A
            // failed result keeps the old uri, so it is hidden during regeneration and after a
            // failure.
            when {
                state.isLoading -> {
                    CircularProgressIndicator(modifier = Modifier.testTag("imagineLoading"))
                    Text(stringResource(R.string.imagine_creating), style = AppTheme.typography.body.regular.medium)
                }
                state.isInError != null -> {
                    Text(stringResource(R.string.error_what_went_wrong), style = AppTheme.typography.body.regular.large)
                    // Retry asks the view model to regenerate from the same prompt.
                    Button(onClick = { viewModel.regenerate(prompt) }, modifier = Modifier.testTag("imagineRetry")) {
                        Text(stringResource(R.string.imagine_try_again))
                    }
                }
                uri != null -> {
                    AsyncImage(
                        model = uri,
                        contentDescription = prompt,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f).testTag("imagineImage"),
                    )
                    // The flag is set before the action is sent, so the row disappears at once and
                    // a second tap cannot send a second rating.
                    if (!feedbackSent) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            OutlinedButton(onClick = {
                                feedbackSent = true
                                viewModel.onAction(OnFeedbackReceived(OnLiked(uri)))
                            }) { Text(stringResource(R.string.imagine_like)) }
                            OutlinedButton(onClick = {
                                feedbackSent = true
                                viewModel.onAction(OnFeedbackReceived(OnDisliked(uri)))
                            }) { Text(stringResource(R.string.imagine_dislike)) }
                        }
                    }
                    // Regenerate is also offered next to the picture; the new uri it brings resets
                    // feedbackSent.
                    Button(onClick = { viewModel.regenerate(prompt) }) {
                        Text(stringResource(R.string.imagine_try_again))
                    }
                    // Download: the picture goes to the gallery through the graph's ImageShareDependencies
                    // (AppComponent 47).
                    OutlinedButton(onClick = {
                        val deps = ((context.applicationContext as GeneratedComponentManager<*>)
                            .generatedComponent() as AppComponent).provider47.get() as ImageShareDependencies
                        scope.launch {
                            // Runs the saver for this uri and reads its result: a Failure shows
                            // the save-failed toast, and any other result shows the success toast.
                            val saved = ShareImageResultMapper(deps, uri)()
                            Toast.makeText(context, context.getString(if (saved is Failure) R.string.toast_save_fail
                                else R.string.toast_save_success), Toast.LENGTH_LONG).show()
                        }
                    }, modifier = Modifier.testTag("imagineSave")) { Text(stringResource(R.string.settings_save)) }
                    // Share (ResultActions shareOnClick): the picture goes to the share sheet as a FileProvider URI.
                    OutlinedButton(onClick = {
                        val deps = ((context.applicationContext as GeneratedComponentManager<*>)
                            .generatedComponent() as AppComponent).provider47.get() as ImageShareDependencies
                        viewModel.analytics.trackChatAction(ChatActionType.ImagineShare,
                            mapOf(AnalyticsParam.Source to "imagine_created"))
                        scope.launch { ShareImageSaver(deps, uri)() }
                    }, modifier = Modifier.testTag("imagineShare")) { Text(stringResource(R.string.referral_share)) }
                }
            }
        }
    }
}
