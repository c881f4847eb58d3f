/*
 * Single-use slot over an Hs.w0_2 state. Method a claims the slot by recording the state's offset
 * i, and b releases it and returns the continuations that state.x gives for that offset. A
 * lastOffset of -1 means the slot is free, so a second claim fails until b runs.
 */
package app.continuation3;

import kotlin.coroutines.Continuation;

public final class SegmentSelector extends Is.c_2 {
  public long lastOffset = -1L;
  public Es.l pending;

  @Override
  public final boolean a(Is.a_2 flow) {
    Hs.w0_2 state = (Hs.w0_2) flow;
    if (this.lastOffset >= 0L) {
      return false;
    } else {
      long offset = state.i;
      // Pulls state.j down so it never sits above a claimed offset; for example, i=5 and j=8 set j
      // to 5.
      if (offset < state.j) {
        state.j = offset;
      }

      this.lastOffset = offset;
      return true;
    }
  }

  @Override
  public final Continuation[] b(Is.a_2 flow) {
    Hs.w0_2 state = (Hs.w0_2) flow;
    long offset = this.lastOffset;
    this.lastOffset = -1L;
    this.pending = null;
    return state.x(offset);
  }
}
