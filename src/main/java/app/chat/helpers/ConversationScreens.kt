/*
 * Gathers unrelated static helpers in the companion of an abstract class whose subclasses supply a
 * label and an Intent. The helpers cover JSON parsers for session, viewport, resource, user and
 * timestamp objects, push-payload checks, color and camera-rotation math, SQLite index readers,
 * error-report storage and upload, and composable UI for the dynamic-tool result, student-profile
 * and web-view screens. Every composable here casts the parent composer to UiComposerImpl, so
 * callers must pass one. Each also opens a restart group and registers a restart block that calls
 * the same function again with bit 0 of changed set. The screen-level composables get a view model
 * from the current ViewModelStoreOwner, collect its view state and pass remembered callbacks down
 * to scaffold and content composables, which build layout nodes and smaller widgets. srgbToLinear
 * and linearToSrgb feed interpolateColor, and reportNull is the null-argument error path of
 * isPropertyWithBackingFieldInOuterClass.
 */
package app.chat.helpers

import actionbutton.ActionButtons
import analytics.Analytics
import analytics.AnalyticsLocals
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.database.Cursor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.datastore.preferences.protobuf.d_2
import androidx.fragment.app.X_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.work.D_2
import bytes.Sources
import callbacks.BoundCallback
import calls.ChatApiCall
import calls.ChatCall
import camera.CameraLogger
import chattheme.ChatColors
import chattheme.ChatShapes
import chattheme.ChatTypography
import app.metrics.ThemeLocals
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import colormath.ColorMath
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import companionmapping.CompanionMapping
import components.AppTexts
import composablelambda.ComposableLambdas
import composestate.Spacers
import composestate.StateUtils
import ui.compose.ComposeUtils
import coroutines.Delays
import coroutines.Disposable
import creationextras.Extras
import descriptors.ClassDeclaration
import descriptors.DeclarationKind
import descriptors.MemberKind
import descriptors.PropertyDeclaration
import descriptorutils.DescriptorChecks
import designsystem.AppTheme
import designsystem.SurfaceColors
import designsystem.TextStyles
import dimens.Radius
import dimens.Sizes
import dimens.Spacing
import dynamicresult.ActionCallback
import dynamicresult.DynamicToolsResultEventHandler
import dynamicresult.DynamicToolsResultViewModel
import dynamicresult.DynamicToolsResultViewState
import dynamictool.ComponentType
import dynamictool.ToolAction
import app.tools.model.ToolComponent
import errorreport.ErrorReport
import factories.Factories
import formatting.Formatting
import graphics.BasicShapes
import graphics.ColorValue
import html.HtmlViews
import httpcall.ClientCall
import httpcall.SavedClientCall
import iconbutton.IconButtons
import icons.IconContent
import instrument.InstrumentFiles
import io.getstream.chat.android.client.api.models.UploadFileResponse
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.UploadedFile
import io.getstream.chat.android.models.User
import io.ktor.utils.io.readRemaining
import java.io.File
import java.util.Locale
import java.util.TreeMap
import java.util.stream.IntStream
import jvmabi.JvmNames
import compose.layout.Arrangements
import layout.Boxes
import layout.Columns
import layout.Rows
import loaders.LoadCallback
import material.AppBarDefaults
import material.AppBarStates
import material.Icons
import material.Scaffolds
import material.ScrollConnection
import messages.MessageHost
import messages.MessageLocals
import modifiers.Modifiers
import org.json.JSONArray
import permissions.PermissionState
import platform.Clipboard
import platform.PlatformLocals
import reactions.ReactionErrorHandler
import reportcallbacks.ReportUploadCallback
import resultcallbacks.ResultCallback
import rum.ActionEventSession
import rum.ActionEventSessionType
import rum.Fbc
import rum.Resource
import rum.ResourceEventSession
import rum.ResourceEventSessionType
import rum.ResourceMethod
import rum.Usr
import rum.Viewport
import rumprovider.ProviderJson
import runtime.ComposerDefaults
import runtime.MutableValue
import runtime.NodeApplier
import runtime.RuntimeHelpers
import runtime.SlotTableWriter
import runtime.UiComposer
import runtime.UiComposerImpl
import screencallbacks.ScreenCallback
import screencontent.ScreenContent
import sdk.SdkSettings
import settings.SettingEntry
import shadows.Shadows
import shapes.RoundedShapes
import sharing.Sharer
import sharing.SharingLocals
import sorting.ReportComparator
import sqlite.Database
import studentprofile.ProfileStudentViewModel
import studentprofile.ProfileStudentViewState
import studentprofile.ShowMessageEffect
import studentprofile.StudentCallback
import studentprofile.StudentEventHandler
import tableinfo.ForeignKeyWithSequence
import tableinfo.Index
import textcase.CapitalizeTransform
import textstyle.TextAlignment
import topbars.TopBarContent
import tracking.ScreenTracking
import app.display.Alignments
import app.display.ModifierMaterializer
import app.display.ModifierRoot
import app.display.UiModifier
import uinode.LookaheadDelegateNode
import uinode.NodeSetters
import utils.ReportFileFilter
import utils.Utils
import viewmodelowner.LocalOwners
import viewmodels.ViewModels
import webview.DownloadEffect
import webview.WebViewEventHandler
import app.ui.screens.WebViewViewModel
import webview.WebViewViewState
import webviewcontent.WebViewContent
import kotlin.coroutines.CoroutineContext

abstract class ConversationScreens {

    abstract fun label(): String

    abstract fun createIntent(): Intent

    companion object {

        /**
         * Reads a required id and type and an optional has_replay flag, and matches the type
         * string against each ActionEventSessionType's jsonValue. A missing required key makes get
         * return null, which causes a NullPointerException. That exception, like an
         * IllegalStateException or NumberFormatException from a value of the wrong type, is
         * rethrown as JsonParseException with the original as cause.
         */
        @JvmStatic
        fun parseActionEventSession(jsonObject: JsonObject): ActionEventSession {
            try {
                val id = jsonObject.get("id").asString
                val typeValue = jsonObject.get("type").asString
                val type = ActionEventSessionType.values().first { it.jsonValue == typeValue }
                // has_replay may be absent; the safe call leaves hasReplay null instead of
                // failing.
                val hasReplay = jsonObject.get("has_replay")?.asBoolean
                return ActionEventSession(id, type, hasReplay)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type ActionEventSession", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type ActionEventSession", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type ActionEventSession", e)
            }
        }

        /**
         * Both width and height are required and kept as Number, so integral and fractional JSON
         * values pass through without conversion; the same three exception types are wrapped as in
         * the other parsers.
         */
        @JvmStatic
        fun parseViewport(jsonObject: JsonObject): Viewport {
            try {
                val width = jsonObject.get("width").asNumber
                val height = jsonObject.get("height").asNumber
                return Viewport(width, height)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Viewport", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Viewport", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Viewport", e)
            }
        }

        /**
         * method must match a ResourceMethod jsonValue, status_code is read as a Long and url as a
         * String, and provider is optional. A provider that is present but not a JSON object makes
         * asJsonObject throw IllegalStateException, which is reported as a JsonParseException like
         * any other shape error.
         */
        @JvmStatic
        fun parseResource(jsonObject: JsonObject): Resource {
            try {
                val methodValue = jsonObject.get("method").asString
                val method = ResourceMethod.values().first { it.jsonValue == methodValue }
                val statusCode = jsonObject.get("status_code").asLong
                val url = jsonObject.get("url").asString
                val provider = jsonObject.get("provider")?.let { ProviderJson.fromJson(it.asJsonObject) }
                return Resource(method, statusCode, url, provider)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Resource", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Resource", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Resource", e)
            }
        }

        /**
         * All four named fields are optional. Every key not in Usr.RESERVED_PROPERTIES is copied
         * into additionalProperties with its raw JsonElement value, in the object's entry order.
         * For {"id":"7","tier":"b"} the result has id 7 and an extra map holding only tier.
         */
        @JvmStatic
        fun parseUsr(jsonObject: JsonObject): Usr {
            try {
                val id = jsonObject.get("id")?.asString
                val name = jsonObject.get("name")?.asString
                val email = jsonObject.get("email")?.asString
                val anonymousId = jsonObject.get("anonymous_id")?.asString
                val additionalProperties = LinkedHashMap<String, Any?>()
                for (entry in jsonObject.entrySet()) {
                    // Reserved keys are skipped here so the named fields are not duplicated in the
                    // extra map.
                    if (entry.key !in Usr.RESERVED_PROPERTIES) {
                        additionalProperties[entry.key] = entry.value
                    }
                }
                return Usr(id, name, email, anonymousId, additionalProperties)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Usr", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Usr", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Usr", e)
            }
        }

        /**
         * Same shape and rules as parseActionEventSession, except that the type is resolved
         * against ResourceEventSessionType and the result is a ResourceEventSession.
         */
        @JvmStatic
        fun parseResourceEventSession(jsonObject: JsonObject): ResourceEventSession {
            try {
                val id = jsonObject.get("id").asString
                val typeValue = jsonObject.get("type").asString
                val type = ResourceEventSessionType.values().first { it.jsonValue == typeValue }
                val hasReplay = jsonObject.get("has_replay")?.asBoolean
                return ResourceEventSession(id, type, hasReplay)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type ResourceEventSession", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type ResourceEventSession", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type ResourceEventSession", e)
            }
        }

        /**
         * Needs only a numeric timestamp; a missing key or a non-numeric string ends up as
         * JsonParseException.
         */
        @JvmStatic
        fun parseFbc(jsonObject: JsonObject): Fbc {
            try {
                val timestamp = jsonObject.get("timestamp").asLong
                return Fbc(timestamp)
            } catch (e: IllegalStateException) {
                throw JsonParseException("Unable to parse json into type Fbc", e)
            } catch (e: NumberFormatException) {
                throw JsonParseException("Unable to parse json into type Fbc", e)
            } catch (e: NullPointerException) {
                throw JsonParseException("Unable to parse json into type Fbc", e)
            }
        }

        /**
         * Reads the color set provided through ThemeLocals.localColors at this point of the
         * composition. The casts assume a UiComposerImpl composer and a ChatColors value; anything
         * else throws ClassCastException.
         */
        @JvmStatic
        fun chatColors(composer: UiComposer): ChatColors =
            (composer as UiComposerImpl).consume(ThemeLocals.localColors) as ChatColors

        /**
         * Same lookup as chatColors, for the typography local.
         */
        @JvmStatic
        fun chatTypography(composer: UiComposer): ChatTypography =
            (composer as UiComposerImpl).consume(ThemeLocals.localTypography) as ChatTypography

        /**
         * Same lookup as chatColors, for the shapes local.
         */
        @JvmStatic
        fun chatShapes(composer: UiComposer): ChatShapes =
            (composer as UiComposerImpl).consume(ThemeLocals.localShapes) as ChatShapes

        /**
         * Combines a destination rotation and a source rotation, both in degrees. When the two
         * face opposite ways, the destination is subtracted from the source; otherwise the two are
         * added. The result is then reduced modulo 360. Example: source 90 and destination 270
         * give (90 - 270 + 360) % 360 = 180 when opposite-facing and (90 + 270) % 360 = 0
         * otherwise.
         */
        @JvmStatic
        fun getRelativeImageRotation(destRotationDegrees: Int, sourceRotationDegrees: Int, isOppositeFacing: Boolean): Int {
            // Adding 360 keeps the opposite-facing difference non-negative only while both inputs
            // stay within 0 to 359. Kotlin's % keeps the sign of the dividend, so a larger gap
            // would give a negative result.
            val result = if (isOppositeFacing) {
                (sourceRotationDegrees - destRotationDegrees + 360) % 360
            } else {
                (sourceRotationDegrees + destRotationDegrees) % 360
            }
            // The verbose message is built only when the logger accepts this level for the tag, so
            // the string interpolation is not paid for otherwise.
            if (CameraLogger.isLoggable(2, "CameraOrientationUtil")) {
                CameraLogger.verbose(
                    "CameraOrientationUtil",
                    "getRelativeImageRotation: destRotationDegrees=$destRotationDegrees, sourceRotationDegrees=$sourceRotationDegrees, isOppositeFacing=$isOppositeFacing, result=$result"
                )
            }
            return result
        }

        // Walks up to the outermost lookahead root and returns its lookahead delegate.
        @JvmStatic
        fun rootLookaheadDelegate(delegate: LookaheadDelegateNode): LookaheadDelegateNode {
            var root = delegate.coordinator.layoutNode
            // The climb continues while the current node's parent belongs to some lookahead scope;
            // it stops at the first node whose parent has no lookahead root.
            while (root.parent()?.lookaheadRoot != null) {
                val lookaheadRoot = root.parent()?.lookaheadRoot
                // A virtual lookahead root is passed one parent at a time instead of jumped to, so
                // the walk carries on past it toward an enclosing scope.
                if (lookaheadRoot!!.isVirtualLookaheadRoot) {
                    root = root.parent()!!
                    continue
                }
                // For a real root, jump straight to it, skipping every node between the current
                // one and that root.
                root = root.parent()!!.lookaheadRoot!!
            }
            // The !! asserts that the final root's outer coordinator has a lookahead delegate; if
            // it has none, NullPointerException is thrown.
            return root.nodes.outerCoordinator.lookaheadDelegate()!!
        }

        /**
         * Schedules block to run after timeMillis through the shared default delay in the given
         * context, and returns the Disposable handle that implementation produces.
         */
        @JvmStatic
        fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): Disposable {
            return Delays.defaultDelay.invokeOnTimeout(timeMillis, block, context)
        }

