/*
 * A continuation that resumes ProfileAvatarViewModel.generateAvatar. It keeps the resumed result
 * and a label, marks the label, and calls generateAvatar again with itself as the continuation.
 */
package app.profile.avatar;

import coroutine.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
  public final ProfileAvatarViewModel host;

  public Object result;
  public int label;

  public ProfileAvatarViewModel owner;

  public StateContinuation(ProfileAvatarViewModel host, ContinuationImpl completion) {
    super(completion);
    this.host = host;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit of the label.
    this.label |= Integer.MIN_VALUE;
    // The first argument is null on re-entry, and the state travels in this continuation's result
    // and label fields.
    return host.generateAvatar(null, this);
  }
}
