/*
 * Packs many unrelated one-argument callbacks into a single Function1, with kind choosing the
 * behaviour. Some branches read a field, some return updated copies of view states, some set a
 * semantics role, and others configure JSON or HTTP client builders. Each branch casts p1 to the
 * type it expects, so the wrong argument type for a kind throws ClassCastException.
 */
package app.feature

import android.net.Uri
import app.cards.CardEntry
import app.chat4.WebSearchViewState
import app.dispatchers.MainDispatcherHolder
import app.handlers.PipelineHandler
import app.handlers.RequestHandler
import app.http.ClientHooks
import app.http.PluginSettings
import app.http.ResponseHandler
import app.http.ResponseValidation
import app.http.ResponseValidatorConfig
import app.http.pipeline.PipelinePhases
import app.http.plugin.ClientPluginBuilder
import app.http.setup.HttpSetup
import app.json.JsonValue
import app.jsonwriter.JsonQuoting
import app.message.MessageItem
import app.navigation.NavigationOptions
import app.navigation.lambdas.NavLambda
import app.navigation5.RewardViewState
import app.navigation6.NavigationState
import app.result.ActivityOutcome
import app.semantics.SemanticsProperties
import app.semantics.SemanticsReceiver
import app.serialization.JsonConfigBuilder
import app.serialization.JsonOptions
import app.state.ChildJob
import app.state.Job
import app.tracking.TrackingConfig
import onboarding.school.ProfileSchoolViewState
import co.landero.luzia.core.navigation.usersession.Landing
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import java.io.File

class MultiLambda(val kind: Int, marker: Byte) : Function1<Any?, Any?> {

    constructor(ignored: Int) : this(5, 0)

