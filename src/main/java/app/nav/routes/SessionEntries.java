/*
 * Builds two static e_2 entries when the class loads, one wrapping SkeletonLoader.authContent and
 * one wrapping SkeletonLoader.sessionContent, each with false and its own fixed integer.
 */
package app.nav.routes;

import b1.e_2;

public abstract class SessionEntries {
    public static final e_2 authEntry;
    public static final e_2 sessionEntry;

    static {
        SkeletonLoader authContent = SkeletonLoader.authContent;
        authEntry = new e_2(authContent, false, -40465303);
        SkeletonLoader sessionContent = SkeletonLoader.sessionContent;
        sessionEntry = new e_2(sessionContent, false, -277856352);
    }
}
