/*
 * Holds the US-ASCII charset that LineReader requires. It also empties a directory depth first,
 * stopping with IOException at the first entry that cannot be listed or deleted. The directory
 * passed in is emptied but not itself removed.
 */
package app.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class FileUtils {
    /** US-ASCII: seven-bit ASCII, the Basic Latin block of the Unicode character set. */
    public static final Charset usAscii = Charset.forName("US-ASCII");

    static {
        Charset.forName("UTF-8");
    }

    public static void  deleteRecursively(File directory) throws IOException {
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + directory);
        }
        for (File file : files) {
            // Subdirectories are emptied before their own delete call, because File.delete fails
            // on a non-empty directory.
            if (file.isDirectory()) {
                deleteRecursively(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }
}
