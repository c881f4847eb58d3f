/*
 * Composable content with two modes fixed by the constructor used: kind 0 renders the recording
 * bar, any other kind an animated channel row. Kind 0 creates holders for the recorder and its
 * output file, shares them among CacheRecordingJob, RecordingResultJob and RecordingActionJob, and
 * passes a timer state and a fade alpha to RecordingBar.show. Kind 1 builds enter and exit
 * transitions, a long-click action and two content slots for ChannelRow.show. Cached objects
 * follow one pattern: L() is read, and a new object goes to i0() when the slot is j_2.a or an
 * input check returns true.
 */
package app.pinned

import Mh.a_2
import T0.c0_2
import T0.h1_2
import T0.j_2
import T0.k_2
import T0.o_2
import T0.v_2
import android.content.Context
import app.actions.RepositoryAction
import app.audio.AudioRecorder
import app.audio.PinState
import app.callbacks.RecordingCallback
import app.chat.input.ActionReceiver
import chat.navigation.MenuViewState
import app.chat.ui.ChatComposeLambda
import app.chat.ui.ComposeScreenLambda
import app.chat.ui7.ChannelRow
import app.flow.ChatRepository
import app.navigation.LambdaDispatcher
import app.recorder.RecordingBar
import f1.r_2
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User
import java.io.File
import java.util.ArrayList
import ui.compose.B_2
import m0.E_2
import m0.J0_2
import m0.M0_2
import mr.n_2

class PinnedChannelContent : n_2<B_2, k_2, Int, Unit> {

    // 0: recording bar content, 1: channel row content
    private var kind = 0

    private lateinit var modifier: r_2
    /**
     * In kind 0 this holds a PinState holder and in kind 1 a User? holder, so it is typed c0_2<*>
     * and cast back inside invoke.
     */
    private lateinit var stateFlag: c0_2<*>

    /**
     * Set only by the recording constructor; being lateinit, reading any of these in kind 1 would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var session: a_2
    private lateinit var context: Context
    private lateinit var onFallback: ActionReceiver
    private lateinit var onResult: RecordingCallback
    private lateinit var onRecordingAction: ActionReceiver
    private lateinit var successFlag: c0_2<Boolean>

    /**
     * Set only by the channel-row constructor; the same lateinit rule applies in reverse for kind
     * 0.
     */
    private lateinit var viewModel: ChatRepository
    private lateinit var channelData: Channel
    private lateinit var onClick: Function1<*, *>
    private lateinit var userList: ArrayList<*>
    private lateinit var onAction: Function1<*, *>
    private lateinit var actionHandler: MenuViewState

    constructor(
        stateFlag: c0_2<PinState>,
        session: a_2,
        context: Context,
        onFallback: ActionReceiver,
        onResult: RecordingCallback,
        modifier: r_2,
        onRecordingAction: ActionReceiver,
        successFlag: c0_2<Boolean>
    ) {
        this.kind = 0
        this.stateFlag = stateFlag
        this.session = session
        this.context = context
        this.onFallback = onFallback
        this.onResult = onResult
        this.modifier = modifier
        this.onRecordingAction = onRecordingAction
        this.successFlag = successFlag
    }

    /**
     * The repository arrives as contextSource and is stored as viewModel.
     */
    constructor(
        modifier: r_2,
        contextSource: ChatRepository,
        channelData: Channel,
        onClick: Function1<*, *>,
        userList: ArrayList<*>,
        stateFlag: c0_2<User?>,
        onAction: Function1<*, *>,
        actionHandler: MenuViewState
    ) {
        this.kind = 1
        this.modifier = modifier
        this.viewModel = contextSource
        this.channelData = channelData
        this.onClick = onClick
        this.userList = userList
        this.stateFlag = stateFlag
        this.onAction = onAction
        this.actionHandler = actionHandler
    }

