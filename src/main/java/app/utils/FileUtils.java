/*
 * Static file-type check that looks only at the file's name and never reads the file.
 */
package app.utils;

import java.io.File;
import java.net.URLConnection;

/**
 * File helpers of the statuses data.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Whether the file is a video by its name, or null when the name tells no type.
     */
    public static Boolean isVideo(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        // For example, "photo.jpg" guesses image/jpeg and gives false, any video/ type gives true,
        // and an unknown extension gives null.
        return type == null ? null : type.startsWith("video/");
    }
}
