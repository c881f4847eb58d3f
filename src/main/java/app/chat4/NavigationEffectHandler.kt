/*
 * Turns each NavigationEvent into exactly one side effect: a route opened through navigator, a
 * message shown through messageSink, the boolean callback, a call on dataSource, or a document
 * launch. The when in invoke picks the branch by event type. Events with data are matched with is
 * and read their fields, while the data-less events are compared as single objects. Every message
 * string is looked up from context by its resource id at the moment the event is handled.
 */
package app.chat4

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log

import app.element.DocumentType

import app.feedback.MessageNotifier

import app.navigation.bottomsheet.NavigationActions

import co.landero.luzia.core.navigation.usersession.PersonalityProfile
import co.landero.luzia.core.navigation.usersession.ResponseStylesModal

/**
 * Handles the navigation and side effects of a [NavigationEvent].
 */
class NavigationEffectHandler(
    private val dataSource: app.ui7.F_2,
    private val navigator: NavigationActions,
    private val onBooleanResult: (Boolean) -> Unit,
    private val messageSink: MessageNotifier,
    private val documentLauncher: f.k_2<Array<String>>,
    private val context: Context,
) {
    suspend operator fun invoke(event: NavigationEvent) {
        when(event) {
            is NavigateToPersonality -> navigator.openRoute(
                PersonalityProfile(
                    personalityId = event.personalityId,
                    isLannoTor = event.isLannoTor
                ),
                null
            )
            // The failure events each show one localized string fetched by its numeric resource
            // id; the ids themselves are not interpreted here.
            PlaybackFailed ->
                messageSink.show(context.getString(2132017558))
            ShareFailed ->
                messageSink.show(context.getString(2132017557))
            ScrollToTop ->
                dataSource.f(0)
            is BooleanResult ->
                onBooleanResult(event.openGallery)
            is NavigateToResponseStyle ->
                navigator.openRoute(ResponseStylesModal(personalityId = event.personalityId), null)
            TranscriptionFailed ->
                messageSink.show(
                    context.getString(2132018532)
                )
            OpenDocumentPicker -> /* Open the document picker. */
                try {
                    // Passes a one-element array holding the mime type of DocumentType.PDF.
                    documentLauncher.a(arrayOf(DocumentType.PDF.mimeType()))
                } catch (e: ActivityNotFoundException) {
                    // ActivityNotFoundException is caught so that a launch with no handling
                    // activity shows a message and logs instead of propagating out of invoke.
                    messageSink.show(context.getString(2132017612))
                    // e.message can be null, so an empty string is logged in that case.
                    Log.e("AtlasApp", e.message ?: "")
                }
        }
    }
}
