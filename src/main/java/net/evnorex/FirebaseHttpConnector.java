/*
 * Opens HTTPS-only connections wrapped in Firebase Performance instrumentation, with fixed connect
 * and read timeouts and redirects disabled. A single shared instance is created when the class
 * loads.
 */
package net.evnorex;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import util.Preconditions;

public final class FirebaseHttpConnector implements ConnectionBuilder {
   public static final int CONNECT_TIMEOUT_MS;
   public static final FirebaseHttpConnector INSTANCE;
   public static final int READ_TIMEOUT_MS;

   static {
      FirebaseHttpConnector instance = new FirebaseHttpConnector();
      INSTANCE = instance;
      TimeUnit unit = TimeUnit.SECONDS;
      // Fifteen seconds converts to 15000 ms and ten seconds to 10000 ms, both well inside int
      // range for the cast.
      CONNECT_TIMEOUT_MS = (int)unit.toMillis(15L);
      READ_TIMEOUT_MS = (int)unit.toMillis(10L);
   }

   public final HttpURLConnection openConnection(Uri uri) throws IOException {
      Preconditions.checkNotNull(uri, "url must not be null");
      // The literal is the receiver, so a null scheme yields false rather than throwing. The
      // comparison is case-sensitive.
      boolean isHttps = "https".equals(uri.getScheme());

      Preconditions.checkArgument("only https connections are permitted", isHttps);
      URL url = new URL(uri.toString());
      HttpURLConnection connection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
      connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
      connection.setReadTimeout(READ_TIMEOUT_MS);
      // Redirects are not followed automatically, so a 3xx response is returned to the caller as
      // is.
      connection.setInstanceFollowRedirects(false);
      return connection;
   }
}
