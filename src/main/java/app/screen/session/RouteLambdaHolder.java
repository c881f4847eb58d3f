/*
 * Holds the add-friends route content wrapped once in a shared e_2.
 */
package app.screen.session;

import b1.e_2;

public abstract class RouteLambdaHolder {

    public static final e_2 routeLambda = new e_2(UserSessionRouteContent.instance, false, -24027348);
}
