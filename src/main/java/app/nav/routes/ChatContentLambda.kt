/*
 * Adapts eleven kinds of composable content to one two-argument function. invoke takes a composer
 * as p1 and an integer of flags as p2, casts the stored first through fourth values to the types
 * its kind expects, and calls a screen, component or layout node. Every branch runs the same skip
 * test first. Callbacks are cached in the composer's remembered slots and rebuilt only when an
 * input they capture reports a change. Groups are opened and closed in strictly nested pairs, and
 * a mismatch between kind and stored values fails at the first cast.
 */
package app.nav.routes

import android.content.Context
import app.actions.PairActions
import app.actions.TripleCaptureContent
import app.animation.AnimationSpecPreset
import app.animation.VisibilityTransitionState
import app.callbacks.CallbackActions
import app.chattheme.ChatColors
import app.chattheme.ChatTheme
import app.chattheme.ThemeMessageFactory
import app.chatthread.ChatThreadViewModel
import app.chatthread.ToolbarUiState
import app.chatui.MessageFormatter
import app.chatui.PollDialogState
import app.components.ChatComponents
import app.compose.ComposerCompanion
import app.compose.Composer
import app.compose.ComposerImpl
import app.compose.ComposerUtils
import app.compose.MutableState
import app.compose.lambda.ComposableLambda
import app.compose.lambda.ComposableLambdas
import app.compose.node.ComposeNode
import app.counter.ActionState
import app.defaults.TopBarColorDefaults
import app.favorites.FavoritesViewState
import app.functions.ComposeFunction3
import app.gallery.GalleryScreensKt
import app.gallery.GalleryUiState
import app.gallery.GalleryViewModel
import app.gallery.actions.GalleryActions
import app.giphy.GiphyContentFactory
import app.graphics.Shapes
import app.lambdas.FunctionActions
import app.layout.Arrangements
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.layout.PaddingValues
import app.loaded.LoadedContents
import app.loading.Loaded
import app.loading.LoadError
import app.loading.Loading
import app.loadingui.LoadingIndicators
import app.media.AttachmentOption
import app.mediaviewer.MediaViewer
import app.messages.ChatMessageItem
import app.messages.MessageItemCallbacks
import app.messagestate.MessageItemState
import app.messageui.MessageActionMenus
import app.messageui.MessageBubbles
import app.messageui.MessageOverlays
import app.modifiers.ModifierExtensions
import app.chat.ui.CaptureLambda
import app.navigation.usersession.SessionCallbacks
import app.chat.ui.UserSessionNavigation
import app.notices.MessageNotifier
import app.sylebex.StateTransform
import app.poll.PollOptionsViewModel
import app.ui.actions.AttachmentPreviewHandler
import app.profile.ProfileNameScreens
import app.references.ThreadActionReference
import app.reflect.ReflectFunction
import app.scope.ContentScope
import app.selection.SelectionController
import app.session.SessionViewModel
import app.sessionnav.SessionNavigator
import app.sheet.SheetActionsApi
import app.slots.SlotContentLambda
import app.slots.SlotDefinition
import app.slots.Slots
import app.theme.AppTheme
import app.toolbar.ToolbarConfig
import app.navigation7.IconAction
import app.navigation7.TextAction
import app.navigation7.TopNavigationBarModel
import app.transitions.GroupHelpers
import app.ui.Alignments
import app.ui.Modifier
import app.ui.ModifierMaterializer
import app.compose2.NoOpModifier
import app.uikit.ResourceStrings
import app.uikit.Spacers
import app.visibility.AnimatedVisibilities
import co.landero.luzia.core.navigation.usersession.UserSessionProfile
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User

