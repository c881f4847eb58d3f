package app.events2;

import java.io.File;

/** A callback that receives a file. */
public interface ProgressListener {
    /**
     * The argument is a File, not a numeric progress amount.
     */
    void accept(File progress);
}
