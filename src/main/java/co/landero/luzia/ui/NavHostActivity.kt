/*
 * Hosts the app's Compose navigation and turns incoming intents into start destinations. onCreate
 * holds the splash screen until the destination resolver stops loading, starts model caching and
 * ad setup on the lifecycle scope, sets the content, and then routes the launch intent.
 * onNewIntent sends later intents down the same handleIntent path. handleIntent recognizes a
 * custom send-message action, a shared file or a view URL, collects at most a personality id and a
 * deep link, and pushes both to the resolver. The Braze in-app message manager is registered only
 * between onResume and onPause.
 */
package co.landero.luzia.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.ads.AdManagerStarter
import androidx.compose.runtime.collectAsState
import appversion.AppVersionDependencies
import update.ForceUpdateDialog
import app.braze.BrazeManager
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import dagger.hilt.android.AndroidEntryPoint
import app.deeplink.DeeplinkHandler
import destination.InitialDestinationResolver
import fileimport.ImportOwner
import fileimport.ImportedFile
import javax.inject.Inject
import k.h_2
import kotlinx.coroutines.launch
import app.home.HomeViewModel
import app.home.OnCreate
import app.capture.AnalyticsHub
import app.chat.messages.ChatRepository as SessionHelper
import analytics.AnalyticsRouter as Analytics
import analytics.ChatActionType
import analytics.AnalyticsParam

@AndroidEntryPoint
class NavHostActivity : h_2() {
  private val viewModel: HomeViewModel by viewModels()
  @Inject
  lateinit var fileImporter: ImportOwner
  @Inject
  lateinit var analytics: Analytics


  @Inject
  lateinit var deepLinkHandler: DeeplinkHandler

  @Inject
  lateinit var sessionHelper: SessionHelper

  @Inject
  lateinit var initialDestinationResolver: InitialDestinationResolver

  @Inject
  lateinit var screenshotManager: AnalyticsHub

  @Inject
  lateinit var brazeManager: BrazeManager

  @Inject
  lateinit var adManagerStarter: AdManagerStarter

  @Inject
  lateinit var launchRepository: AppVersionDependencies

  override fun onCreate(savedInstanceState: Bundle?) {
    val splashScreen = installSplashScreen()

    // The splash library checks this condition before drawing each frame, so the splash stays on
    // screen until isDataLoading reads false.
    splashScreen.setKeepOnScreenCondition(object : SplashScreen.KeepOnScreenCondition {
      override fun shouldKeepOnScreen(): Boolean {
        return initialDestinationResolver.isDataLoading.value
      }
    })

    enableEdgeToEdge()

    // installSplashScreen must run before super.onCreate, as the splash library requires.
    super.onCreate(savedInstanceState)

    // The two coroutines run independently, and neither one delays the rest of onCreate.
    lifecycleScope.launch {
      ToolsUiHelper.cacheLitModelFilesIfNeed(this@NavHostActivity)
    }

    lifecycleScope.launch {
      adManagerStarter.start()
    }

    setContent {
      App(initialDestinationResolver.startDestination, deepLinkHandler, destinations = initialDestinationResolver.destinations)
      // The start's version check (LuziaApplication: AppVersionCheck) asks for an update; the host view model keeps the answer.
      if (viewModel.state.state.collectAsState().value.forceUpdateNeeded) ForceUpdateDialog()
    }
    handleIntent(this.intent)

    screenshotManager.setScreenshotCallback(lifecycle)

    // The permission state is read only once, at creation, and is handed to the view model inside
    // OnCreate.
    val notificationsEnabled = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

    viewModel.onAction(OnCreate(notificationsEnabled))
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    handleIntent(intent)
  }

  override fun onPause() {
    super.onPause()
    // This call pairs with the registration in onResume.
    brazeManager.unregisterInAppMessageManager(this)
  }

  override fun onResume() {
    super.onResume()
    brazeManager.registerInAppMessageManager(this)
  }

  private fun handleIntent(intent: Intent?) {

    // Both values stay null unless a branch sets them, and nulls are passed on to pushDestination
    // unchanged.
    var specificPersonalityId: String? = null
    var specificDeeplink: String? = null

    // Resolves the destinations from a message, shared file or deep link intent
    if (intent?.action == "co.landero.luzia.send_message") {

      val personalityId = intent.extras?.getString("personality_id")
      val textMessage = intent.extras?.getString("text")
      val deeplink = intent.extras?.getString("deeplink")

      // A message is sent only when both the personality id and the text are non-empty. An intent
      // that carries only a deep link skips sending but still sets the destination.
      if (personalityId != null && personalityId.isNotEmpty() && textMessage != null && textMessage.isNotEmpty()) {
        lifecycleScope.launch {
          sessionHelper.sendTextMessage(personalityId, textMessage)
        }
      }

      if (deeplink != null && deeplink.isNotEmpty()) {
        specificDeeplink = deeplink
        // Clearing the data keeps the same link from being read again if this intent object is
        // handled later.
        intent.data = null
      }


    } else if (intent?.action == Intent.ACTION_SEND) {

      // Matching is a substring test on the intent type. A missing type becomes an empty string,
      // which matches only an empty supported entry.
      if (fileImporter.supportedMimeTypes.any {
          (intent.type ?: "").contains(it)
        }) {

        (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let { uri ->
          val shortcutId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // EXTRA_SHORTCUT_ID is read only on Android Q and later. Older versions fall through
            // to the default id.
            intent.getStringExtra(Intent.EXTRA_SHORTCUT_ID)
          } else {
            null
          }

          // A share from a shortcut with the id abc yields personalities/abc. Without a shortcut
          // id, the literal LuzIA is used.
          specificPersonalityId = shortcutId ?: "LuzIA"

          // trySend does not suspend. If importFile returns null, null itself is offered to the
          // channel.
          fileImporter.importedFiles.trySend(
              fileImporter.importFile(
                  uri,
                  "Voice_",
                  "",
              )?.let {
                ImportedFile(
                    file = it,
                    personalityId = shortcutId ?: "LuzIA"
                )
              }
          )
        }
      }

    } else if (intent?.action == Intent.ACTION_VIEW && intent.dataString?.isNotEmpty() == true) {
      // Only a non-empty data string counts, so an empty URI leaves no deep link.
      specificDeeplink = intent.dataString
      intent.data = null
    }


    // Handles analytics tracking of notification clicks
    if (intent?.hasExtra("extra_from_notification") == true) {
      // A notification that has no group_id is still tracked, with an empty group id.
      val groupId = intent.getStringExtra("group_id") ?: ""
      analytics.trackEvent(ChatActionType.NotificationOpen, mapOf(AnalyticsParam.GroupId to groupId))
    }

    // Pushes the personality and deep link destinations resolved from the intent
    initialDestinationResolver.pushDestination(
        personalityDestination = specificPersonalityId?.let { "personalities/$it" },
        deeplinkDestination = specificDeeplink
    )

  }
}