        /**
         * Checks the sender of a push payload, reading a different key per version. v1 reads
         * sender_server and v2 reads sender, and either must equal stream.chat. Any other or
         * missing version returns false. Values are compared with ==, so a sender that is not a
         * String never matches.
         */
        @JvmStatic
        fun isStreamPushMessage(payload: Map<String, Any?>): Boolean {
            val version = payload["version"]
            if (version == "v1") {
                return payload["sender_server"] == "stream.chat"
            }
            if (version == "v2") {
                return payload["sender"] == "stream.chat"
            }
            return false
        }

        /**
         * Looks up this app's own package info and checks whether permission appears among the
         * requested permissions. A null package info or a null requestedPermissions array both
         * give false, and the match is exact string equality. The result says the permission is
         * declared, not that it was granted.
         */
        @JvmStatic
        fun isPermissionDeclared(context: Context, permission: String): Boolean {
            val packageInfo: PackageInfo? = context.packageManager.getPackageInfo(context.packageName, 4096)
            if (packageInfo != null) {
                val requestedPermissions = packageInfo.requestedPermissions
                if (requestedPermissions != null && permission in requestedPermissions) {
                    return true
                }
            }
            return false
        }

        /**
         * Decides whether a property that is not a fake override keeps its backing field in an
         * outer class. It returns true in two cases. In the first, the property sits in a
         * companion of a class or enum class that CompanionMapping does not treat as a mapped
         * intrinsic. In the second, the property sits in any other companion and either its
         * backing field or the property itself carries JvmField. Null input goes to reportNull,
         * which throws IllegalArgumentException.
         */
        @JvmStatic
        fun isPropertyWithBackingFieldInOuterClass(propertyDescriptor: PropertyDeclaration?): Boolean {
            if (propertyDescriptor == null) {
                reportNull(0)
                throw NullPointerException()
            }
            // Fake overrides have no field of their own, so they get false at the end without
            // their container being inspected.
            if (propertyDescriptor.kind != MemberKind.FAKE_OVERRIDE) {
                val container = propertyDescriptor.container
                // A null container is reported through reportNull(1), whose message names
                // companionObject.
                if (container == null) {
                    reportNull(1)
                    throw NullPointerException()
                }
                if (DescriptorChecks.isCompanionObject(container)) {
                    val outer = container.container
                    // Only a class or an enum class counts as the outer owner here; a companion
                    // inside any other kind of declaration falls through to the JvmField test
                    // below.
                    if (DescriptorChecks.isKind(outer, DeclarationKind.CLASS) || DescriptorChecks.isKind(outer, DeclarationKind.ENUM_CLASS)) {
                        if (!CompanionMapping.isMappedIntrinsic(container as ClassDeclaration)) {
                            return true
                        }
                    }
                }
                // Reached when the first case did not apply; a container that is not a companion
                // means there is no outer field at all.
                if (!DescriptorChecks.isCompanionObject(propertyDescriptor.container)) {
                    return false
                }
                val backingField = propertyDescriptor.backingField
                // If the backing field carries JvmField, the condition is false and true is
                // returned. Otherwise the property's own JvmField annotation decides, and its
                // absence returns false.
                if (if (backingField != null && backingField.annotations.hasAnnotation(JvmNames.JVM_FIELD)) false else !propertyDescriptor.annotations.hasAnnotation(JvmNames.JVM_FIELD)) {
                    return false
                }
                return true
            }
            return false
        }

        /**
         * Checks that a push payload carries the fields needed to locate a message. v1 needs
         * non-blank channel_id, message_id and channel_type. Every other version must be exactly
         * v2 with type message.new, plus the same three fields. A value that is not a String
         * counts as blank because the safe cast gives null. For example, a v2 payload whose type
         * is message.updated returns false before any field is checked.
         */
        @JvmStatic
        fun isValidStreamPushMessage(payload: Map<String, Any?>): Boolean {
            val version = payload["version"]
            if (version == "v1") {
                if ((payload["channel_id"] as? String).isNullOrBlank()) {
                    return false
                }
                if ((payload["message_id"] as? String).isNullOrBlank()) {
                    return false
                }
                if ((payload["channel_type"] as? String).isNullOrBlank()) {
                    return false
                }
            } else {
                if (version != "v2" || payload["type"] != "message.new") {
                    return false
                }
                if ((payload["channel_id"] as? String).isNullOrBlank()) {
                    return false
                }
                if ((payload["message_id"] as? String).isNullOrBlank()) {
                    return false
                }
                if ((payload["channel_type"] as? String).isNullOrBlank()) {
                    return false
                }
            }
            return true
        }

        /**
         * Passes the call through each handler in list order, and each handler receives the
         * previous handler's output, so later handlers can wrap or replace what earlier ones
         * returned. With an empty list the original call comes back unchanged; with handlers A
         * then B the result is B applied to A's result.
         */
        @JvmStatic
        fun onReactionError(
            call: ChatApiCall,
            errorHandlers: List<ReactionErrorHandler>,
            reaction: Reaction,
            enforceUnique: Boolean,
            currentUser: User
        ): ChatCall {
            var result: ChatCall = call
            for (handler in errorHandlers) {
                result = handler.onSendReactionError(result, reaction, enforceUnique, currentUser)
            }
            return result
        }

        /**
         * Closes groups in the slot table until the writer's current parent group contains index.
         * Each pass skips to the end of the current group, moves the applier up one level when
         * that parent group is a node, and ends the group. The loop stops when parent < index <
         * currentGroupEnd, or at the root when both parent and index are 0.
         */
        @JvmStatic
        fun positionToParentOf(writer: SlotTableWriter, applier: NodeApplier, index: Int) {
            while (true) {
                val parent = writer.parent
                // The lower bound is strict, so an index equal to the parent's own position does
                // not count as inside it; only the case where both are 0 allows that.
                if (index > parent && index < writer.currentGroupEnd || parent == 0 && index == 0) {
                    return
                }
                writer.skipToGroupEnd()
                // Only node groups have a matching level in the applier's tree, so up() is called
                // only for them to keep the applier level in step with the writer.
                if (writer.isNode(writer.parent)) {
                    applier.up()
                }
                writer.endGroup()
            }
        }

