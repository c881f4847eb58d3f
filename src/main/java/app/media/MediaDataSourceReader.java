package app.media;

import android.media.MediaDataSource;

import java.io.IOException;

import files.JsonSource;
import files.ReadableSource;
import files.Timeout;

public final class MediaDataSourceReader implements ReadableSource {
    public long position;
    public final MediaDataSource source;
    public final long size;

    public MediaDataSourceReader(MediaDataSource source) {
        try {
            this.source = source;
            // Size is read once; growth of the source after construction is never seen.
            this.size = source.getSize();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final Timeout getTimeout() {
        return Timeout.NONE;
    }

    @Override
    public final long read(JsonSource sink, long byteCount) {
        try {
            long position = this.position;
            long size = this.size;
            // Returns -1 at or past the cached size when it is known, signalling end of stream.
            if (size >= 0 && position >= size) {
                return -1L;
            }
            // When the size is known the cast is bounded by the remaining size, but a byteCount
            // above Integer.MAX_VALUE with a larger remainder would still truncate.
            int localNumElements = (int) (size >= 0 ? Math.min(byteCount, size - position) : byteCount);
            byte[] localData = new byte[localNumElements];
            int bytesRead = this.source.readAt(this.position, localData, 0, localNumElements);
            if (bytesRead < 0) {
                return -1L;
            }
            long readCount = bytesRead;
            // Position advances by what readAt actually returned, which may be fewer bytes than
            // requested.
            this.position = this.position + readCount;
            sink.write(localData, 0, bytesRead);
            return readCount;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from MediaDataSource without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
