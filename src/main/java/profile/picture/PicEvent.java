/*
 * Abstract base for events such as AvatarPicSelected. It marks them as StateBase values without
 * adding members.
 */
package profile.picture;

import app.challenges.StateBase;

public abstract class PicEvent implements StateBase {
}
