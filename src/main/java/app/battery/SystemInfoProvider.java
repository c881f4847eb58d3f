/*
 * Contract with an initialize step that takes a Context and a getter for SystemInfo snapshots.
 */
package app.battery;

import android.content.Context;

public interface SystemInfoProvider {
  SystemInfo getSystemInfo();

  void initialize(Context context);
}
