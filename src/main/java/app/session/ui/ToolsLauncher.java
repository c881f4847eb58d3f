/*
 * No-argument callback that reports a tap on a tool taken from a list, tagging the TappedOnTool
 * event with the source string tools. The kind decides which helper picks the element:
 * CollectionsKt.R for kind 0, or CollectionsKt.Z for any other kind. The list must hold ToolEntity
 * values, because the picked element is cast to that type.
 */
package app.session.ui;

import app.personality.ToolEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ToolsLauncher implements Function0 {
    public final int kind;
    public final ToolsUiState owner;
    public final List items;

    public ToolsLauncher(ToolsUiState toolsUiState, List list, int n) {
        this.kind = n;
        this.owner = toolsUiState;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.owner.onAction.invoke(new TappedOnTool((ToolEntity)CollectionsKt.R(this.items), "tools"));
                return Unit.INSTANCE;
            }
            default: {
                this.owner.onAction.invoke(new TappedOnTool((ToolEntity)CollectionsKt.Z(this.items), "tools"));
                return Unit.INSTANCE;
            }
        }
    }
}
