/*
 * Function object that replaces an incoming state with a new one built from a captured
 * connectivity status, using the input only through a cast; $r8$classId chooses which state type
 * comes out.
 */
package app.connectivity;

import app.network.ConnectivityStatus;

import connectivity2.ConnectivityState;

import kotlin.jvm.functions.Function1;

public final class StateMapper implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ConnectivityStatus $status;

    public /* synthetic */ StateMapper(ConnectivityStatus connectivityStatus, int i) {
        this.$r8$classId = i;
        this.$status = connectivityStatus;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        ConnectivityStatus connectivityStatus = this.$status;
        switch (i) {
            case 0:
                ConnectivityBannerViewState connectivityBannerViewState = (ConnectivityBannerViewState) obj;
                // The banner shows when the status is not connected, so connected=false gives
                // isVisible=true.
                return new ConnectivityBannerViewState(!connectivityStatus.connected);
            default:
                ConnectivityState connectivityState = (ConnectivityState) obj;
                // Here the connected flag is copied as it is, not inverted.
                return new ConnectivityState(connectivityStatus.connected);
        }
    }
}
