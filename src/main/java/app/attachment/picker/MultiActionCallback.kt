/*
 * Bundles many unrelated zero-argument actions into one function object. The kind picks a branch,
 * and that branch casts target and arg to the types it needs. It then either runs a side effect
 * and returns Unit, or returns the result of the call it makes. No branch shares state with
 * another, and the object holds only its three read-only fields, so an instance can be invoked
 * repeatedly. A wrong target or arg type fails at the cast when the object is invoked, not when it
 * is built. Any kind not matched below falls to the last branch, which builds a RumSetup.
 */
package app.attachment.picker

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.lifecycle.B_2

import co.landero.luzia.core.navigation.camera.CameraAnalysisModel
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import co.landero.luzia.foundation.securelib.SecureStorageImpl

import com.braze.Braze

import java.io.File
import java.net.URL
import java.util.ArrayList
import java.util.LinkedHashSet

import kotlin.jvm.internal.Ref

import org.json.JSONArray
import org.json.JSONObject

import activityresult.MessageHolder
import actiondata.ActionPayload
import chathelper.ChatClientHelper
import eventdata.EventPayload
import logging.LogPriority
import logging.Logger
import mediapicker.DefaultPickerTab
import mediapicker.ImageAndVideoType
import mediapicker.MediaType
import messagekeys.MessageKey
import messages.MessageProvider
import pickrequest.MediaPickRequest
import app.typing.chat.ChannelCid
import routing.SdkExtensionsHelper
import rumfeature.RumFeatureDefaults
import rumlongtask.LongTaskStrategy
import rumsetup.RumSetup
import rumtracking.DefaultInteractionPredicate
import rumtracking.TouchAttributesProvider
import securekeys.SecureKey
import app.analytics2.BrazeTracker
import app.analytics2.DatadogWrapper
import app.contentcards.OnboardingStepAction
import app.contentcards.OnboardingSteps
import app.network.NetworkObserver
import app.network.NetworkStateCallback
import app.tools.model.ToolComponent
import app.ui3.DynamicToolNavEvent
import app.ui3.DynamicToolViewModel
import app.ui3.ComponentClickEvent
import app.navigation.bottomsheet.NavigationActions

