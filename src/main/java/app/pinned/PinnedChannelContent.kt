package app.pinned

import Mh.a_2
import androidx.compose.runtime.MutableState as c0_2
import T0.h1_2
import T0.j_2
import androidx.compose.runtime.Composer as k_2
import androidx.compose.runtime.Composer as o_2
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
import androidx.compose.ui.Modifier as r_2
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User
import java.io.File
import java.util.ArrayList
import ui.compose.B_2
import m0.E_2
import m0.J0_2
import m0.M0_2
import mr.n_2

/**
 * Holds one of two unrelated field sets chosen by the constructor; kind selects which branch
 * invoke runs, and the other set stays uninitialized.
 */
class PinnedChannelContent : n_2<B_2, k_2, Int, Unit> {

    // 0: recording bar content, 1: channel row content
    private var kind = 0

    private lateinit var modifier: r_2
    /**
     * Typed with a wildcard because it holds a PinState flag for kind 0 and a User flag for kind
     * 1.
     */
    private lateinit var stateFlag: c0_2<*>

    private lateinit var session: a_2
    private lateinit var context: Context
    private lateinit var onFallback: ActionReceiver
    private lateinit var onResult: RecordingCallback
    private lateinit var onRecordingAction: ActionReceiver
    private lateinit var successFlag: c0_2<Boolean>

    private lateinit var viewModel: ChatRepository
    private lateinit var channelData: Channel
    private lateinit var onClick: Function1<*, *>
    private lateinit var userList: ArrayList<*>
    private lateinit var onAction: Function1<*, *>
    private lateinit var actionHandler: MenuViewState

