/*
 * Navigation contract for going back, opening a NavRoute or a Uri with NavOptions, or moving to a
 * UserSessionRoutes destination with a boolean.
 */
package app.navigation.bottomsheet;

import android.net.Uri;

public interface NavigationActions {
    void goBack();

    void openRoute(NavRoute route, androidx.navigation.NavOptions builder);

    void openUri(Uri uri, androidx.navigation.NavOptions builder);

    void navigateToSession(co.landero.luzia.core.navigation.usersession.UserSessionRoutes destination, boolean flag);
}
