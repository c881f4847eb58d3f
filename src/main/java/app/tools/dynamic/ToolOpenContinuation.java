/*
 * Holds resume state for a suspended ToolNavigator.openTool call: invokeSuspend records the
 * delivered result, sets the top bit of labelBits and calls openTool again with a null first
 * argument and this continuation.
 */
package app.tools.dynamic;

import app.chat.adapter.DynamicToolRepository;
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo;
import coroutine.internal.ContinuationImpl;

public final class ToolOpenContinuation extends ContinuationImpl {
    public int labelBits;
    public final ToolNavigator owner;
    public Object result;
    /**
     * navInfo, session, navigator and route are not written in this class; result and labelBits
     * are the only fields invokeSuspend changes.
     */
    public DynamicToolNavInfo navInfo;
    public DynamicToolRepository session;
    public ToolNavigator navigator;
    public String route;

    public ToolOpenContinuation(ToolNavigator toolNavigator, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = toolNavigator;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelBits |= 0x80000000;
        return this.owner.openTool(null, this);
    }
}
