/*
 * Suspendable handler that receives a DateRange event and calls onAction when that event is Close.
 * invoke creates a fresh instance holding the event through create, then runs invokeSuspend on it.
 */
package groupimage

private class ActionEventSuspend(
    private val onAction: () -> Unit,
    completion: br.c_2<Any?>?
) : dr.i_2(2, completion), Function2<Any?, Any?, Any?> {
  private var receiver: Any? = null

  override fun invokeSuspend(o: Any?): Any? {
    rh.l.N(o)
    when (this.receiver as DateRange) {
      DateRange.Close -> onAction()
    }
    return Unit
  }

  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: br.c_2<*>): br.c_2<Unit> {
    val c = ActionEventSuspend(onAction, completion as br.c_2<Any?>?).also { c ->
      c.receiver = value
    }
    return c as br.c_2<Unit>
  }

  override fun invoke(o: Any?, o1: Any?): Any? {
    // A new instance is created on each call, so the stored receiver is never shared between
    // invocations.
    return (create(o as DateRange, o1 as br.c_2<*>) as ActionEventSuspend).invokeSuspend(Unit)
  }
}