    /**
     * Kind 0 constructor: only the recording bar fields are set; reading channel fields here would
     * throw.
     */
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
     * Kind 1 constructor: only the channel row fields are set.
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

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: B_2, p2: k_2, p3: Int): Unit {
        val empty = j_2.a
        when (kind) {
            0 -> {
                val composer = p2 as o_2
                composer.startReplaceGroup(-1904582865)
                // The recorder and file holders are remembered once per composition and shared by
                // the recording, result and action jobs.
                var recorderSlot = composer.rememberedValue()
                if (recorderSlot === empty) {
                    recorderSlot = v_2.x(null)
                    composer.updateRememberedValue(recorderSlot)
                }
                val recorderState = recorderSlot as c0_2<AudioRecorder?>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1904580634)
                var fileSlot = composer.rememberedValue()
                if (fileSlot === empty) {
                    fileSlot = v_2.x(null)
                    composer.updateRememberedValue(fileSlot)
                }
                val recordingFile = fileSlot as c0_2<File?>
                composer.endReplaceGroup()

                val pinState = stateFlag as c0_2<PinState>
                val initialElapsed = Bs.d_2(0L)
                val isRecording = pinState.value.isRecording
                composer.startReplaceGroup(-1904575402)
                // The tick job is rebuilt only when the pin state holder changes, keeping the
                // running timer otherwise.
                val timerChanged = composer.changed(pinState)
                var timerSlot = composer.rememberedValue()
                if (timerChanged || timerSlot === empty) {
                    timerSlot = TimerTickJob(pinState)
                    composer.updateRememberedValue(timerSlot)
                }
                val timerJob = timerSlot as Function2<*, *, *>
                composer.endReplaceGroup()
                // The timer is keyed on isRecording, so toggling recording restarts it from zero.
                val timerState = v_2.z(initialElapsed, isRecording, timerJob, composer, 0)

                val transition = J0_2.f(pinState.value, "Pinned", composer, 48, 0)
                val specProvider = FadeSpecProvider
                val converter = M0_2.a
                val currentState = transition.a.v0() as PinState
                composer.startReplaceGroup(-793133569)
                // Alpha is 0 for PINNED and 1 for any other state, so the bar fades out when
                // pinned.
                val initialAlpha = if (currentState == PinState.PINNED) 0.0f else 1.0f
                composer.endReplaceGroup()
                val targetState = transition.d.value as PinState
                composer.startReplaceGroup(-793133569)
                val targetAlpha = if (targetState == PinState.PINNED) 0.0f else 1.0f
                composer.endReplaceGroup()
                val alpha = J0_2.d(
                    transition,
                    initialAlpha,
                    targetAlpha,
                    specProvider.invoke(transition.f(), composer, 0) as E_2,
                    converter,
                    composer,
                    196608
                )

                // Keyed on the recording flag only, so the job reruns when recording starts or
                // stops, not on every state change.
                val recordingKey = pinState.value.isRecording
                composer.startReplaceGroup(-1904556465)
                val stateChanged = composer.changed(pinState)
                // context is compared with i rather than g, unlike the other inputs.
                val recordChanged = composer.changed(session) or stateChanged or composer.changedInstance(context) or composer.changed(onFallback)
                var recordSlot = composer.rememberedValue()
                if (recordChanged || recordSlot === empty) {
                    recordSlot = CacheRecordingJob(
                        pinState, session, onFallback, context, recorderState, recordingFile, successFlag
                    )
                    composer.updateRememberedValue(recordSlot)
                }
                val recordJob = recordSlot as Function2<*, *, *>
                composer.endReplaceGroup()
                v_2.f(composer, recordingKey, recordJob)

                // The result and action effects are keyed on the whole pin state, so each state
                // change relaunches both.
                val resultKey = pinState.value
                composer.startReplaceGroup(-1904534315)
                val resultChanged = composer.changed(pinState) or composer.changed(onResult)
                var resultSlot = composer.rememberedValue()
                if (resultChanged || resultSlot === empty) {
                    val resultJob = RecordingResultJob(pinState, onResult, recorderState, recordingFile)
                    composer.updateRememberedValue(resultJob)
                    resultSlot = resultJob
                }
                val resultEffect = resultSlot as Function2<*, *, *>
                composer.endReplaceGroup()
                v_2.f(composer, resultKey, resultEffect)

                val actionKey = pinState.value
                composer.startReplaceGroup(-1904524848)
                val actionChanged = composer.changed(pinState) or composer.changed(onFallback)
                var actionSlot = composer.rememberedValue()
                if (actionChanged || actionSlot === empty) {
                    val actionJob = RecordingActionJob(pinState, onFallback, recorderState, recordingFile)
                    composer.updateRememberedValue(actionJob)
                    actionSlot = actionJob
                }
                val actionEffect = actionSlot as Function2<*, *, *>
                composer.endReplaceGroup()
                v_2.f(composer, actionKey, actionEffect)

                RecordingBar.show(modifier, pinState, onRecordingAction, timerState, alpha, composer, 0)
            }
            else -> {
                val scope = p1
                // The row is aligned inside the parent before the enter and exit animations are
                // applied.
                val alignment = f1.c_2.h
                val alignedModifier = androidx.compose.foundation.layout.b_2.a.a(modifier, alignment)
                // Enter runs with duration 0, so the row appears immediately; exit slides over 150
                // ms.
                val enterSpec = m0.f_2.i(0, 0, null, 7)
                val composer = p2 as o_2
                composer.startReplaceGroup(1330169818)
                var enterSlot = composer.rememberedValue()
                if (enterSlot === empty) {
                    // The enter and exit offset lambdas are remembered once and never depend on
                    // inputs.
                    enterSlot = LambdaDispatcher(25)
                    composer.updateRememberedValue(enterSlot)
                }
                val enterOffset = enterSlot as Function1<*, *>
                composer.endReplaceGroup()
                val enter = androidx.compose.animation.c_2.m(enterOffset, enterSpec)
                val exitSpec = m0.f_2.i(150, 0, null, 6)
                composer.startReplaceGroup(1330175610)
                var exitSlot = composer.rememberedValue()
                if (exitSlot === empty) {
                    exitSlot = LambdaDispatcher(25)
                    composer.updateRememberedValue(exitSlot)
                }
                val exitOffset = exitSlot as Function1<*, *>
                composer.endReplaceGroup()
                val animatedModifier = scope.a(alignedModifier, enter, androidx.compose.animation.c_2.p(exitOffset, exitSpec))

                val userState: h1_2<*> = stateFlag
                val user = userState.value as User?
                val cid = channelData.cid
                // Selection is read from the repository on each composition for this channel cid.
                val isSelected = viewModel.hasChannel(cid)
                composer.startReplaceGroup(1330214410)
                val repositoryChanged = composer.changed(viewModel)
                var longClickSlot = composer.rememberedValue()
                // The long click action is recreated only when the repository instance changes.
                if (repositoryChanged || longClickSlot === empty) {
                    longClickSlot = RepositoryAction(viewModel, 1)
                    composer.updateRememberedValue(longClickSlot)
                }
                val onLongClick = longClickSlot as Function0<*>
                composer.endReplaceGroup()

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