    /**
     * The casts below narrow star-typed fields and composer slots back to the types each branch
     * stored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: B_2, p2: k_2, p3: Int): Unit {
        val empty = j_2.a
        // Only 0 selects the recording bar; every other value falls to the channel row.
        when (kind) {
            0 -> {
                val composer = p2 as o_2
                composer.X(-1904582865)
                // This slot has no input check, so the holder from v_2.x(null) is built once and
                // reused for the life of the slot, shared by all three jobs below.
                var recorderSlot = composer.L()
                if (recorderSlot === empty) {
                    recorderSlot = v_2.x(null)
                    composer.i0(recorderSlot)
                }
                val recorderState = recorderSlot as c0_2<AudioRecorder?>
                composer.p(false)
                composer.X(-1904580634)
                var fileSlot = composer.L()
                if (fileSlot === empty) {
                    fileSlot = v_2.x(null)
                    composer.i0(fileSlot)
                }
                val recordingFile = fileSlot as c0_2<File?>
                composer.p(false)

                val pinState = stateFlag as c0_2<PinState>
                val initialElapsed = Bs.d_2(0L)
                val isRecording = pinState.value.isRecording
                composer.X(-1904575402)
                // TimerTickJob is rebuilt only when the pinState check reports a change; v_2.z
                // receives d_2(0L) as the start value and isRecording as its key.
                val timerChanged = composer.g(pinState)
                var timerSlot = composer.L()
                if (timerChanged || timerSlot === empty) {
                    timerSlot = TimerTickJob(pinState)
                    composer.i0(timerSlot)
                }
                val timerJob = timerSlot as Function2<*, *, *>
                composer.p(false)
                val timerState = v_2.z(initialElapsed, isRecording, timerJob, composer, 0)

                val transition = J0_2.f(pinState.value, "Pinned", composer, 48, 0)
                val specProvider = FadeSpecProvider
                val converter = M0_2.a
                val currentState = transition.a.v0() as PinState
                composer.X(-793133569)
                // Alpha is 0 for PINNED and 1 for any other state, so a move from PINNED to
                // another state runs from 0 to 1 and the reverse from 1 to 0.
                val initialAlpha = if (currentState == PinState.PINNED) 0.0f else 1.0f
                composer.p(false)
                val targetState = transition.d.value as PinState
                composer.X(-793133569)
                val targetAlpha = if (targetState == PinState.PINNED) 0.0f else 1.0f
                composer.p(false)
                val alpha = J0_2.d(
                    transition,
                    initialAlpha,
                    targetAlpha,
                    specProvider.invoke(transition.f(), composer, 0) as E_2,
                    converter,
                    composer,
                    196608
                )

                // The record effect is handed only the isRecording Boolean, while the result and
                // action effects below are handed the whole PinState.
                val recordingKey = pinState.value.isRecording
                composer.X(-1904556465)
                val stateChanged = composer.g(pinState)
                // Kotlin's infix or does not short-circuit, so every check here runs on each pass
                // regardless of earlier results.
                val recordChanged = composer.g(session) or stateChanged or composer.i(context) or composer.g(onFallback)
                var recordSlot = composer.L()
                if (recordChanged || recordSlot === empty) {
                    // CacheRecordingJob gets the same recorderState and recordingFile as the two
                    // jobs below, which is how the recorder and file it creates reach them.
                    recordSlot = CacheRecordingJob(
                        pinState, session, onFallback, context, recorderState, recordingFile, successFlag
                    )
                    composer.i0(recordSlot)
                }
                val recordJob = recordSlot as Function2<*, *, *>
                composer.p(false)
                v_2.f(composer, recordingKey, recordJob)

                val resultKey = pinState.value
                composer.X(-1904534315)
                val resultChanged = composer.g(pinState) or composer.g(onResult)
                var resultSlot = composer.L()
                if (resultChanged || resultSlot === empty) {
                    val resultJob = RecordingResultJob(pinState, onResult, recorderState, recordingFile)
                    composer.i0(resultJob)
                    resultSlot = resultJob
                }
                val resultEffect = resultSlot as Function2<*, *, *>
                composer.p(false)
                v_2.f(composer, resultKey, resultEffect)

                val actionKey = pinState.value
                composer.X(-1904524848)
                val actionChanged = composer.g(pinState) or composer.g(onFallback)
                var actionSlot = composer.L()
                if (actionChanged || actionSlot === empty) {
                    val actionJob = RecordingActionJob(pinState, onFallback, recorderState, recordingFile)
                    composer.i0(actionJob)
                    actionSlot = actionJob
                }
                val actionEffect = actionSlot as Function2<*, *, *>
                composer.p(false)
                v_2.f(composer, actionKey, actionEffect)

                // timerState from the tick job and alpha from the transition are the only computed
                // values passed to the bar.
                RecordingBar.show(modifier, pinState, onRecordingAction, timerState, alpha, composer, 0)
            }
            else -> {
                // p1 is used only in this branch, as the receiver whose a() applies the enter and
                // exit transitions.
                val scope = p1
                val alignment = f1.c_2.h
                val alignedModifier = androidx.compose.foundation.layout.b_2.a.a(modifier, alignment)
                val enterSpec = m0.f_2.i(0, 0, null, 7)
                val composer = p2 as o_2
                composer.X(1330169818)
                var enterSlot = composer.L()
                // The enter and exit offset functions are each built once with no input check, as
                // separate LambdaDispatcher(25) instances.
                if (enterSlot === empty) {
                    enterSlot = LambdaDispatcher(25)
                    composer.i0(enterSlot)
                }
                val enterOffset = enterSlot as Function1<*, *>
                composer.p(false)
                val enter = androidx.compose.animation.c_2.m(enterOffset, enterSpec)
                val exitSpec = m0.f_2.i(150, 0, null, 6)
                composer.X(1330175610)
                var exitSlot = composer.L()
                if (exitSlot === empty) {
                    exitSlot = LambdaDispatcher(25)
                    composer.i0(exitSlot)
                }
                val exitOffset = exitSlot as Function1<*, *>
                composer.p(false)
                val animatedModifier = scope.a(alignedModifier, enter, androidx.compose.animation.c_2.p(exitOffset, exitSpec))

                // The User? holder stored by the second constructor is read here; a null user is
                // passed straight through to ChannelRow.show.
                val userState: h1_2<*> = stateFlag
                val user = userState.value as User?
                val cid = channelData.cid
                // Selection depends only on whether the repository reports this channel's cid.
                val isSelected = viewModel.hasChannel(cid)
                composer.X(1330214410)
                val repositoryChanged = composer.g(viewModel)
                var longClickSlot = composer.L()
                // The long-click action is rebuilt when the viewModel check reports a change,
                // binding RepositoryAction to the current repository with argument 1.
                if (repositoryChanged || longClickSlot === empty) {
                    longClickSlot = RepositoryAction(viewModel, 1)
                    composer.i0(longClickSlot)
                }
                val onLongClick = longClickSlot as Function0<*>
                composer.p(false)

                // Both content slots capture the same holder, once as userState and once as
                // stateFlag.
                val leadingContent = b1.f_2.c(
                    1754164496,
                    ChatComposeLambda(13, channelData, viewModel, onAction, userState),
                    composer
                )
                val trailingContent = b1.f_2.c(
                    -776057694,
                    ComposeScreenLambda(onClick, userList, channelData, actionHandler, onAction, stateFlag),
                    composer
                )
                ChannelRow.show(
                    channelData,
                    isSelected,
                    user,
                    onClick,
                    onLongClick,
                    animatedModifier,
                    userList,
                    null,
                    0L,
                    leadingContent,
                    trailingContent,
                    composer,
                    807403520
                )
            }
        }
    }
}
