/*
 * Carries resume state for a suspended DynamicToolViewModel.launchTool call: invokeSuspend stores
 * the delivered result, sets the top bit of labelBits and re-enters the static launchTool with the
 * owner, a null argument and this continuation.
 */
package app.tools.dynamic;

import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo;
import coroutine.internal.ContinuationImpl;

public final class ToolLaunchContinuation extends ContinuationImpl {
    public int labelBits;
    public final DynamicToolViewModel owner;
    public Object result;
    /**
     * navInfo and tool are not written anywhere in this class.
     */
    public DynamicToolNavInfo navInfo;
    public DynamicToolViewModel tool;

    public ToolLaunchContinuation(DynamicToolViewModel dynamicToolViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = dynamicToolViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelBits |= 0x80000000;
        return DynamicToolViewModel.launchTool(this.owner, null, this);
    }
}
