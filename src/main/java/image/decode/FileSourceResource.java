/*
 * Owns a source on a file system plus an optional extra closeable, and opens one shared buffered
 * source for them lazily. All state is accessed under lock. Once close has run, getSource and
 * getBufferedSource throw IllegalStateException. close marks the object closed, then closes the
 * buffered source, then the extra closeable. getSourceSnapshot behaves like getSource, and
 * getMetadata always returns null.
 */
package image.decode;

import tt.C;
import tt.G_2;

import app.analytics4.ProfileSheets;

import ui.compose.ComposeUtils;

public final class FileSourceResource implements FileSourceHandle {
   public final AutoCloseable closeable;
   /**
    * Guards closed and bufferedSource, so close cannot interleave with creating the buffered
    * source.
    */
   public final Object lock = new Object();
   public boolean closed;
   /**
    * Stays null until the first getBufferedSource call, and close only closes it if it was
    * created.
    */
   public G_2 bufferedSource;
   public final C source;
   public final tt.o_2 fileSystem;
   public final String path;

   public FileSourceResource(C source, tt.o_2 fileSystem, String path, AutoCloseable closeable) {
      this.source = source;
      this.fileSystem = fileSystem;
      this.path = path;
      this.closeable = closeable;
   }

   @Override
   public final C getSourceSnapshot() {
      return this.getSource();
   }

   @Override
   public final tt.o_2 getFileSystem() {
      return this.fileSystem;
   }

   @Override
   public final void close() {
      synchronized(this.lock) {
         // Set first, so any getter that takes the lock afterwards sees the object as closed and
         // throws.
         this.closed = true;
         // runtime exceptions propagate, checked ones are ignored
         G_2 bufferedSource = this.bufferedSource;
         if (bufferedSource != null) {
            try {
               bufferedSource.close();
            } catch (RuntimeException e) {
               throw e;
            } catch (Exception ignored) {
            }
         }

         AutoCloseable closeable = this.closeable;
         if (closeable != null) {
            try {
               ComposeUtils.closeQuietly(closeable);
            } catch (RuntimeException e) {
               throw e;
            } catch (Exception ignored) {
            }
         }
      }
   }

   @Override
   public final ProfileSheets getMetadata() {
      return null;
   }

   @Override
   public final tt.k_2 getBufferedSource() {
      G_2 bufferedSource;
      synchronized(this.lock) {
         if (this.closed) {
            throw new IllegalStateException("closed");
         }

         bufferedSource = this.bufferedSource;
         if (bufferedSource == null) {
            // The first call builds the buffered source from fileSystem and source and caches it
            // inside the lock, so concurrent callers share one instance.
            return this.bufferedSource = tt.b_2.c(this.fileSystem.D(this.source));
         }
      }

      // Later calls return the cached instance after leaving the lock.
      return bufferedSource;
   }

   @Override
   public final C getSource() {
      C source;
      synchronized(this.lock) {
         if (this.closed) {
            throw new IllegalStateException("closed");
         }

         source = this.source;
      }

      return source;
   }
}
