/*
 * An empty abstract base that implements BasicDestination and adds no members.
 */
package app.profile.avatar;

import app.challenges.BasicDestination;

public abstract class BaseDestination implements BasicDestination {

}