class MultiActionCallback(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Launches the holder with the string array carried in arg.
            0 -> {
                (target as MessageHolder).launch(arg as Array<String>)
                Unit
            }
            // Builds a GET_CONTENT intent whose MIME filter comes from the chat client's file and
            // image upload settings.
            1 -> {
                val helper = ChatClientHelper(12)
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.setType("*/*")
                val defaultMimeTypes = listOf("*/*")
                val client = helper.client as ChannelCid
                val fileUploadConfig = client.appSettings().app.fileUploadConfig
                val imageUploadConfig = client.appSettings().app.imageUploadConfig
                val allowedFileMimeTypes: Array<String> = fileUploadConfig.allowedMimeTypes.toTypedArray()
                val allowedImageMimeTypes: Array<String> = imageUploadConfig.allowedMimeTypes.toTypedArray()
                val blockedFileMimeTypes: Array<String> = fileUploadConfig.blockedMimeTypes.toTypedArray()
                val blockedImageMimeTypes: Array<String> = imageUploadConfig.blockedMimeTypes.toTypedArray()
                // Allowed and blocked lists from both configs are merged before filtering, so a
                // type blocked in either config is dropped even if the other allows it.
                val allowedMimeTypes = allowedFileMimeTypes + allowedImageMimeTypes
                val blockedMimeTypes = blockedFileMimeTypes + blockedImageMimeTypes
                val allMimeTypes = ArrayList<String>()
                for (mime in allowedMimeTypes) {
                    // Example: allowed image/png and application/pdf plus image/jpeg, with
                    // application/pdf blocked, gives [image/png, image/jpeg]; a type allowed by
                    // both configs is added twice.
                    if (!blockedMimeTypes.contains(mime)) {
                        allMimeTypes.add(mime)
                    }
                }
                val logger = helper.logger.value as Logger
                val defaultLevel = LogPriority.DEBUG
                val commonTag = logger.tag
                // The message is only built and logged when the validator accepts DEBUG for the
                // logger's tag.
                if (logger.validator.isLoggable(defaultLevel, commonTag)) logger.delegate.log(
                    defaultLevel, commonTag,
                    "Supported MIME types: " + allMimeTypes, null
                )
                val mimeTypes = if (!allMimeTypes.isEmpty()) allMimeTypes else defaultMimeTypes
                intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes.toTypedArray())
                // CATEGORY_OPENABLE restricts the picker to content that can be opened as a
                // stream.
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                (target as MessageHolder).launch(intent)
                Unit
            }
            // Builds a media pick request from the MediaType in arg and launches it on the holder.
            2 -> {
                val settings = arg as MediaType
                val accessEntry = ImageAndVideoType
                var limit = Integer.MAX_VALUE
                // getPickImagesMaxLimit is only called on API 33+, or on API 30+ with SDK
                // extension version 2 or higher; otherwise the limit stays Integer.MAX_VALUE.
                if (Build.VERSION.SDK_INT >= 33 || Build.VERSION.SDK_INT >= 30 && SdkExtensionsHelper.getSdkExtensionVersion() >= 2) {
                    limit = MediaStore.getPickImagesMaxLimit()
                }
                val mediaTypeEntry = DefaultPickerTab
                val builder = MediaPickRequest()
                builder.mediaType = accessEntry
                if (Build.VERSION.SDK_INT >= 33 || Build.VERSION.SDK_INT >= 30 && SdkExtensionsHelper.getSdkExtensionVersion() >= 2) {
                    limit = MediaStore.getPickImagesMaxLimit()
                } else {
                    limit = Integer.MAX_VALUE
                }
                builder.maxItems = limit
                builder.defaultTab = mediaTypeEntry
                // This assignment replaces the earlier ImageAndVideoType, so the MediaType from
                // arg is what reaches launch.
                builder.mediaType = settings
                builder.maxItems = limit
                builder.defaultTab = mediaTypeEntry
                (target as MessageHolder).launch(builder)
                Unit
            }
            // Kinds 3 and 4 cast target and arg the same way and pass the observer to the same
            // lifecycle call.
            3 -> {
                val source = target as B_2
                val observer = arg as PickerLifecycleObserver
                source.lifecycle.c(observer)
                return Unit
            }
            4 -> {
                val source = target as B_2
                val observer = arg as PickerLifecycleObserver
                source.lifecycle.c(observer)
                return Unit
            }
            // Opens the camera analysis route for the tool id carried by the request in arg, with
            // no extra navigation options.
            5 -> {
                val navRoute = co.landero.luzia.core.navigation.usersession.CameraAnalysisRoute(
                    (arg as co.landero.luzia.core.navigation.usersession.CameraToolRequest).toolId,
                    CameraAnalysisModel.FenriNo,
                    false
                )
                (target as NavigationActions).openRoute(navRoute, null)
                return Unit
            }
            6 -> {
                val event = DynamicToolNavEvent(arg as DynamicToolNavInfo)
                (target as DynamicToolViewModel).onAction(event)
                return Unit
            }
            7 -> {
                val event = ComponentClickEvent((arg as ToolComponent).id)
                (target as (ComponentClickEvent) -> Unit).invoke(event)
                return Unit
            }
            // Kinds 8 to 11 pass target and arg unchanged to static helpers and return whatever
            // those return.
            8 -> return com.braze.requests.d_2.a(target as com.braze.requests.d_2, arg as JSONObject)
            9 -> return com.braze.requests.d_2.a(target as com.braze.requests.d_2, arg as JSONArray)
            10 -> return com.braze.requests.d_2.a(target as com.braze.requests.d_2, arg as com.braze.models.response.m)
            11 -> {
                return com.braze.requests.framework.queue.c_2.a(
                    target as com.braze.requests.f_2,
                    arg as com.braze.requests.framework.h_2
                )
            }
            // actionValue is read only after onEvent has handled ON_CLICK, and is then passed to
            // the String callback in arg.
            12 -> {
                val uiState = target as OnboardingSteps
                uiState.onEvent(OnboardingStepAction.ON_CLICK)
                val choice = uiState.actionValue
                (arg as (String) -> Unit)(choice)
                Unit
            }
            // Reports the close to the onboarding state before calling the no-argument callback in
            // arg.
            13 -> {
                val uiState = target as OnboardingSteps
                uiState.onEvent(OnboardingStepAction.ON_CLOSE)
                (arg as () -> Unit)()
                Unit
            }
            // Unregisters the callback in arg from the observer's network manager.
            14 -> {
                val observer = target as NetworkObserver
                observer.networkManager.unregisterNetworkCallback(arg as NetworkStateCallback)
                Unit
            }
            // Kinds 15 to 18 forward to static storage helpers and return their results.
            15 -> return com.braze.storage.p_2.a(target as Ref.ObjectRef<*>, arg as com.braze.storage.p_2)
            16 -> return com.braze.storage.p_2.a(target as LinkedHashSet<*>, arg as Set<*>)
            17 -> return com.braze.storage.v_2.a(target as com.braze.storage.v_2, arg as com.braze.models.i_2)
            18 -> return com.braze.storage.v_2.a(target as com.braze.storage.v_2, arg as Set<*>)
            // Kinds 19 and 20 return the message source's answer, looked up by key or by string,
            // as this call's value.
            19 -> return (target as MessageProvider).source.resolve(arg as MessageKey)
            20 -> (target as MessageProvider).source.getMessage(arg as String)
            // Kinds 21 and 22 hand the payload in arg to the function in target and return Unit.
            21 -> {
                (target as (EventPayload) -> Unit).invoke(arg as EventPayload)
                Unit
            }
            22 -> {
                (target as (ActionPayload) -> Unit).invoke(arg as ActionPayload)
                Unit
            }
            // Kinds 23 to 27 return the result of static support helpers called with target and
            // arg.
            23 -> return com.braze.support.BrazeImageUtils.t(
                target as URL,
                arg as BitmapFactory.Options
            )
            24 -> {
                val uri = target as String
                val exception = arg as Exception
                return com.braze.support.BrazeImageUtils.j(uri, exception)
            }
            25 -> {
                val uri = target as Uri
                val options = arg as BitmapFactory.Options
                return com.braze.support.BrazeImageUtils.b(uri, options)
            }
            26 -> {
                val className = target as ComponentName
                val intent = arg as Intent
                return com.braze.support.IntentUtils.b(className, intent)
            }
            27 -> {
                val file = target as File
                val path = arg as String
                return com.braze.support.WebContentUtils.j(file, path)
            }
            28 -> {
                // Returns null when the tracker's config is disabled; otherwise it returns the
                // Braze instance for the Context in arg.
                val tracker = target as BrazeTracker
                if (!tracker.brazeConfig.isEnabled()) {
                    null
                } else {
                    val ctx = arg as Context
                    Braze.getInstance(ctx)
                }
            }
            else -> {
                // Reached for every kind above 28 and for any negative kind: reads the RUM key
                // from the secure storage in target.
                val api = (target as SecureStorageImpl).obtainKey(SecureKey.KEY_DATADOG_RUM)
                val ddCfg = RumFeatureDefaults.DEFAULT_CONFIG
                // Each copy changes only some fields of the default config: first the sample rate
                // from the wrapper in arg, then the touch attribute providers (an empty list) and
                // the interaction predicate, then the long task strategy.
                val lad = ddCfg.copy(sampleRate = (arg as DatadogWrapper).config.readSessionSampleRate().toFloat())
                val rum = lad.copy(
                    touchTargetExtraAttributesProviders = arrayOf<TouchAttributesProvider>().toList(),
                    interactionPredicate = DefaultInteractionPredicate()
                )
                val rumCfg = rum.copy(longTaskStrategy = LongTaskStrategy(1000L))
                RumSetup(api, rumCfg)
            }
        }
    }
}