        /**
         * Reads every remaining row of a foreign-key listing into ForeignKeyWithSequence values
         * and returns them sorted by that type's natural ordering. Column positions are looked up
         * once by name before the loop. The cursor is neither reset nor closed here, so the caller
         * owns it, and rows it has already moved past are not read.
         */
        @JvmStatic
        fun readForeignKeyFieldMappings(cursor: Cursor): List<ForeignKeyWithSequence> {
            val idColumnIndex = cursor.getColumnIndex("id")
            val seqColumnIndex = cursor.getColumnIndex("seq")
            val fromColumnIndex = cursor.getColumnIndex("from")
            val toColumnIndex = cursor.getColumnIndex("to")
            // buildList keeps rows in cursor order; sorted() then makes the result independent of
            // the order in which the rows arrived.
            return buildList {
                while (cursor.moveToNext()) {
                    add(
                        ForeignKeyWithSequence(
                            cursor.getInt(idColumnIndex),
                            cursor.getInt(seqColumnIndex),
                            cursor.getString(fromColumnIndex),
                            cursor.getString(toColumnIndex)
                        )
                    )
                }
            }.sorted()
        }

        @JvmStatic
        fun readIndex(database: Database, name: String, unique: Boolean): Index? {
            database.query("PRAGMA index_xinfo(`$name`)").use { cursor ->
                val seqnoColumnIndex = cursor.getColumnIndex("seqno")
                val cidColumnIndex = cursor.getColumnIndex("cid")
                val nameColumnIndex = cursor.getColumnIndex("name")
                val descColumnIndex = cursor.getColumnIndex("desc")
                // getColumnIndex reports a missing column as -1, so a single absent column means
                // the rows do not have the expected shape.
                if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
                    return null
                }
                val columnsMap = TreeMap<Int, String>()
                val ordersMap = TreeMap<Int, String>()
                while (cursor.moveToNext()) {
                    // SQLite gives a negative cid to entries that are not plain table columns,
                    // such as the rowid; those rows are left out of both lists.
                    if (cursor.getInt(cidColumnIndex) < 0) {
                        continue
                    }
                    val seq = cursor.getInt(seqnoColumnIndex)
                    val columnName = cursor.getString(nameColumnIndex)
                    // Any positive desc value means descending and 0 means ascending. Rows (seqno
                    // 1, name b, desc 1) and (seqno 0, name a, desc 0) give columns [a, b] and
                    // orders [ASC, DESC], whatever order the rows came in.
                    val order = if (cursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                    columnsMap[seq] = columnName
                    ordersMap[seq] = order
                }
                val columns = columnsMap.values.toList()
                val orders = ordersMap.values.toList()
                return Index(name, unique, columns, orders)
            }
        }

        /**
         * Drains the response's raw content into memory and returns a SavedClientCall that keeps
         * the same client, request and response together with the body bytes. The body is read to
         * the end, so the original raw content channel is consumed afterwards. The read is the
         * only suspension point.
         */
        @JvmStatic
        suspend fun save(call: ClientCall): SavedClientCall {
            val packet = call.response.rawContent.readRemaining()
            val responseBody = Sources.readByteArray(packet, -1)
            return SavedClientCall(call.client, call.request, call.response, responseBody)
        }

