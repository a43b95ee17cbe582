/*
 * Two lookup tables keyed by the app-update library's install error codes: one gives a readable
 * description, the other the name of the code's constant. Both are filled once in the static
 * initializer through add, so every code in one map is also in the other, and a code not listed
 * gets null from either.
 */
package installcodes;

import com.google.android.play.core.install.model.InstallErrorCode;

import java.util.HashMap;
import java.util.Map;

/**
 * A short description and the constant name of each install error code of Play's app-update
 * library.
 */
public final class InstallErrorMessages {
    /**
     * Plain HashMaps, so entries keep no order; lookups go by code, with the int boxed to Integer.
     */
    public static final Map<Integer, String> descriptions = new HashMap<>();
    public static final Map<Integer, String> codeNames = new HashMap<>();

    /**
     * Writing both maps in one call keeps their key sets equal; a repeated code would overwrite
     * the earlier pair in both.
     */
    private static void add(int code, String name, String description) {
        codeNames.put(code, name);
        descriptions.put(code, description);
    }

    static {
        // Runs when the class is first used, before either map can be read.
        add(InstallErrorCode.NO_ERROR, "NO_ERROR", "No error occurred.");
        add(InstallErrorCode.NO_ERROR_PARTIALLY_ALLOWED, "NO_ERROR_PARTIALLY_ALLOWED",
                "The update is allowed only in part.");
        add(InstallErrorCode.ERROR_UNKNOWN, "ERROR_UNKNOWN", "An unknown error occurred.");
        add(InstallErrorCode.ERROR_API_NOT_AVAILABLE, "ERROR_API_NOT_AVAILABLE",
                "The API is not available on this device.");
        add(InstallErrorCode.ERROR_INVALID_REQUEST, "ERROR_INVALID_REQUEST",
                "The request is invalid.");
        add(InstallErrorCode.ERROR_INSTALL_UNAVAILABLE, "ERROR_INSTALL_UNAVAILABLE",
                "The install is unavailable to this user or device.");
        add(InstallErrorCode.ERROR_INSTALL_NOT_ALLOWED, "ERROR_INSTALL_NOT_ALLOWED",
                "The install is not allowed in the current device state.");
        add(InstallErrorCode.ERROR_DOWNLOAD_NOT_PRESENT, "ERROR_DOWNLOAD_NOT_PRESENT",
                "The install failed because the update was not fully downloaded.");
        add(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, "ERROR_PLAY_STORE_NOT_FOUND",
                "The Play Store app is missing or not the official one.");
        add(InstallErrorCode.ERROR_APP_NOT_OWNED, "ERROR_APP_NOT_OWNED",
                "The app is not owned by any user on this device.");
        add(InstallErrorCode.ERROR_INTERNAL_ERROR, "ERROR_INTERNAL_ERROR",
                "An internal error happened in the Play Store.");
    }

    private InstallErrorMessages() {
    }
}
