/*
 * Immutable pairing of a target file with an append flag.
 */
package app.audio;

import java.io.File;

public final class FileSpec {
    public final File file;
    public final boolean append;

    public FileSpec(File file, boolean append) {
        this.file = file;
        this.append = append;
    }
}
