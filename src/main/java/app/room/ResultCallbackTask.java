/*
 * ContentLayout subclass built with table names that offers Unit to its Emitter each time
 * onInvalidated runs, ignoring which tables are in the set.
 */
package app.room;

import java.util.Set;

import app.flow.Emitter;

import kotlin.Unit;

public final class ResultCallbackTask extends ContentLayout {
    public final Emitter callback;

    public ResultCallbackTask(String[] tableNames, Emitter emitter) {
        super(tableNames);
        this.callback = emitter;
    }

    @Override // app.room.ContentLayout
    public final void onInvalidated(Set set) {
        this.callback.offer(Unit.INSTANCE);
    }
}
