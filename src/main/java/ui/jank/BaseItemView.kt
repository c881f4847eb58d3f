/*
 * Abstract base for item views whose three untyped fields mean different things depending on which
 * of four constructors built the object. One form runs cancellable tasks through a TaskRunner
 * using a pending counter. Another attaches frame-state tracking to a view's root. The others
 * store a binding, inflater and item state, or a renderer, render context and dispatcher. Methods
 * cast these fields to the type their constructor stored, so calling one on an object built
 * another way fails with ClassCastException. Static helpers apply parsed colors and button styles,
 * logging parse errors instead of throwing them.
 */
package ui.jank

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import app.frame.metrics.FrameStateObserver
import app.frame.metrics.MetricsCollector
import app.frame.metrics.StateHolder
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import dispatch.Dispatch
import inappdisplay.ItemBinding
import inappdisplay.UiLog
import inapplayout.LayoutCallback
import inappmodel.ButtonStyle
import inappmodel.ItemState
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import rendercontext.RenderContext
import app.ui.nav2.ScreenRenderer
import taskwrappers.CompletionListener
import taskwrappers.TaskRunnable
import tasks.TaskRunner

abstract class BaseItemView {

    /**
     * These hold different types per constructor, so each reader must match the constructor that
     * was used.
     */
    val holder: Any
    val pendingCount: Any
    val started: Any

    /**
     * Task form: the counter starts at 0 and the flag starts false, so submitCancellable fails its
     * precondition until the counter is raised.
     */
    constructor(provider: TaskRunner) {
        this.pendingCount = AtomicInteger(0)
        this.started = AtomicBoolean(false)
        this.holder = provider
    }

    constructor(jankStats: MetricsCollector, view: View) {
        // A weak reference does not keep the view alive.
        holder = WeakReference(view)
        Choreographer.getInstance()

        val activity = view.rootView
        val tagId = 2131362332

        // Reuse the state holder stored on the root view, or attach a new one.
        val existing = activity.getTag(tagId)
        // The holder is stored as a tag on the root view, so every view under that root shares one
        // StateHolder.
        val holder =
            if (existing != null) {
                existing
            } else {
                val newHolder = StateHolder()
                activity.setTag(tagId, newHolder)
                newHolder
            }

        this.pendingCount = holder as StateHolder
        this.started = ArrayList<Any?>()
        FrameStateObserver(this.started as ArrayList<Any?>)
    }

    constructor(binding: ItemBinding, inflater: LayoutInflater, itemState: ItemState) {
        this.pendingCount = binding
        this.started = inflater
        this.holder = itemState
    }

    constructor(renderer: ScreenRenderer, renderContext: RenderContext, dispatch: Dispatch) {
        this.holder = renderer
        this.pendingCount = renderContext
        this.started = dispatch
    }

    /**
     * Requires the task-runner constructor and a pending count above zero; otherwise
     * Preconditions.checkState throws IllegalStateException.
     */
    fun submitCancellable(executor: Executor, callable: Callable<*>, cancelTokenProvider: CancellationToken): Task<Any?> {
        Preconditions.checkState((this.pendingCount as AtomicInteger).get() > 0)

        // If the caller's token is already cancelled, this returns a cancelled task and submits
        // nothing.
        if (cancelTokenProvider.isCancellationRequested) {
            return Tasks.forCanceled()
        }

        val localCancellationSource = CancellationTokenSource()
        // Tying the completion source to the local token lets cancelling that source cancel the
        // returned task.
        val tcs = TaskCompletionSource<Any?>(localCancellationSource.token)

        val listener = CompletionListener(
            executor, cancelTokenProvider, localCancellationSource, tcs
        )

        // The runnable and the listener share the caller token, the local source and the
        // completion source, so both observe the same cancellation and result.
        val runnable = TaskRunnable(
            this, cancelTokenProvider, localCancellationSource, callable, tcs
        )

        (this.holder as TaskRunner).submit(runnable, listener)

        // Returns immediately; the task completes later through the completion source.
        return tcs.task
    }

    abstract fun createLayoutListener(layoutMap: HashMap<Any?, Any?>, callback: LayoutCallback): ViewTreeObserver.OnGlobalLayoutListener

    open fun getClickListener(): View.OnClickListener? = null
    abstract fun getContentView(): View

    abstract fun getIconView(): ImageView

    abstract fun getContainer(): ViewGroup

    /**
     * Valid only for objects built with the ItemBinding constructor.
     */
    fun getBinding(): ItemBinding = pendingCount as ItemBinding

    companion object {
        @JvmField
        var frameTime: Long = -1L

        @JvmStatic
        fun setBackgroundColorSafely(container: View?, color: String?) {
            // Does nothing for a null view or for a null or empty color string.
            container ?: return
            if (!TextUtils.isEmpty(color)) {
                try {
                    // An unparseable value such as "#12" throws IllegalArgumentException, which is
                    // logged, and the background stays unchanged.
                    container.setBackgroundColor(Color.parseColor(color))
                } catch (e: IllegalArgumentException) {
                    UiLog.error("Error parsing background color: $e color: $color")
                }
            }
        }

        @JvmStatic
        fun applyButtonStyle(button: Button, style: ButtonStyle) {
            val textColor = style.text.hexColor
            val buttonBackgroundColor = style.backgroundHexColor

            try {
                val buttonBackground: Drawable = button.getBackground()
                buttonBackground.setTint(Color.parseColor(buttonBackgroundColor))
                button.setBackground(buttonBackground)
            } catch (e: IllegalArgumentException) {
                UiLog.error("Error parsing background color: " + e.toString())
            }

            button.setText(style.text.value)
            button.setTextColor(Color.parseColor(textColor))
        }
    }
}