    /**
     * Fixes kind to 28, the response-validator branch. The setup argument only selects this
     * overload.
     */
    constructor(setup: HttpSetup) : this(28, 0)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 read the id and the type of the message's data.
            0 -> {
                val p1 = p1 as MessageItem
                return p1.data.id
            }
            1 -> {
                val p1 = p1 as MessageItem
                return p1.data.type
            }
            // Flips the enabled flag of the web-search state when one is present. A null webSearch
            // stays null in the copy.
            2 -> {
                val p1 = p1 as PaywallState
                val webSearch = p1.webSearch
                val tmp = if (webSearch != null) WebSearchViewState.withEnabled(webSearch, !webSearch.enabled) else null
                return PaywallState.copyWith(p1, tmp, 3)
            }
            3 -> {
                val p1 = p1 as PaywallState
                return PaywallState.copyWith(p1, null, 4)
            }
            // Builds a new PaywallState with its first two arguments true and web search disabled,
            // or null when there was none.
            4 -> {
                val webSearch = (p1 as PaywallState).webSearch
                val tmp = if (webSearch != null) WebSearchViewState.withEnabled(webSearch, false) else null
                return PaywallState(true, true, tmp)
            }
            5 -> {
                return p1 as Nothing
            }
            6 -> {
                p1 as ActivityOutcome
                TrackingConfig.value
                return Unit
            }
            7 -> {
                // Kinds 7 and 8 set the same role, and kinds 20 and 21 also match each other with
                // a different role value.
                val p1 = p1 as SemanticsReceiver
                SemanticsProperties.setRole(p1, 0)
                return Unit
            }
            8 -> {
                val p1 = p1 as SemanticsReceiver
                SemanticsProperties.setRole(p1, 0)
                return Unit
            }
            9 -> {
                // Kinds 9 and 22 behave the same way: both return Class.simpleName.
                val p1 = p1 as Class<*>
                val simpleName: String = p1.simpleName
                return simpleName
            }
            10 -> {
                // Configures navigation with a HOME landing whose flag is false and passes
                // NavLambda(24) as the nested block.
                val p1 = p1 as NavigationOptions
                val landing = Landing(LandingDestinations.HOME, false)
                p1.configure(NavLambda(24), landing)
                return Unit
            }
            11 -> {
                val p1 = p1 as RewardViewState
                return RewardViewState.copyWith(p1, null, null, null, null, null, null, null, 253)
            }
            12 -> {
                // Renders one map entry as the quoted key, a colon, then the value's own string
                // form.
                val p1 = p1 as Map.Entry<*, *>
                val key = p1.key as String
                val value = p1.value as JsonValue
                return buildString {
                    JsonQuoting.appendQuoted(key, this)
                    append(':')
                    append(value)
                }
            }
            // Sets the boolean argument to false and the list argument to empty. Kinds 14 and 15
            // change only the boolean, to true and to false.
            13 -> {
                return ProfileSchoolViewState.copyWith(p1 as ProfileSchoolViewState, null, null, false, emptyList<Nothing>(), null, 23)
            }
            14 -> {
                val p1 = p1 as ProfileSchoolViewState
                return ProfileSchoolViewState.copyWith(p1, null, null, true, null, null, 27)
            }
            15 -> {
                val p1 = p1 as ProfileSchoolViewState
                return ProfileSchoolViewState.copyWith(p1, null, null, false, null, null, 27)
            }
            16 -> {
                val p1 = p1 as CardEntry
                return p1.id
            }
            17 -> {
                // Kinds 17 to 19 differ only in the boolean passed and the mask value.
                val p1 = p1 as NavigationState
                return NavigationState.copyWith(p1, null, null, true, null, 11)
            }
            18 -> {
                val p1 = p1 as NavigationState
                return NavigationState.copyWith(p1, null, null, false, null, 13)
            }
            19 -> {
                val p1 = p1 as NavigationState
                return NavigationState.copyWith(p1, null, null, false, null, 11)
            }
            20 -> {
                val p1 = p1 as SemanticsReceiver
                SemanticsProperties.setRole(p1, 3)
                return Unit
            }
            21 -> {
                val p1 = p1 as SemanticsReceiver
                SemanticsProperties.setRole(p1, 3)
                return Unit
            }
            22 -> {
                val p1 = p1 as Class<*>
                val simpleName: String = p1.simpleName
                return simpleName
            }
            23 -> {
                // Converts a file into a file URI string using Android's Uri.fromFile.
                val p1 = p1 as File
                val tmp = Uri.fromFile(p1)
                return tmp.toString()
            }
            24 -> {
                // Wraps p1 in a ChildJob and passes it to e_2.c together with the main
                // dispatcher's immediate form. When no main dispatcher is held, null is passed
                // instead.
                val p1 = p1 as Job
                val childJob = ChildJob(p1)
                val main = MainDispatcherHolder.dispatcher
                return kotlin.coroutines.e_2.c(childJob, main?.immediate())
            }
            25 -> {
                val p1 = p1 as JsonConfigBuilder
                p1.encodeDefaults = false
                p1.explicitNulls = false
                p1.ignoreUnknownKeys = true
                return Unit
            }
            26 -> {
                p1 as JsonOptions
                return Unit
            }
            27 -> {
                // Registers a request handler and a response handler on the plugin builder's two
                // hooks.
                val p1 = p1 as ClientPluginBuilder
                p1.on(ClientHooks.requestHook, RequestHandler(3, null))
                p1.on(ClientHooks.responseHook, ResponseHandler(2, null))
                return Unit
            }
            28 -> {
                // Each call appends another ResponseValidation, so applying this twice to the same
                // config leaves two validators.
                val p1 = p1 as ResponseValidatorConfig
                p1.expectSuccess = false
                val validation = ResponseValidation(2, null)
                p1.responseValidators.add(validation)
                return Unit
            }
            else -> {
                // Any kind above 28, or a negative kind, lands here. The javaClass call makes the
                // PluginSettings cast throw early for another config type, and then a
                // PipelineHandler intercepts the client's transform phase.
                val p1 = p1 as ClientPluginBuilder
                (p1.pluginConfig as PluginSettings).javaClass
                p1.client.pipeline.intercept(PipelinePhases.transform, PipelineHandler(3, null, 5))
                return Unit
            }
        }
    }
}
