/*
 * Contract for storing a session id string and reading it back.
 */
package app.battery;

public interface SessionIdHolder {
  void setSessionId(String sessionId);

  String getSessionId();
}
