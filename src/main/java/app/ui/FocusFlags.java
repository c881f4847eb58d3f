/*
 * Two one-way flags: markReady sets ready and markDone sets done, and neither method clears them.
 */
package app.ui;

public final class FocusFlags implements FocusModifierState
{
    public boolean ready;
    public boolean done;

    @Override
    public final void markReady()
    {
        this.ready = true;
    }

    @Override
    public final void markDone()
    {
        this.done = true;
    }
}