        /**
         * Builds an ErrorReport from the message and writes it under the report's own filename,
         * but only when both its message and timestamp are non-null. Any exception, whether from
         * building or writing, is caught and dropped, so a failed save never reaches the caller.
         */
        @JvmStatic
        fun saveErrorReport(message: String?) {
            try {
                val report = ErrorReport(message)
                if (report.errorMessage != null && report.timestamp != null) {
                    InstrumentFiles.writeFile(report.filename, report.toString())
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Maps a surface rotation index to quarter turns: 0 gives 0, 1 gives 90, 2 gives 180 and 3
         * gives 270. Any other value throws IllegalArgumentException naming it.
         */
        @JvmStatic
        fun surfaceRotationToDegrees(rotation: Int): Int {
            return when (rotation) {
                0 -> 0
                1 -> 90
                2 -> 180
                3 -> 270
                else -> throw IllegalArgumentException("Unsupported surface rotation: $rotation")
            }
        }

        /**
         * Carries over only the file and thumbUrl values of the upload response; no other response
         * field reaches the UploadedFile.
         */
        @JvmStatic
        fun toUploadedFile(response: UploadFileResponse): UploadedFile {
            return UploadedFile(response.file, response.thumbUrl)
        }

        /**
         * Always throws IllegalArgumentException naming the null parameter and its method. Index
         * 0, and any value other than 1 to 3, gives propertyDescriptor in
         * isPropertyWithBackingFieldInOuterClass. 1 gives companionObject in
         * isClassCompanionObjectWithBackingFieldsInOuter, 2 gives companionObject in
         * isMappedIntrinsicCompanionObject, and 3 gives memberDescriptor in hasJvmFieldAnnotation.
         * The fixed class path string fills the middle slot.
         */
        @JvmStatic
        fun reportNull(index: Int) {
            val args = arrayOfNulls<Any>(3)
            if (index != 1 && index != 2) {
                if (index != 3) {
                    args[0] = "propertyDescriptor"
                } else {
                    args[0] = "memberDescriptor"
                }
            } else {
                args[0] = "companionObject"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/load/java/DescriptorsJvmAbiUtil"
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        args[2] = "isPropertyWithBackingFieldInOuterClass"
                    } else {
                        args[2] = "hasJvmFieldAnnotation"
                    }
                } else {
                    args[2] = "isMappedIntrinsicCompanionObject"
                }
            } else {
                args[2] = "isClassCompanionObjectWithBackingFieldsInOuter"
            }
            // The three args fill the %s placeholders in order: parameter name, class path, method
            // name.
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        /**
         * Draws one action button for a tool component. A primary button uses inverse text on the
         * brand primary color with a border of the same color. A secondary button uses regular
         * text on the brand secondary color with a border of brand primary at 20% alpha. Only a
         * COPY action gets an icon, and the click callback is remembered and rebuilt only when
         * onClick or component changes.
         */
        @JvmStatic
        fun ToolButton(
            modifier: UiModifier,
            isPrimary: Boolean,
            component: ToolComponent,
            onClick: Function1<*, *>,
            parentComposer: UiComposer,
            changed: Int
        ) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(750294896)
            // changed packs per-parameter state. Bit 0 forces recomposition, and each parameter
            // owns a 3-bit slot from bit 1 upward: modifier 1–3, isPrimary 4–6, component 7–9,
            // onClick 10–12. A slot the caller left at 0 is filled here by asking the composer: 4
            // if the value differs, 2 if it is the same, and likewise 32/16, 256/128 and 2048/1024
            // for the later slots.
            var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(isPrimary)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changed(component)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changedInstance(onClick)) 2048 else 1024
            }
            // The body is skipped only when bit 0 is clear, all four slots read the same under
            // mask 0x493 (2 + 16 + 128 + 1024 = 1170), and the composer allows skipping.
            if ((dirty and 0x493) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val colors: List<ColorValue>
                if (isPrimary) {
                    // Each color branch sits in its own replace group with a distinct key, so
                    // flipping isPrimary swaps the whole group instead of mixing the slot data of
                    // the two branches.
                    composer.startReplaceGroup(1019405360)
                    colors = listOf(
                        ColorValue(AppTheme.colors(composer).text.inverse),
                        ColorValue(AppTheme.colors(composer).brand.primary),
                        ColorValue(AppTheme.colors(composer).brand.primary)
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(1019588539)
                    colors = listOf(
                        ColorValue(AppTheme.colors(composer).text.regular),
                        ColorValue(AppTheme.colors(composer).brand.secondary),
                        ColorValue(ColorValue.withAlpha(AppTheme.colors(composer).brand.primary, 0.2f))
                    )
                    composer.end(false)
                }
                // The reads below depend on the list order: index 0 is the text color, 1 the
                // container color and 2 the border color.
                val textColor = colors[0].value
                val containerColor = colors[1].value
                val borderColor = colors[2].value
                val text = component.text
                composer.startReplaceGroup(761656921)
                // The when expression has no else branch, so it compiles only while it names every
                // ToolAction value plus null; a new action value has to be added here.
                val icon = when (component.action) {
                    ToolAction.COPY -> ComposeUtils.painterResource(2131231050, composer, 0)
                    ToolAction.NAVIGATE, ToolAction.DEEPLINK, ToolAction.URL, ToolAction.NONE, null -> null
                }
                composer.end(false)
                composer.startReplaceGroup(-1906764309)
                // The callback is stale when onClick's slot reads 2048 (differs) or component's
                // slot reads 256 (differs); a change of modifier or isPrimary alone keeps the old
                // callback.
                val invalid = ((dirty and 0x1c00) == 2048) or ((dirty and 0x380) == 256)
                var callback = composer.rememberedValue()
                // An empty slot means this is the first composition, so the callback is created
                // even if nothing is marked as changed.
                if (invalid || callback == ComposerDefaults.empty) {
                    callback = BoundCallback(7, onClick, component)
                    composer.updateRememberedValue(callback)
                }
                composer.end(false)
                // (dirty shl 6) and 0x380 moves modifier's slot from bits 1–3 to bits 7–9, the
                // slot of the third argument, which is where modifier is passed; for example 4
                // becomes 256.
                ActionButtons.button(
                    callback as () -> Unit, text, modifier, null, false, icon, null, containerColor, borderColor, textColor,
                    0L, 0L, null, false, null, 0.0f, composer, (dirty shl 6) and 0x380, 0, 64600
                )
            }
            // When a restart scope is returned, its block calls this function again with the same
            // arguments and bit 0 of changed set. That makes the skip test fail, so the body runs
            // again; every composable in this class ends the same way.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    ToolButton(modifier, isPrimary, component, onClick, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Lays out the tool's action buttons in a full-width, shadowed box on the surface
         * background. One component gives a single full-width primary button. Two components give
         * a row where the first button is primary and the second secondary, each taking half the
         * width. Zero, three or more leave the box empty. The slots are components at bits 1–3 and
         * onClick at bits 4–6.
         */
        @JvmStatic
        fun ToolButtons(components: List<ToolComponent>, onClick: Function1<*, *>, parentComposer: UiComposer, changed: Int) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(-248350958)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(components)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changedInstance(onClick)) 32 else 16
            }
            // Mask 0x13 covers bit 0 and the low bit of both slots; 18 = 2 + 16 means both
            // parameters are unchanged and recomposition is not forced.
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val root = ModifierRoot.instance
                val fullWidth = root.fillMaxWidth()
                val spacing = Spacing.X16
                val shadowed = Shadows.shadow(fullWidth, spacing.size, null, false, 0L, 0L, 30)
                val surface = AppTheme.colors(composer).surface
                val rectangle = BasicShapes.rectangle
                val boxModifier = shadowed.background(surface.background, rectangle)
                val boxPolicy = Boxes.measurePolicy(Alignments.topStart, false)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                val factory = NodeSetters.factory
                // Node sequence used throughout the class: open a reusable node, then create it
                // while inserting or reuse the existing one. Next, set the measure policy, the
                // composition locals, the compound key hash and the materialized modifier.
                // end(true) later closes the node.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                RuntimeHelpers.set(composer, boxPolicy, setMeasurePolicy)
                val setLocals = NodeSetters.setLocals
                RuntimeHelpers.set(composer, locals, setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is written only when inserting or when it differs from the
                // remembered one, so an unchanged node is not updated again on recomposition.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    d_2.x(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                RuntimeHelpers.set(composer, materialized, setModifier)
                val count = components.size
                val padding = spacing.size
                // Counts other than 1 and 2 still open and close a replace group with its own key,
                // so the slot table stays consistent when the list length moves between branches.
                if (count != 1) {
                    if (count != 2) {
                        composer.startReplaceGroup(-116411359)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(685251255)
                        val rowModifier = root.fillMaxWidth().padding(padding)
                        val rowPolicy = Rows.measurePolicy(Arrangements.spacedBy(padding), Alignments.centerVertically, composer, 48)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        RuntimeHelpers.set(composer, rowPolicy, setMeasurePolicy)
                        RuntimeHelpers.set(composer, rowLocals, setLocals)
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            d_2.x(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        RuntimeHelpers.set(composer, rowMaterialized, setModifier)
                        // Weight 1 with fill on both buttons splits the row's width equally after
                        // the spacedBy gap.
                        val firstModifier = root.fillMaxWidth().then(LayoutWeightElement(1.0f, true))
                        val first = components[0]
                        // This moves onClick's slot from bits 4–6 to bits 10–12, ToolButton's
                        // onClick slot. It also puts 0x30 in the isPrimary slot, so ToolButton
                        // does not compare that literal argument and its skip test treats it as
                        // unchanged.
                        val buttonChanged = ((dirty shl 6) and 0x1c00) or 0x30
                        ToolButton(firstModifier, true, first, onClick, composer, buttonChanged)
                        val secondModifier = root.fillMaxWidth()
                        ToolButton(secondModifier.then(LayoutWeightElement(1.0f, true)), false, components[1], onClick, composer, buttonChanged)
                        // end(true) closes the row node and end(false) closes the two-button
                        // replace group; the box node is closed after the branches.
                        composer.end(true)
                        composer.end(false)
                    }
                } else {
                    composer.startReplaceGroup(684899777)
                    ToolButton(root.fillMaxWidth().padding(padding), true, components.first(), onClick, composer, ((dirty shl 6) and 0x1c00) or 0x30)
                    composer.end(false)
                }
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    ToolButtons(components, onClick, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Picks what to draw for one component from the ordinal of its type. Ordinal 3 shows
         * HtmlContent with the component's title, html and flags, 5 shows TitleContent, and 0, 1,
         * 2, 4 and 6 draw nothing. Any other ordinal ends in a throw. Because ordinals decide the
         * branch, reordering the enum's constants changes what each type shows.
         */
        @JvmStatic
        fun ToolComponentItem(component: ToolComponent, parentComposer: UiComposer, changed: Int) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(-1122797512)
            // component is always compared here, even when the caller already supplied its slot
            // state; only bits 0 and 1 decide the skip.
            if ((((if (composer.changed(component)) 4 else 2) or changed) and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                when (component.type.ordinal) {
                    0, 1, 2, 4, 6 -> {
                        composer.startReplaceGroup(1069708102)
                        composer.end(false)
                    }
                    3 -> {
                        composer.startReplaceGroup(1069695998)
                        val scrollable = component.scrollable
                        val selectable = component.selectable
                        HtmlContent(component.title, component.html, scrollable, selectable, composer, 0)
                        composer.end(false)
                    }
                    5 -> {
                        composer.startReplaceGroup(1069702107)
                        TitleContent(component.title, composer, 0)
                        composer.end(false)
                    }
                    else -> throw d_2.w(1069694561, composer, false)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    ToolComponentItem(component, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Builds the result screen's scaffold. The top app bar uses an exit-until-collapsed
         * behavior, wired in with nestedScroll so the body's scrolling drives it. The top bar and
         * body are remembered composable lambdas under fixed keys, and the container color comes
         * from the surface theme.
         */
        @JvmStatic
        fun DynamicToolsResultScaffold(
            state: DynamicToolsResultViewState,
            onAction: Function1<*, *>,
            parentComposer: UiComposer,
            changed: Int
        ) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(29218485)
            if ((((if (composer.changed(state)) 4 else 2) or changed or (if (composer.changedInstance(onAction)) 32 else 16)) and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The app bar state is remembered, so its collapse position survives
                // recomposition.
                val behavior = AppBarDefaults.exitUntilCollapsed(AppBarStates.remember(composer), composer)
                val modifier = ModifierRoot.instance.nestedScroll(behavior.connection as ScrollConnection, null)
                val topBar = ComposableLambdas.remember(-734449039, TopBarContent(3, behavior, onAction), composer)
                val surface = AppTheme.colors(composer).surface
                val content = ComposableLambdas.remember(-1669017850, ScreenContent(state, onAction, 7), composer)
                Scaffolds.scaffold(modifier, topBar, null, null, null, 0, surface.container, 0L, null, content, composer, 805306416, 444)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    DynamicToolsResultScaffold(state, onAction, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Entry composable for the dynamic tool result. It gets a DynamicToolsResultViewModel from
         * the current ViewModelStoreOwner through the factory and creation extras, collects its
         * view state, and tracks the screen with a start callback bound to the view model and
         * info. It then sets up an event handler built from the back, clipboard, analytics,
         * context, sharing and reset dependencies, and renders DynamicToolsResultScaffold. It
         * throws IllegalStateException when no owner is provided.
         */
        @JvmStatic
        fun DynamicToolsResultScreen(
            info: DynamicToolNavInfo?,
            onResetTool: () -> Unit,
            onNavigateBack: () -> Unit,
            parentComposer: UiComposer,
            changed: Int
        ) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(679112120)
            // Unlike ToolButton, all three slots are filled from the composer whatever the caller
            // passed: info at bits 1–3, onResetTool at 4–6, onNavigateBack at 7–9.
            val dirty = changed or (if (composer.changed(info)) 4 else 2) or
                (if (composer.changedInstance(onResetTool)) 32 else 16) or
                (if (composer.changedInstance(onNavigateBack)) 256 else 128)
            // 0x93 covers bit 0 plus the low bit of all three slots; 146 = 2 + 16 + 128 means all
            // three are unchanged.
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(LocalContext) as Context
                val sharer = composer.consume(SharingLocals.local) as Sharer
                val clipboard = composer.consume(PlatformLocals.clipboard) as Clipboard
                val analytics = composer.consume(AnalyticsLocals.analytics) as Analytics
                composer.startReplaceableGroup(1890788296)
                val owner = LocalOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = Factories.hiltFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                // An owner that offers default creation extras passes them on; any other owner
                // gets empty extras.
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else Extras.empty
                val model = ViewModels.viewModel(DynamicToolsResultViewModel::class.java, owner, factory, extras, composer, 0)
                composer.end(false)
                composer.end(false)
                val viewModel = model as DynamicToolsResultViewModel
                // Reading state.value below subscribes this scope, so each new view state the flow
                // emits recomposes it.
                val state = StateUtils.collectAsState(viewModel.viewState.flow, composer)
                composer.startReplaceGroup(-168826128)
                // The start callback is rebuilt when the view model instance changes or when
                // info's slot reads 4 (differs).
                val invalidStart = composer.changedInstance(viewModel) or ((dirty and 0xe) == 4)
                var onStart = composer.rememberedValue()
                val empty = ComposerDefaults.empty
                if (invalidStart || onStart == empty) {
                    onStart = BoundCallback(6, viewModel, info)
                    composer.updateRememberedValue(onStart)
                }
                composer.end(false)
                ScreenTracking.trackScreen("DynamicToolsResultScreen", null, onStart as () -> Unit, composer, 6)
                composer.startReplaceGroup(-168819736)
                // A change of the back or reset callbacks, or of the clipboard, analytics, context
                // or sharer, rebuilds the handler, so it never keeps references to replaced
                // objects.
                val invalidEvents = ((dirty and 0x380) == 256) or composer.changedInstance(clipboard) or
                    composer.changedInstance(analytics) or composer.changedInstance(context) or
                    composer.changedInstance(sharer) or ((dirty and 0x70) == 32)
                var onEvent = composer.rememberedValue()
                if (invalidEvents || onEvent == empty) {
                    val handler = DynamicToolsResultEventHandler(onNavigateBack, clipboard, analytics, context, sharer, onResetTool, null)
                    composer.updateRememberedValue(handler)
                    onEvent = handler
                }
                composer.end(false)
                D_2.n(viewModel, onEvent as Function2<*, *, *>, composer, 0)
                val viewState = state.value as DynamicToolsResultViewState
                composer.startReplaceGroup(-168790020)
                val invalidAction = composer.changedInstance(viewModel)
                var onAction = composer.rememberedValue()
                if (invalidAction || onAction == empty) {
                    // The bound method reference is remembered per view model, so the scaffold
                    // gets the same onAction instance across recompositions and can skip.
                    onAction = viewModel::onViewAction
                    composer.updateRememberedValue(onAction)
                }
                composer.end(false)
                DynamicToolsResultScaffold(viewState, onAction as Function1<*, *>, composer, 0)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    DynamicToolsResultScreen(info, onResetTool, onNavigateBack, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Converts one sRGB-encoded channel in the range 0 to 1 to linear light. Values up to
         * 0.04045 are divided by 12.92, and larger ones follow a 2.4 power curve. Example: 0.5
         * gives ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214, and 0.02 gives 0.02 / 12.92 ≈ 0.00155.
         */
        @JvmStatic
        fun srgbToLinear(component: Float): Float {
            if (component <= 0.04045f) {
                return component / 12.92f
            }
            // The power is computed in double precision and narrowed back to Float.
            return Math.pow(((component + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        /**
         * Shows two icon feedback buttons side by side in a full-width row with 16 of horizontal
         * padding and an 8 gap between them. Each button's click goes through its own remembered
         * ActionCallback wrapping onAction, with 0 for the first button and 1 for the second. Both
         * callbacks are rebuilt only when onAction's slot reads as changed.
         */
        @JvmStatic
        fun FeedbackButtons(onAction: Function1<*, *>, parentComposer: UiComposer, changed: Int) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(729914824)
            val dirty = if ((changed and 6) == 0) (if (composer.changedInstance(onAction)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val rowModifier = ModifierRoot.instance.fillMaxWidth().padding(horizontal = Spacing.X16.size)
                val rowPolicy = Rows.measurePolicy(Arrangements.start, Alignments.top, composer, 6)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.set(composer, rowPolicy, NodeSetters.setMeasurePolicy)
                RuntimeHelpers.set(composer, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    d_2.x(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeHelpers.set(composer, materialized, NodeSetters.setModifier)
                composer.startReplaceGroup(1021002367)
                val changedAction = dirty and 0xe
                // changedAction == 4 means onAction's slot at bits 1–3 reported a different
                // instance.
                val invalidPositive = changedAction == 4
                var onPositive = composer.rememberedValue()
                val empty = ComposerDefaults.empty
                if (invalidPositive || onPositive == empty) {
                    onPositive = ActionCallback(0, onAction)
                    composer.updateRememberedValue(onPositive)
                }
                composer.end(false)
                FeedbackButton(2131231242, onPositive as () -> Unit, composer, 0)
                Spacing.X8.horizontalSpace(composer, 6)
                composer.startReplaceGroup(1021007618)
                val invalidNegative = changedAction == 4
                var onNegative = composer.rememberedValue()
                if (invalidNegative || onNegative == empty) {
                    onNegative = ActionCallback(1, onAction)
                    composer.updateRememberedValue(onNegative)
                }
                composer.end(false)
                FeedbackButton(2131231241, onNegative as () -> Unit, composer, 0)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    FeedbackButtons(onAction, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Runs a launched effect keyed by the permission status and the pending download. The
         * DownloadEffect block object is rebuilt whenever permission, state or onAction is marked
         * as changed, so the block captures the current values.
         */
        @JvmStatic
        fun WebViewDownloadEffect(
            permission: PermissionState,
            state: WebViewViewState,
            onAction: Function1<*, *>,
            parentComposer: UiComposer,
            changed: Int
        ) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(1317936973)
            val dirty = (if (composer.changed(permission)) 4 else 2) or changed or
                (if (composer.changed(state)) 32 else 16) or
                (if (composer.changedInstance(onAction)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val status = permission.status
                val download = state.pendingDownload
                composer.startReplaceGroup(1557701402)
                // Each term tests one slot for a change: permission reads 4, state reads 32,
                // onAction reads 256.
                val invalid = ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256)
                var effect = composer.rememberedValue()
                if (invalid || effect == ComposerDefaults.empty) {
                    effect = DownloadEffect(state, permission, onAction, null)
                    composer.updateRememberedValue(effect)
                }
                composer.end(false)
                RuntimeHelpers.launchedEffectWithTwoKeys(status, download, effect as Function2<*, *, *>, composer)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    WebViewDownloadEffect(permission, state, onAction, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Draws a padded, full-width rounded card that holds either HTML or a title. Non-empty
         * html is rendered as HTML; when the flags are null it is scrollable and not selectable.
         * When html is null or empty, a non-empty title is shown as plain text instead, and with
         * neither the card stays empty.
         */
        @JvmStatic
        fun HtmlContent(
            title: String?,
            html: String?,
            scrollable: Boolean?,
            selectable: Boolean?,
            parentComposer: UiComposer,
            changed: Int
        ) {
            var htmlText = html
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(904770552)
            val dirty = changed or (if (composer.changed(title)) 4 else 2) or
                (if (composer.changed(html)) 32 else 16) or
                (if (composer.changed(scrollable)) 256 else 128) or
                (if (composer.changed(selectable)) 2048 else 1024)
            if ((dirty and 0x493) == 1170 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val root = ModifierRoot.instance
                val padding = Spacing.X16.size
                val modifier = root.padding(padding).fillMaxWidth()
                val surface = AppTheme.colors(composer).surface
                val shape = RoundedShapes.rounded(Radius.X4.size)
                val boxModifier = modifier.background(surface.background, shape).padding(vertical = padding)
                val boxPolicy = Boxes.measurePolicy(Alignments.topStart, false)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.set(composer, boxPolicy, NodeSetters.setMeasurePolicy)
                RuntimeHelpers.set(composer, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    d_2.x(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeHelpers.set(composer, materialized, NodeSetters.setModifier)
                // shown records whether the HTML branch ran, and the title fallback below depends
                // on it.
                var shown: Unit? = null
                // An empty string counts as absent, so "" falls back to the title just as null
                // does.
                if (html == null || html.length == 0) {
                    htmlText = null
                }
                composer.startReplaceGroup(775623443)
                if (htmlText != null) {
                    HtmlViews.htmlText(
                        root.fillMaxSize().padding(padding).testTag("htmlContent"), htmlText,
                        scrollable ?: true, selectable ?: false, false, composer, 0, 76
                    )
                    shown = Unit
                }
                composer.end(false)
                composer.startReplaceGroup(775622671)
                // The outer replace group is always opened, so the slot table has the same shape
                // whether or not the fallback text renders.
                if (shown == null) {
                    composer.startReplaceGroup(775636208)
                    if (title != null && title.length != 0) {
                        val textModifier = root.fillMaxWidth().padding(padding).testTag("htmlContent")
                        // dirty and 0xe forwards the title slot's state as the text call's
                        // first-argument slot.
                        AppTexts.text(
                            title, (AppTheme.typography.body.medium as TextStyles).regular, textModifier,
                            AppTheme.colors(composer).text.primary, null, 0, false, 0, 0, composer, dirty and 0xe, 1008
                        )
                    }
                    composer.end(false)
                }
                composer.end(false)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    HtmlContent(title, html, scrollable, selectable, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Inverse of srgbToLinear. Linear values up to 0.0031308 are multiplied by 12.92, and
         * larger ones become 1.055 × v^(1/2.4) − 0.055; 0.41666 is 1/2.4 in float precision.
         * Example: 0.214 gives about 0.5, so a round trip through both functions returns the input
         * up to float error. The cutoff 0.0031308 equals 0.04045 / 12.92, so the two curves meet.
         */
        @JvmStatic
        fun linearToSrgb(component: Float): Float {
            if (component <= 0.0031308f) {
                return component * 12.92f
            }
            return (Math.pow(component.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        /**
         * Shows the student question as a padded column with 12 of spacing: a heading, explanatory
         * text, a yes option and a no option. A weighted spacer follows and pushes the footer to
         * the bottom. Each option's click goes through a remembered callback built on onAction.
         */
        @JvmStatic
        fun StudentProfileContent(
            state: ProfileStudentViewState,
            onAction: Function1<*, *>,
            parentComposer: UiComposer,
            changed: Int
        ) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(1390357846)
            val dirty = changed or (if (composer.changed(state)) 4 else 2) or (if (composer.changedInstance(onAction)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val root = ModifierRoot.instance
                val fullSize = root.fillMaxSize()
                val padding = Spacing.X16.size
                val columnModifier = fullSize.padding(padding)
                val columnPolicy = Columns.measurePolicy(Arrangements.spacedBy(Spacing.X12.size), Alignments.start, composer, 0)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.set(composer, columnPolicy, NodeSetters.setMeasurePolicy)
                RuntimeHelpers.set(composer, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    d_2.x(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeHelpers.set(composer, materialized, NodeSetters.setModifier)
                val title = StateUtils.stringResource(composer, 2132018075)
                val typography = AppTheme.typography
                AppTexts.text(title, typography.heading.large, null, AppTheme.colors(composer).text.primary, null, 0, false, 0, 0, composer, 0, 1012)
                AppTexts.text(
                    StateUtils.stringResource(composer, 2132018072), (typography.body.medium as TextStyles).regular, null,
                    AppTheme.colors(composer).text.secondary, null, 0, false, 0, 0, composer, 0, 1012
                )
                val yesTitle = Formatting.spacedString(root, padding, composer, 2132018077, composer)
                val yesDescription = StateUtils.stringResource(composer, 2132018076)
                // isStudent is nullable, so the yes option is selected only for true and the no
                // option only for false; for null, neither is selected.
                val isStudent = state.isStudent == true
                composer.startReplaceGroup(-1827226446)
                val changedAction = dirty and 0x70
                // Both option callbacks depend only on onAction, whose slot is at bits 4–6; 32
                // means it differs.
                val invalidYes = changedAction == 32
                var onYes = composer.rememberedValue()
                val empty = ComposerDefaults.empty
                if (invalidYes || onYes == empty) {
                    onYes = ActionCallback(29, onAction)
                    composer.updateRememberedValue(onYes)
                }
                composer.end(false)
                StudentOption(yesTitle, yesDescription, 2131231240, isStudent, onYes as () -> Unit, composer, 0)
                val noTitle = StateUtils.stringResource(composer, 2132018074)
                val noDescription = StateUtils.stringResource(composer, 2132018073)
                val isNotStudent = state.isStudent == false
                composer.startReplaceGroup(-1827214605)
                val invalidNo = changedAction == 32
                var onNo = composer.rememberedValue()
                if (invalidNo || onNo == empty) {
                    onNo = StudentCallback(0, onAction)
                    composer.updateRememberedValue(onNo)
                }
                composer.end(false)
                StudentOption(noTitle, noDescription, 2131231239, isNotStudent, onNo as () -> Unit, composer, 0)
                // Weight 1 lets the spacer take all remaining height, so the footer sits at the
                // bottom when the options are short.
                Spacers.spacer(composer, LayoutWeightElement(1.0f, true))
                StudentProfileFooter(HorizontalAlignElement(Alignments.centerHorizontally), composer, 0)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    StudentProfileContent(state, onAction, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Entry composable for the student profile. It gets a ProfileStudentViewModel, collects
         * its state and shows the state's message through the MessageHost taken from composition
         * locals. It also tracks screen start, passes view model events to a handler that holds
         * the host and onStudentChanged, and renders StudentProfileContent with the view model's
         * onViewAction. It throws IllegalStateException when no ViewModelStoreOwner is provided.
         */
        @JvmStatic
        fun StudentProfileScreen(onStudentChanged: Function1<*, *>, parentComposer: UiComposer, changed: Int) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(-149829413)
            val dirty = if ((changed and 6) == 0) (if (composer.changedInstance(onStudentChanged)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(1890788296)
                val owner = LocalOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = Factories.hiltFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else Extras.empty
                val model = ViewModels.viewModel(ProfileStudentViewModel::class.java, owner, factory, extras, composer, 0)
                composer.end(false)
                composer.end(false)
                val viewModel = model as ProfileStudentViewModel
                val state = StateUtils.collectAsState(viewModel.viewState.flow, composer)
                val messageHost = composer.consume(MessageLocals.host) as MessageHost
                val message = (state.value as ProfileStudentViewState).message
                composer.startReplaceGroup(1852714350)
                // The message effect block is rebuilt when the host or the state holder changes;
                // changed compares by equality.
                val invalidMessage = composer.changed(messageHost) or composer.changed(state)
                var showMessage = composer.rememberedValue()
                val empty = ComposerDefaults.empty
                if (invalidMessage || showMessage == empty) {
                    showMessage = ShowMessageEffect(messageHost, state, null)
                    composer.updateRememberedValue(showMessage)
                }
                composer.end(false)
                // The current message is passed as the effect's key, and the remembered block runs
                // against the host and state.
                RuntimeHelpers.launchedEffect(composer, message, showMessage as Function2<*, *, *>)
                composer.startReplaceGroup(1852719725)
                val invalidStart = composer.changedInstance(viewModel)
                var onStart = composer.rememberedValue()
                if (invalidStart || onStart == empty) {
                    onStart = ScreenCallback(viewModel, 14)
                    composer.updateRememberedValue(onStart)
                }
                composer.end(false)
                ScreenTracking.onStart(null, onStart as () -> Unit, composer, 0)
                composer.startReplaceGroup(1852723019)
                // The handler depends on onStudentChanged (slot at bits 1–3, where 4 means it
                // differs) and on the host; a change in either rebuilds it.
                val invalidEvents = ((dirty and 0xe) == 4) or composer.changed(messageHost)
                var onEvent = composer.rememberedValue()
                if (invalidEvents || onEvent == empty) {
                    onEvent = StudentEventHandler(messageHost, onStudentChanged, null)
                    composer.updateRememberedValue(onEvent)
                }
                composer.end(false)
                D_2.n(viewModel, onEvent as Function2<*, *, *>, composer, 0)
                val viewState = state.value as ProfileStudentViewState
                composer.startReplaceGroup(1852732487)
                val invalidAction = composer.changedInstance(viewModel)
                var onAction = composer.rememberedValue()
                if (invalidAction || onAction == empty) {
                    val reference = viewModel::onViewAction
                    composer.updateRememberedValue(reference)
                    onAction = reference
                }
                composer.end(false)
                StudentProfileContent(viewState, onAction as Function1<*, *>, composer, 0)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    StudentProfileScreen(onStudentChanged, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Fills the given modifier's area with a column: first a scrolling inner column weighted
         * to take all leftover height, then the tool buttons. The inner column draws every content
         * component in order and, when showFeedback is set, the feedback buttons followed by a 16
         * gap. Only actions whose type is BUTTON reach ToolButtons. With no content or no such
         * actions, ToolButtons gets an empty list and draws an empty box.
         */
        @JvmStatic
        fun DynamicToolsResultContent(
            modifier: UiModifier,
            state: DynamicToolsResultViewState,
            onAction: Function1<*, *>,
            parentComposer: UiComposer,
            changed: Int
        ) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(1201257498)
            val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or
                (if (composer.changed(state)) 32 else 16) or
                (if (composer.changedInstance(onAction)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val containerModifier = modifier.fillMaxSize().testTag("containerDynamicToolsResult")
                val top = Arrangements.top
                val start = Alignments.start
                val columnPolicy = Columns.measurePolicy(top, start, composer, 0)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composer, containerModifier)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                RuntimeHelpers.set(composer, columnPolicy, setMeasurePolicy)
                val setLocals = NodeSetters.setLocals
                RuntimeHelpers.set(composer, locals, setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    d_2.x(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                RuntimeHelpers.set(composer, materialized, setModifier)
                // Weight 1 on the scrolling column keeps the buttons fixed below it while the
                // components scroll.
                val scrollModifier = ComposeUtils.verticalScroll(
                    LayoutWeightElement(1.0f, true), ComposeUtils.rememberScrollState(composer), true
                )
                val innerPolicy = Columns.measurePolicy(top, start, composer, 0)
                val innerKeyHash = composer.compoundKeyHash
                val innerLocals = composer.currentCompositionLocalMap
                val innerMaterialized = ModifierMaterializer.materialize(composer, scrollModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.set(composer, innerPolicy, setMeasurePolicy)
                RuntimeHelpers.set(composer, innerLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                    d_2.x(innerKeyHash, composer, innerKeyHash, setKeyHash)
                }
                RuntimeHelpers.set(composer, innerMaterialized, setModifier)
                val components = state.content?.components
                composer.startReplaceGroup(8465190)
                if (components != null) {
                    for (component in components) {
                        ToolComponentItem(component, composer, 0)
                    }
                }
                composer.end(false)
                composer.startReplaceGroup(8467099)
                if (state.showFeedback) {
                    // (dirty shr 6) and 0xe moves onAction's slot from bits 7–9 to bits 1–3,
                    // FeedbackButtons' first slot; for example 256 becomes 4.
                    FeedbackButtons(onAction, composer, (dirty shr 6) and 0xe)
                    Spacing.X16.verticalSpace(composer, 6)
                }
                composer.end(false)
                // Closes the scrolling column before the buttons, so the buttons are children of
                // the outer column and stay outside the scroll area.
                composer.end(true)
                val buttons = state.content?.actions?.filter { it.type == ComponentType.BUTTON }
                // (dirty shr 3) and 0x70 moves onAction's slot to bits 4–6, ToolButtons' onClick
                // slot; the filtered list gets no state and is compared inside ToolButtons.
                ToolButtons(buttons ?: emptyList(), onAction, composer, (dirty shr 3) and 0x70)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    DynamicToolsResultContent(modifier, state, onAction, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Draws a horizontally centered column with 40 of bottom padding and 8 of spacing. It
         * holds a centered, full-width caption and then a pill-shaped chip with the accent surface
         * background and 12 by 4 padding, which holds one line of emphasized text.
         */
        @JvmStatic
        fun StudentProfileFooter(modifier: UiModifier, parentComposer: UiComposer, changed: Int) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(997546626)
            if ((((if (composer.changed(modifier)) 4 else 2) or changed) and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val columnModifier = modifier.padding(bottom = Spacing.X40.size)
                val columnPolicy = Columns.measurePolicy(Arrangements.spacedBy(Spacing.X8.size), Alignments.centerHorizontally, composer, 48)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                RuntimeHelpers.set(composer, columnPolicy, setMeasurePolicy)
                val setLocals = NodeSetters.setLocals
                RuntimeHelpers.set(composer, locals, setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    d_2.x(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                RuntimeHelpers.set(composer, materialized, setModifier)
                val root = ModifierRoot.instance
                val fullWidth = root.fillMaxWidth()
                val text = StateUtils.stringResource(composer, 2132017704)
                val typography = AppTheme.typography
                val style = (typography.body.small as TextStyles).emphasis
                val textColors = AppTheme.colors(composer).text
                val align = TextAlignment(3)
                AppTexts.text(text, style, fullWidth, textColors.primary, align, 0, false, 0, 0, composer, 384, 992)
                // The circle clip is applied before the background, so the rectangular background
                // is cut to rounded ends.
                val clipped = Modifiers.clip(root, RoundedShapes.circle)
                val accent = AppTheme.colors(composer).accent.surface as SurfaceColors
                val rectangle = BasicShapes.rectangle
                val chipBackground = clipped.background(accent.background, rectangle)
                val small = Spacing.X4
                val horizontal = Spacing.X12.size
                val vertical = small.size
                val chipModifier = chipBackground.padding(horizontal = horizontal, vertical = vertical)
                val rowPolicy = Rows.measurePolicy(Arrangements.spacedBy(vertical), Alignments.centerVertically, composer, 48)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = ModifierMaterializer.materialize(composer, chipModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.set(composer, rowPolicy, setMeasurePolicy)
                RuntimeHelpers.set(composer, rowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    d_2.x(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                RuntimeHelpers.set(composer, rowMaterialized, setModifier)
                AppTexts.text(
                    StateUtils.stringResource(composer, 2132017703), (typography.body.medium as TextStyles).emphasis, null,
                    (AppTheme.colors(composer).accent.surface as SurfaceColors).content, null, 0, false, 0, 0, composer, 0, 1012
                )
                composer.end(true)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    StudentProfileFooter(modifier, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Draws one selectable card: a clipped, rounded, full-width area that calls onClick when
         * tapped. A selected card has a 2-wide border in the selected border color, and an
         * unselected card a 1-wide border in the unselected color. Inside are a row with the title
         * and the icon at opposite ends, a 4 gap, and the description. The slots are title 1–3,
         * description 4–6, iconRes 7–9, selected 10–12 and onClick 13–15.
         */
        @JvmStatic
        fun StudentOption(
            title: String,
            description: String,
            iconRes: Int,
            selected: Boolean,
            onClick: () -> Unit,
            parentComposer: UiComposer,
            changed: Int
        ) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(2093131151)
            val dirty = changed or (if (composer.changed(title)) 4 else 2) or
                (if (composer.changed(description)) 32 else 16) or
                (if (composer.changed(iconRes)) 256 else 128) or
                (if (composer.changed(selected)) 2048 else 1024) or
                (if (composer.changedInstance(onClick)) 16384 else 8192)
            // 0x2493 tests bit 0 and the low bit of all five slots; 9362 = 2 + 16 + 128 + 1024 +
            // 8192 means nothing changed.
            if ((dirty and 0x2493) == 9362 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val root = ModifierRoot.instance
                val fullWidth = root.fillMaxWidth()
                val radius = Radius.X4.size
                val clipped = Modifiers.clip(fullWidth, RoundedShapes.rounded(radius))
                val borderWidth = if (selected) 2.toFloat() else 1f
                val borderColor: Long
                if (selected) {
                    composer.startReplaceGroup(941975107)
                    val border = AppTheme.colors(composer).border
                    composer.end(false)
                    borderColor = border.selected
                } else {
                    composer.startReplaceGroup(941976293)
                    val border = AppTheme.colors(composer).border
                    composer.end(false)
                    borderColor = border.unselected
                }
                val bordered = Utils.border(clipped, borderWidth, borderColor, RoundedShapes.rounded(radius))
                // Shifting by 3 moves every slot down one position, so the description slot lands
                // at bits 1–3 for the description text call below.
                val shifted = dirty shr 3
                val cardModifier = Modifiers.clickable(bordered, false, onClick, composer, shifted and 0x1c00, 3)
                    .padding(Spacing.X16.size)
                val columnPolicy = Columns.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composer, cardModifier)
                val factory = NodeSetters.factory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                RuntimeHelpers.set(composer, columnPolicy, setMeasurePolicy)
                val setLocals = NodeSetters.setLocals
                RuntimeHelpers.set(composer, locals, setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    d_2.x(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                RuntimeHelpers.set(composer, materialized, setModifier)
                val rowModifier = root.fillMaxWidth()
                val rowPolicy = Rows.measurePolicy(Arrangements.spaceBetween, Alignments.top, composer, 6)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.set(composer, rowPolicy, setMeasurePolicy)
                RuntimeHelpers.set(composer, rowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    d_2.x(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                RuntimeHelpers.set(composer, rowMaterialized, setModifier)
                val typography = AppTheme.typography
                AppTexts.text(
                    title, (typography.body.small as TextStyles).emphasis, null, AppTheme.colors(composer).text.primary,
                    null, 0, false, 0, 0, composer, dirty and 0xe, 1012
                )
                // (dirty shr 6) and 0xe passes iconRes's slot on as painterResource's first slot.
                Icons.icon(
                    ComposeUtils.painterResource(iconRes, composer, (dirty shr 6) and 0xe), null, null,
                    AppTheme.colors(composer).text.secondary, composer, 48, 4
                )
                composer.end(true)
                Spacers.spacer(composer, root.height(Spacing.X4.size))
                AppTexts.text(
                    description, (typography.body.small as TextStyles).emphasis, null, AppTheme.colors(composer).text.secondary,
                    null, 0, false, 0, 0, composer, shifted and 0xe, 1012
                )
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    StudentOption(title, description, iconRes, selected, onClick, nextComposer, changed or 1)
                }
            }
        }

        /**
         * A 48-size circular icon button on the surface background that shows the given drawable
         * and calls onClick. The icon content lambda is remembered under a fixed key. ((dirty shr
         * 3) and 0xe) passes onClick's slot on as the icon button's first slot.
         */
        @JvmStatic
        fun FeedbackButton(iconRes: Int, onClick: () -> Unit, parentComposer: UiComposer, changed: Int) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(-1731425742)
            val dirty = (if (composer.changed(iconRes)) 4 else 2) or changed or (if (composer.changedInstance(onClick)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                IconButtons.iconButton(
                    onClick,
                    Modifiers.clip(ModifierRoot.instance.size(Sizes.X48.size), RoundedShapes.circle),
                    false,
                    Factories.iconButtonColors(AppTheme.colors(composer).surface.background, 0L, 0L, 0L, composer, 14),
                    null,
                    ComposableLambdas.remember(930887093, IconContent(iconRes, 4), composer),
                    composer,
                    ((dirty shr 3) and 0xe) or 0x30000,
                    20
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    FeedbackButton(iconRes, onClick, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Always adds a 16 top gap. A non-null title then adds a full-width, centered, large
         * heading and another 16 gap. An empty title still renders an empty heading with both
         * gaps, unlike the emptiness check in HtmlContent.
         */
        @JvmStatic
        fun TitleContent(title: String?, parentComposer: UiComposer, changed: Int) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(1234094069)
            val dirty = (if (composer.changed(title)) 4 else 2) or changed
            if ((dirty and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val spacing = Spacing.X16
                spacing.verticalSpace(composer, 6)
                if (title != null) {
                    val modifier = ModifierRoot.instance.fillMaxWidth().testTag("titleContent")
                    val style = AppTheme.typography.heading.large
                    val textColors = AppTheme.colors(composer).text
                    val align = TextAlignment(3)
                    // (dirty and 0xe) or 0x180 forwards the title's slot and puts state 3 in the
                    // third slot, which holds the modifier argument, so that argument is not
                    // compared.
                    AppTexts.text(title, style, modifier, textColors.primary, align, 0, false, 0, 0, composer, (dirty and 0xe) or 0x180, 992)
                    spacing.verticalSpace(composer, 6)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    TitleContent(title, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Entry composable for the web view. It gets a WebViewViewModel, collects its state and
         * remembers the permission state for WRITE_EXTERNAL_STORAGE. It starts loading through a
         * callback bound to the view model, url and title, runs the download effect, and sets up
         * an event handler with onClose, the permission state and the context. It then renders
         * WebViewScaffold, and throws IllegalStateException when no ViewModelStoreOwner is
         * provided.
         */
        @JvmStatic
        fun WebViewScreen(title: String?, url: String, onClose: () -> Unit, parentComposer: UiComposer, changed: Int) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(192693511)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(title)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(url)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changedInstance(onClose)) 256 else 128
            }
            if ((dirty and 0x93) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(LocalContext) as Context
                composer.startReplaceableGroup(1890788296)
                val owner = LocalOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = Factories.hiltFactory(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else Extras.empty
                val model = ViewModels.viewModel(WebViewViewModel::class.java, owner, factory, extras, composer, 0)
                composer.end(false)
                composer.end(false)
                val viewModel = model as WebViewViewModel
                val state = StateUtils.collectAsState(viewModel.viewState.flow, composer)
                val permission = ComposeUtils.rememberPermissionState("android.permission.WRITE_EXTERNAL_STORAGE", null, composer, 6, 2)
                composer.startReplaceGroup(-61916725)
                val changedViewModel = composer.changedInstance(viewModel)
                // The load callback is rebuilt when url (32), title (4) or the view model changes,
                // so it always carries the current url and title.
                val invalidStart = ((dirty and 0x70) == 32) or changedViewModel or ((dirty and 0xe) == 4)
                var onStart = composer.rememberedValue()
                val empty = ComposerDefaults.empty
                if (invalidStart || onStart == empty) {
                    onStart = LoadCallback(viewModel, url, title, 11)
                    composer.updateRememberedValue(onStart)
                }
                composer.end(false)
                ScreenTracking.trackScreen("WebViewScreen", null, onStart as () -> Unit, composer, 6)
                val viewState = state.value as WebViewViewState
                composer.startReplaceGroup(-61912110)
                val invalidDownloadAction = composer.changedInstance(viewModel)
                var onDownloadAction = composer.rememberedValue()
                if (invalidDownloadAction || onDownloadAction == empty) {
                    onDownloadAction = viewModel::onViewAction
                    composer.updateRememberedValue(onDownloadAction)
                }
                composer.end(false)
                WebViewDownloadEffect(permission, viewState, onDownloadAction as Function1<*, *>, composer, 0)
                composer.startReplaceGroup(-61909077)
                // onClose's slot reads 256 when it differs; the permission state and the context
                // also rebuild the handler when they change.
                val invalidEvents = ((dirty and 0x380) == 256) or composer.changed(permission) or composer.changedInstance(context)
                var onEvent = composer.rememberedValue()
                if (invalidEvents || onEvent == empty) {
                    onEvent = WebViewEventHandler(onClose, permission, context, null)
                    composer.updateRememberedValue(onEvent)
                }
                composer.end(false)
                D_2.n(viewModel, onEvent as Function2<*, *, *>, composer, 0)
                val currentViewState = state.value as WebViewViewState
                composer.startReplaceGroup(-61896238)
                val invalidAction = composer.changedInstance(viewModel)
                var onAction = composer.rememberedValue()
                if (invalidAction || onAction == empty) {
                    onAction = viewModel::onViewAction
                    composer.updateRememberedValue(onAction)
                }
                composer.end(false)
                WebViewScaffold(currentViewState, onAction as Function1<*, *>, composer, 0)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    WebViewScreen(title, url, onClose, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Builds a full-size scaffold with a top bar made from state and onAction. The body gets
         * onAction, a launcher, the latest page, the state and a remembered pendingResult holder.
         * pendingResult starts as null and has no keys, so it is created once and lives as long as
         * this call stays in composition; onResult is also built once around it.
         */
        @JvmStatic
        fun WebViewScaffold(state: WebViewViewState, onAction: Function1<*, *>, parentComposer: UiComposer, changed: Int) {
            val composer = parentComposer as UiComposerImpl
            composer.startRestartGroup(-441197848)
            if ((((if (composer.changed(state)) 4 else 2) or changed or (if (composer.changedInstance(onAction)) 32 else 16)) and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(1692798898)
                var remembered = composer.rememberedValue()
                val empty = ComposerDefaults.empty
                if (remembered == empty) {
                    remembered = RuntimeHelpers.mutableStateOf(null)
                    composer.updateRememberedValue(remembered)
                }
                val pendingResult = remembered as MutableValue
                composer.end(false)
                // rememberUpdatedState gives the body a holder that always has the newest page,
                // without rebuilding the remembered body lambda.
                val page = RuntimeHelpers.rememberUpdatedState(state.page, composer)
                val contract = X_2(3)
                composer.startReplaceGroup(1692806902)
                var onResult = composer.rememberedValue()
                if (onResult == empty) {
                    onResult = ResultCallback(pendingResult, 5)
                    composer.updateRememberedValue(onResult)
                }
                composer.end(false)
                val launcher = D_2.K(contract, onResult as Function1<*, *>, composer, 48)
                Scaffolds.scaffold(
                    ModifierRoot.instance.fillMaxSize(),
                    ComposableLambdas.remember(-148677468, TopBarContent(8, state, onAction), composer),
                    null, null, null, 0, 0L, 0L, null,
                    ComposableLambdas.remember(-1285887559, WebViewContent(onAction, launcher, page, state, pendingResult, 1), composer),
                    composer, 805306422, 508
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = { nextComposer: UiComposer, _: Int ->
                    WebViewScaffold(state, onAction, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Lowercases with Locale.ROOT, so the result does not depend on the device locale. It then
         * passes the first word character after each word boundary to CapitalizeTransform with an
         * empty skip list. \w includes digits and underscore, and an apostrophe counts as a
         * boundary, so in "it's 2nd" the matches are i, s and 2.
         */
        @JvmStatic
        fun toTitleCase(text: String): String {
            val skipLabels = emptyList<String>()
            val lowerCase = text.lowercase(Locale.ROOT)
            return Regex("\\b(\\w)").replace(lowerCase, CapitalizeTransform(2, skipLabels))
        }

        /**
         * Returns the UTF-16 code units of sequence as ints; a character outside the Basic
         * Multilingual Plane, such as U+1F600, comes out as two surrogate values.
         */
        @JvmStatic
        fun chars(sequence: CharSequence): IntStream {
            return sequence.chars()
        }

        /**
         * Returns code points, so U+1F600 comes out as the single value 128512 instead of two
         * surrogates.
         */
        @JvmStatic
        fun codePoints(sequence: CharSequence): IntStream {
            return sequence.codePoints()
        }

        /**
         * Maps each entry's key to its value; with duplicate keys, associateBy keeps the value of
         * the last entry. Both a null list and an empty list give an empty map.
         */
        @JvmStatic
        fun toSettingsMap(entries: List<SettingEntry>?): Map<*, *> {
            val map = entries?.associateBy({ it.key }, { it.value })
            if (map == null) {
                return emptyMap<Any?, Any?>()
            }
            return map
        }

        /**
         * Collects stored error reports and passes them to InstrumentFiles.sendReports, but only
         * when automatic logging is enabled and data processing is not restricted. Each report
         * file is read as JSON, and reports without an error message are dropped. The remaining
         * reports are sorted with ReportComparator, and the first 1000 are put into a JSONArray.
         */
        @JvmStatic
        fun sendErrorReports() {
            if (SdkSettings.isAutoLogEnabled() && !Utils.isDataProcessingRestricted()) {
                val reportDir = InstrumentFiles.reportDir()
                val files: Array<File> = if (reportDir == null) {
                    emptyArray()
                } else {
                    reportDir.listFiles(ReportFileFilter(4))
                }
                val validReports = ArrayList<ErrorReport>()
                for (file in files) {
                    val report = ErrorReport()
                    val name = file.name
                    report.filename = name
                    val json = InstrumentFiles.readFile(name)
                    if (json != null) {
                        // optLong never gives null, so a file with a message but no timestamp is
                        // kept with timestamp 0. With a null JSON result neither field is assigned
                        // here.
                        report.timestamp = json.optLong("timestamp", 0L)
                        report.errorMessage = json.optString("error_message", null)
                    }
                    if (report.errorMessage != null && report.timestamp != null) {
                        validReports.add(report)
                    }
                }
                validReports.sortWith(ReportComparator(2))
                val reports = JSONArray()
                var i = 0
                // Stops at 1000 entries even when more reports are valid.
                while (i < validReports.size && i < 1000) {
                    reports.put(validReports[i])
                    i++
                }
                // The callback receives validReports, including any reports past the first 1000
                // that were not put into the array.
                InstrumentFiles.sendReports("error_reports", reports, ReportUploadCallback(validReports, 1))
            }
        }

        // Blends two ARGB colors, interpolating the RGB channels in linear space.
        @JvmStatic
        fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
            // Equal colors, or a fraction at or below 0, return startColor unchanged, and a
            // fraction of 1 or more returns endColor; only a fraction strictly between 0 and 1
            // reaches the blend.
            if (startColor == endColor || fraction <= 0.0f) {
                return startColor
            }
            if (fraction >= 1.0f) {
                return endColor
            }
            // Alpha is used as a plain fraction from 0 to 1; only red, green and blue go through
            // srgbToLinear before blending.
            val startA = ((startColor shr 24) and 0xff) / 255.0f
            val startR = srgbToLinear(((startColor shr 16) and 0xff) / 255.0f)
            val startG = srgbToLinear(((startColor shr 8) and 0xff) / 255.0f)
            val startB = srgbToLinear((startColor and 0xff) / 255.0f)
            val endR = srgbToLinear(((endColor shr 16) and 0xff) / 255.0f)
            val endG = srgbToLinear(((endColor shr 8) and 0xff) / 255.0f)
            val endB = srgbToLinear((endColor and 0xff) / 255.0f)
            val alpha = ColorMath.blend(((endColor shr 24) and 0xff) / 255.0f, startA, fraction, startA)
            val red = ColorMath.blend(endR, startR, fraction, startR)
            val green = ColorMath.blend(endG, startG, fraction, startG)
            val blue = ColorMath.blend(endB, startB, fraction, startB)
            // The blended channels go back through linearToSrgb and are scaled to the range 0 to
            // 255 before rounding.
            val redValue = linearToSrgb(red) * 255.0f
            val greenValue = linearToSrgb(green) * 255.0f
            val blueValue = linearToSrgb(blue) * 255.0f
            // Channels are packed as ARGB: alpha in bits 24–31, red in 16–23, green in 8–15 and
            // blue in 0–7. Alpha 255 sets the top bit, so the Int is negative but has the same bit
            // pattern; opaque channels of 255, 128 and 0 give 0xFFFF8000.
            val alphaBits = Math.round(alpha * 255.0f) shl 24
            val rgBits = (Math.round(redValue) shl 16) or alphaBits or (Math.round(greenValue) shl 8)
            return Math.round(blueValue) or rgBits
        }
    }
}
