// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class utils FileUtils.
package com.galvozo.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** File helpers. */
public final class FileUtils {
    private FileUtils() {
    }

    public static byte[] readFile(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }
}