// Composable content lambdas, the content being chosen by [kind].
class ChatContentLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function2<Any?, Any?, Any?> {
    /**
     * Every branch needs p1 to be a ComposerImpl and p2 to be a Number. The value returned by the
     * called content is discarded. A kind outside 0 to 10, including a negative one, falls into
     * the poll dialog branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Base of the modifier chains built below. Kind 7 materializes it unchanged as its box
        // modifier.
        val modifier = NoOpModifier.instance
        // The composer returns this sentinel when nothing has been remembered at the current slot
        // yet. Because it is compared by identity, the first composition builds each cached
        // callback even when no input reports a change.
        val empty = ComposerCompanion.empty
        when (kind) {
            // Kind 0: first is the UserSessionProfile, second the SessionViewModel, third the
            // SessionNavigator and fourth the SheetActionsApi.
            0 -> { // ProfileNameScreen wrapper
                val composer = p1 as Composer
                // Skip test shared by all branches: if the low two bits of p2 equal 2 and the
                // composer is skipping, the whole group is skipped. For example, p2 = 6 gives 6
                // and 3 = 2, so a skipping composer skips, while p2 = 7 gives 3 and always
                // recomposes.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val session = first as UserSessionProfile
                    val title = session.title
                    val impl = composer as ComposerImpl
                    // The group opened here holds both remembered callbacks and is closed by the
                    // impl.end(false) just before the screen call, so the screen itself sits
                    // outside it.
                    impl.startReplaceGroup(1413716067)
                    val viewModel = second as SessionViewModel
                    val viewModelChanged = impl.changed(viewModel)
                    val navigator = third as SessionNavigator
                    // The Boolean or does not short-circuit, so the composer is asked about
                    // navigator even when viewModel has already changed.
                    val changed = viewModelChanged or impl.changed(navigator)
                    var callback = impl.rememberedValue()
                    // The submit callback is rebuilt when viewModel or navigator changed, or on
                    // the first pass. Otherwise the instance from the previous composition is
                    // reused.
                    if (changed || callback === empty) {
                        callback = SessionCallbacks(15, viewModel, navigator)
                        impl.updateRememberedValue(callback)
                    }
                    val onSubmit = callback as Function1<Any?, Any?>
                    // Only viewModel is passed here, so the back action is rebuilt only when the
                    // view model changes or its slot is still empty.
                    val viewModelChangedAgain = GroupHelpers.endStartChanged(impl, false, 1413725084, viewModel)
                    var action = impl.rememberedValue()
                    if (viewModelChangedAgain || action === empty) {
                        action = UserSessionNavigation(viewModel, 16)
                        impl.updateRememberedValue(action)
                    }
                    val onBack = action as Function0<Any?>
                    impl.end(false)
                    // The title and subtitle are read from the session on every composition and
                    // are not remembered.
                    ProfileNameScreens.ProfileNameScreen(title, session.subtitle, onSubmit, onBack, fourth as SheetActionsApi, impl, 0)
                }
            }
            // Kind 1: first is PaddingValues, second a MutableState holding a ToolbarUiState,
            // third the ToolbarConfig and fourth the ChatThreadViewModel.
            1 -> { // MediaViewerImpl wrapper
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // The content modifier is built from the base modifier, the padding in first
                    // and 1.0f.
                    val contentModifier = androidx.compose.foundation.layout.e_2.c(
                        androidx.compose.foundation.layout.d_2.f(modifier, first as PaddingValues),
                        1.0f
                    )
                    // The state holder's value is read on each invocation, so the viewer always
                    // receives the current toolbar state.
                    val state = (second as MutableState<*>).value as ToolbarUiState
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(2079414875)
                    val viewModel = fourth as ChatThreadViewModel
                    val changed = impl.changed(viewModel)
                    var reference = impl.rememberedValue()
                    // The thread action reference is cached and rebuilt only when the view model
                    // instance changes.
                    if (changed || reference === empty) {
                        reference = ThreadActionReference(viewModel, 2)
                        impl.updateRememberedValue(reference)
                    }
                    val functionReference = reference as ReflectFunction
                    impl.end(false)
                    // The cached reference is used as a one-argument callback through two casts.
                    // Both succeed only if ThreadActionReference implements ReflectFunction and
                    // Function1.
                    val onAction = functionReference as Function1<Any?, Any?>
                    MediaViewer.MediaViewerImpl(contentModifier, state, third as ToolbarConfig, onAction, impl, 0)
                }
            }
            // Kind 2: first is a SlotDefinition, second the ContentScope, third the Modifier and
            // fourth the body function.
            2 -> { // slot content wrapper
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // Resolves the slot against the current composer into a three-argument
                    // composable content function.
                    val content = Slots.resolve(first as SlotDefinition, composer)
                    val contentModifier = third as Modifier
                    val body = fourth as ComposeFunction3
                    // The wrapper holding the modifier and body is remembered under a fixed key,
                    // so the same lambda instance is handed to the slot across recompositions.
                    val lambda = ComposableLambdas.remember(545809484, SlotContentLambda(contentModifier, body, 0), composer)
                    // The slot content receives the scope, the wrapped lambda, the composer and
                    // the flag value 48.
                    content.invoke(second as ContentScope, lambda, composer, 48)
                }
            }
            // Kind 3: first is the event callback, second an ActionState, third a
            // FavoritesViewState and fourth a SelectionController.
            3 -> { // top navigation bar
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // The bar title is loaded from a string resource on each composition.
                    val title = ResourceStrings.stringResource(composer, 2132017553)
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(760645129)
                    val onEvent = first as Function1<Any?, Any?>
                    // changedInstance is used for the callback, so the back action is rebuilt
                    // whenever a different function instance is passed.
                    val changed = impl.changedInstance(onEvent)
                    var backAction = impl.rememberedValue()
                    if (changed || backAction === empty) {
                        backAction = FunctionActions(26, onEvent)
                        impl.updateRememberedValue(backAction)
                    }
                    val onNavigateBack = backAction as Function0<Any?>
                    impl.end(false)
                    // The leading slot is always an icon action that runs the cached back
                    // callback.
                    val leading = IconAction(2131231021, onNavigateBack)
                    val primaryColors = AppTheme.current(impl).colors
                    val secondaryColors = AppTheme.current(impl).colors
                    // The bar colors are built from the theme's primary color, read twice, with
                    // the flag value 12.
                    val barColors = TopBarColorDefaults.colors(primaryColors.primary, secondaryColors.primary, impl, 12)
                    // This group wraps the whole trailing-action choice and is closed after it
                    // whichever path is taken.
                    impl.startReplaceGroup(760658050)
                    val trailing: List<Any?>
                    // Trailing actions depend on two inputs. A count of 0 gives an empty list
                    // whatever the editing state. A count of 3 while editing gives one TextAction,
                    // and a count of 3 while not editing gives one IconAction.
                    if ((second as ActionState).count() > 0) {
                        if ((third as FavoritesViewState).isEditing) {
                            impl.startReplaceGroup(2105631675)
                            val label = ResourceStrings.stringResource(impl, 2132018185)
                            impl.startReplaceGroup(760664981)
                            val eventChanged = impl.changedInstance(onEvent)
                            val selection = fourth as SelectionController
                            // The text action captures both the callback and the selection, so it
                            // is rebuilt when either one changes.
                            val changedAny = eventChanged or impl.changed(selection)
                            var textAction = impl.rememberedValue()
                            if (changedAny || textAction === empty) {
                                textAction = PairActions(onEvent, selection, 4)
                                impl.updateRememberedValue(textAction)
                            }
                            val onTextAction = textAction as Function0<Any?>
                            impl.end(false)
                            // The inner remember group is already closed here, and the next end
                            // closes the branch group.
                            trailing = listOf(TextAction(label, onTextAction))
                            impl.end(false)
                        } else {
                            impl.startReplaceGroup(2106137936)
                            impl.startReplaceGroup(760680289)
                            val eventChanged = impl.changedInstance(onEvent)
                            var iconAction = impl.rememberedValue()
                            // The icon action captures only the callback, so only a change of
                            // callback instance rebuilds it.
                            if (eventChanged || iconAction === empty) {
                                iconAction = FunctionActions(27, onEvent)
                                impl.updateRememberedValue(iconAction)
                            }
                            val onIconAction = iconAction as Function0<Any?>
                            impl.end(false)
                            trailing = listOf(IconAction(2131231059, onIconAction))
                            impl.end(false)
                        }
                    } else {
                        trailing = emptyList()
                    }
                    impl.end(false)
                    // The model is built with the title, bar colors, null, the leading and
                    // trailing actions, and 4.
                    ChatComponents.TopNavigationBar(TopNavigationBarModel(title, barColors, null, leading, trailing, 4), impl, 0)
                }
            }
            // Kind 4: first is the close callback, second the GalleryViewModel, third a
            // MutableState holding a GalleryUiState and fourth another MutableState.
            4 -> { // GalleryScreen wrapper
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val uiStateHolder = third as MutableState<*>
                    // The current UI state is unwrapped for the screen, and the holder itself is
                    // also captured by the capture lambda.
                    val uiState = uiStateHolder.value as GalleryUiState
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(684967723)
                    val onClose = first as Function0<Any?>
                    val closeChanged = impl.changedInstance(onClose)
                    val viewModel = second as GalleryViewModel
                    val changed = closeChanged or impl.changed(viewModel)
                    var capture = impl.rememberedValue()
                    // The capture lambda is rebuilt only when onClose or the view model changes.
                    // The two state holders it captures are not compared.
                    if (changed || capture === empty) {
                        val captureState = fourth as MutableState<*>
                        capture = CaptureLambda(onClose, viewModel, uiStateHolder, captureState, 11)
                        impl.updateRememberedValue(capture)
                    }
                    val captureLambda = capture as Function0<Any?>
                    impl.end(false)
                    impl.startReplaceGroup(684980770)
                    val viewModelChanged = impl.changed(viewModel)
                    var close = impl.rememberedValue()
                    // The close action depends only on the view model and lives in its own group.
                    if (viewModelChanged || close === empty) {
                        close = GalleryActions(viewModel, 4)
                        impl.updateRememberedValue(close)
                    }
                    val closeLambda = close as Function0<Any?>
                    impl.end(false)
                    // The screen receives the unwrapped state, the capture lambda and the close
                    // lambda.
                    GalleryScreensKt.GalleryScreen(uiState, captureLambda, closeLambda, impl, 0)
                }
            }
            // Kind 5: first is the list of attachment options, second the preview activity, third
            // the AttachmentPreviewHandler and fourth a list of items.
            5 -> { // attachment options, separated by dividers
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val columnModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
                    // Column measure policy with top arrangement and start alignment. It is
                    // computed before the node is emitted so it can be set on that node.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val impl = composer as ComposerImpl
                    // The key hash and local map are captured before the node starts, so the
                    // values written to it are those of the enclosing position.
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                    val factory = ComposeNode.nodeFactory
                    // The same emission sequence appears in kinds 5, 6, 7 and 10. When inserting,
                    // a new node is created from the factory. Otherwise the existing node is
                    // reused, and the setters below update its measure policy, local map, key hash
                    // and modifier.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposerUtils.set(composer, measurePolicy, ComposeNode.setMeasurePolicy)
                    ComposerUtils.set(composer, localMap, ComposeNode.setCompositionLocalMap)
                    val keyHashSetter = ComposeNode.setCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so an unchanged hash causes no write.
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, keyHashSetter)
                    }
                    ComposerUtils.set(composer, materialized, ComposeNode.setModifier)
                    // This group encloses the whole option list and is closed right before the
                    // node ends.
                    impl.startReplaceGroup(-454192763)
                    val options = first as ArrayList<Any?>
                    // Each option is composed in list order. With an empty list no children are
                    // emitted, but the column node and its group are still created.
                    options.forEachIndexed { index, option ->
                        val attachmentOption = option as AttachmentOption
                        // The same items list from fourth is cast again for every option and
                        // passed unchanged.
                        val items = fourth as ArrayList<Any?>
                        (second as MediaGalleryPreviewActivity).p(attachmentOption, third as AttachmentPreviewHandler, items, composer, 0)
                        // A per-option group is opened whether or not a divider follows, so every
                        // option leaves the same group structure.
                        impl.startReplaceGroup(-454183113)
                        // A divider is placed only between options. With 3 options, indices 0 and
                        // 1 get a divider and index 2 does not. With 1 option there is none.
                        if (index != options.lastIndex) {
                            val dividerModifier = androidx.compose.foundation.layout.e_2.f(
                                androidx.compose.foundation.layout.e_2.d(modifier, 1.0f),
                                0.5f
                            )
                            // The divider color is the borders color read from the ChatTheme
                            // colors local at the point of composition.
                            val colorsLocal = ChatTheme.localColors
                            Spacers.spacer(
                                composer,
                                androidx.compose.foundation.a_2.b(
                                    dividerModifier,
                                    ((composer as ComposerImpl).consume(colorsLocal) as ChatColors).borders,
                                    Shapes.rectangle
                                )
                            )
                        }
                        impl.end(false)
                    }
                    impl.end(false)
                    // Closing with true ends the node started by startReusableNode. The end(false)
                    // before it closes the list group.
                    impl.end(true)
                }
            }
            // Kind 6: first is a ChatMessageItem, second the event callback, third a Context and
            // fourth a MessageItemState.
            6 -> { // message bubble with overlay
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // The box modifier is built from the base modifier and 1.0f, and the box uses
                    // top-start alignment.
                    val boxModifier = androidx.compose.foundation.layout.e_2.c(modifier, 1.0f)
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
                    val impl = composer as ComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                    val factory = ComposeNode.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposerUtils.set(composer, measurePolicy, ComposeNode.setMeasurePolicy)
                    ComposerUtils.set(composer, localMap, ComposeNode.setCompositionLocalMap)
                    val keyHashSetter = ComposeNode.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, keyHashSetter)
                    }
                    ComposerUtils.set(composer, materialized, ComposeNode.setModifier)
                    val item = first as ChatMessageItem
                    val text = item.text
                    val context = third as Context
                    // A new formatter is created on every composition from the context and the
                    // item's text. It is not remembered.
                    val formatter = MessageFormatter(context, text)
                    impl.startReplaceGroup(1287198380)
                    val onEvent = second as Function1<Any?, Any?>
                    val eventChanged = impl.changedInstance(onEvent)
                    val itemState = fourth as MessageItemState
                    val changed = eventChanged or impl.changed(itemState)
                    var firstCallback = impl.rememberedValue()
                    // The first item callback is rebuilt when the event callback instance or the
                    // item state changes, or when its slot is empty.
                    if (changed || firstCallback === empty) {
                        firstCallback = MessageItemCallbacks(0, itemState, onEvent)
                        impl.updateRememberedValue(firstCallback)
                    }
                    val onFirst = firstCallback as Function1<Any?, Any?>
                    // The second callback is checked against the same two inputs. The result of
                    // the helper call decides whether it is rebuilt.
                    val changedAgain = GroupHelpers.endStartChangedInstance(impl, false, 1287205613, onEvent) or impl.changed(itemState)
                    var secondCallback = impl.rememberedValue()
                    if (changedAgain || secondCallback === empty) {
                        secondCallback = MessageItemCallbacks(1, itemState, onEvent)
                        impl.updateRememberedValue(secondCallback)
                    }
                    val onSecond = secondCallback as Function1<Any?, Any?>
                    impl.end(false)
                    // The bubble is given the item, the event callback, the formatter and both
                    // cached callbacks. The remaining slots are passed as false or null.
                    MessageBubbles.MessageBubble(item, onEvent, formatter, false, null, null, onFirst, onSecond, null, null, null, composer, 512)
                    // The overlay is drawn inside the same box after the bubble, using the overlay
                    // modifier built from the base modifier.
                    val overlayModifier = ModifierExtensions.overlay(modifier)
                    impl.startReplaceGroup(1287219891)
                    val eventChangedAgain = impl.changedInstance(onEvent)
                    var dismiss = impl.rememberedValue()
                    // The dismiss action captures only the event callback and is rebuilt when that
                    // instance changes.
                    if (eventChangedAgain || dismiss === empty) {
                        dismiss = CallbackActions(5, onEvent)
                        impl.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as Function0<Any?>
                    impl.end(false)
                    MessageOverlays.MessageOverlay(overlayModifier, itemState, true, onDismiss, composer, 3590, 0)
                    // This closes the box node. Everything since startReusableNode, bubble and
                    // overlay included, are its children.
                    impl.end(true)
                }
            }
            // Kind 7: first is a ChatMessageItem, second a Context, third a MessageNotifier and
            // fourth a callback for the loaded content.
            7 -> { // message content by load state
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    // The box materializes the base modifier without further changes.
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
                    val impl = composer as ComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = ComposeNode.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposerUtils.set(composer, measurePolicy, ComposeNode.setMeasurePolicy)
                    ComposerUtils.set(composer, localMap, ComposeNode.setCompositionLocalMap)
                    val keyHashSetter = ComposeNode.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, keyHashSetter)
                    }
                    ComposerUtils.set(composer, materialized, ComposeNode.setModifier)
                    val item = first as ChatMessageItem
                    val status = item.status
                    // On LoadError an empty group is opened and closed, and then the message
                    // string is fetched and shown through the notifier each time this branch is
                    // composed.
                    if (status == LoadError.instance) {
                        impl.startReplaceGroup(1523985919)
                        impl.end(false)
                        val string = (second as Context).getString(2132017197)
                        (third as MessageNotifier).show(string)
                    } else if (status == Loading.instance) {
                        impl.startReplaceGroup(-1059211400)
                        LoadingIndicators.LoadingIndicator(6, 0, composer, androidx.compose.foundation.layout.e_2.c(modifier, 1.0f))
                        impl.end(false)
                    } else {
                        // A status that is neither LoadError, Loading nor Loaded ends in a throw,
                        // so no content is drawn for it.
                        if (status !is Loaded) {
                            throw androidx.datastore.preferences.protobuf.d_2.w(-1059219618, impl, false)
                        }
                        impl.startReplaceGroup(-1059208317)
                        // The status is read again from the item and cast to Loaded to pass its
                        // data together with the item and the callback.
                        LoadedContents.Content((item.status as Loaded).data, item, fourth as Function1<Any?, Any?>, composer, 0)
                        impl.end(false)
                    }
                    // Whichever branch ran, the box node is closed here.
                    impl.end(true)
                }
            }
            // Kind 8: first is a GiphyContentFactory, second the Message, third a nullable User
            // and fourth the action-click callback.
            8 -> { // Giphy message content
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val defaultFactory = GiphyContentFactory.defaultFactory
                    val factory = first as GiphyContentFactory
                    // The branch is chosen by equality with the default factory. Both branches
                    // call the same content with the same arguments, but under different group
                    // keys.
                    val isDefault = factory == defaultFactory
                    val onGiphyActionClick = fourth as Function1<Any?, Any?>
                    val user = third as User?
                    val message = second as Message
                    // The default-factory path reads the message factory local from ChatTheme
                    // before composing the content.
                    if (isDefault) {
                        val impl = composer as ComposerImpl
                        impl.startReplaceGroup(-556735198)
                        impl.consume(ChatTheme.localMessageFactory) as ThemeMessageFactory
                        impl.startReplaceGroup(1952886702)
                        ChatComponents.GiphyMessageContent(message, user, onGiphyActionClick, impl, 0)
                        impl.end(false)
                        impl.end(false)
                    } else {
                        val impl = composer as ComposerImpl
                        impl.startReplaceGroup(-556511161)
                        impl.startReplaceGroup(-857629447)
                        ChatComponents.GiphyMessageContent(message, user, onGiphyActionClick, impl, 0)
                        impl.end(false)
                        impl.end(false)
                    }
                }
            }
            // Kind 9: first is the Message, second the action list, third a two-argument action
            // callback and fourth a dismiss callback. Nothing here is remembered.
            9 -> { // message action menu
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val actions = second as List<Any?>
                    val onAction = third as Function2<Any?, Any?, Any?>
                    MessageActionMenus.MessageActionMenu(first as Message, actions, onAction, fourth as Function0<Any?>, composer, 0)
                }
            }
            // Kind 10: first is the column Modifier, and second through fourth are three
            // ComposableLambda values.
            10 -> { // column of three slots
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val alignment = Alignments.centerHorizontally
                    // Column measure policy with top arrangement and horizontally centered
                    // alignment, requested with the flag value 48.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, alignment, composer, 48)
                    val impl = composer as ComposerImpl
                    val keyHash = impl.compoundKeyHash
                    val localMap = impl.currentCompositionLocalMap()
                    // The caller's modifier from first is materialized, in place of the base
                    // modifier.
                    val materialized = ModifierMaterializer.materialize(composer, first as Modifier)
                    val factory = ComposeNode.nodeFactory
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    ComposerUtils.set(composer, measurePolicy, ComposeNode.setMeasurePolicy)
                    ComposerUtils.set(composer, localMap, ComposeNode.setCompositionLocalMap)
                    val keyHashSetter = ComposeNode.setCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != keyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(keyHash, impl, keyHash, keyHashSetter)
                    }
                    // After the modifier is set, second, third and fourth are invoked in that
                    // order with flag 0, so they become the column's children in that order.
                    ComposerUtils.set(composer, materialized, ComposeNode.setModifier)
                    (second as ComposableLambda).invoke(composer, 0)
                    (third as ComposableLambda).invoke(composer, 0)
                    (fourth as ComposableLambda).invoke(composer, 0)
                    // This closes the column node opened by startReusableNode.
                    impl.end(true)
                }
            }
            else -> { // poll more options dialog
                // Branch for every kind not matched above. first is a VisibilityTransitionState,
                // second a PollOptionsViewModel, third a dismiss callback and fourth a
                // PollDialogState.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).getSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val fadeIn = androidx.compose.animation.c_2.d(null, 3)
                    // This tween preset is used for the enter slide. The exit uses presets with
                    // 200 and 400 as their first arguments.
                    val slideSpec = AnimationSpecPreset.tween(400, 0, null, 6)
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(446788561)
                    // The initial-offset function is remembered with no change check, so one
                    // StateTransform instance is created on the first composition and then reused.
                    var offset = impl.rememberedValue()
                    if (offset === empty) {
                        offset = StateTransform(19)
                        impl.updateRememberedValue(offset)
                    }
                    val initialOffset = offset as Function1<Any?, Any?>
                    impl.end(false)
                    // The enter transition combines the fade with a slide that uses the remembered
                    // offset and the tween preset. It is rebuilt on each composition.
                    val enter = fadeIn.plus(androidx.compose.animation.c_2.m(initialOffset, slideSpec))
                    // The exit transition likewise combines two parts, each built from its own
                    // tween preset, and is also rebuilt on each composition.
                    val exit = androidx.compose.animation.c_2.e(AnimationSpecPreset.tween(200, 0, null, 6), 2)
                        .plus(androidx.compose.animation.c_2.q(AnimationSpecPreset.tween(400, 0, null, 6), null, 2))
                    val dialogState = fourth as PollDialogState
                    val viewModel = second as PollOptionsViewModel
                    val onDismiss = third as Function0<Any?>
                    // The dialog body is a remembered lambda under a fixed key, capturing the view
                    // model, the dismiss callback and the dialog state.
                    val content = ComposableLambdas.remember(257196354, TripleCaptureContent(viewModel, onDismiss, dialogState, 21), impl)
                    // The visibility state in first drives the animation. The label names the
                    // dialog, and 224640 is passed as the flags.
                    AnimatedVisibilities.AnimatedVisibility(first as VisibilityTransitionState, null, enter, exit, "poll more options dialog", content, impl, 224640)
                }
            }
        }
        // Every kind, including a skipped group, returns Unit.
        return Unit
    }
}
