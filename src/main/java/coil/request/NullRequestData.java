/*
 * Singleton that RequestBuilder.build uses as request data when none was set.
 */
package coil.request;

public final class NullRequestData
{
  public static final NullRequestData instance = new NullRequestData();

  @Override
  public final String toString() {
    return "coil.request.NullRequestData";
  }
}
