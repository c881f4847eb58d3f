/*
 * Closeable handle that exposes a file system, a source, a snapshot of it, a buffered source and
 * metadata.
 */
package image.decode;

import tt.C;

import app.analytics4.ProfileSheets;

public interface FileSourceHandle extends AutoCloseable {
   tt.k_2 getBufferedSource();

   tt.o_2 getFileSystem();

   ProfileSheets getMetadata();

   C getSource();

   C getSourceSnapshot();
}
