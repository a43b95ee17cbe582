/*
 * Builds an ApiException whose Status carries an install error code and a message of the form
 * "Install Error(code): description", with the description looked up in InstallErrorMessages.
 */
package install.errors;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import installcodes.InstallErrorMessages;

import java.util.Locale;

public final class InstallErrorException extends ApiException {

    public InstallErrorException(int errorCode) {
        super(new Status(errorCode, formatMessage(errorCode)));
    }

    /**
     * The description and its reference link are added only when both descriptions and codeNames
     * hold the code. Otherwise the text after the colon is empty, so code 7 with no entries gives
     * "Install Error(7): ". Code 0 throws IllegalArgumentException out of the constructor, so no
     * instance with code 0 is ever built.
     */
    private static String formatMessage(int installError) {
        Locale locale = Locale.getDefault();
        String description =
                InstallErrorMessages.descriptions.containsKey(installError)
                        && InstallErrorMessages.codeNames.containsKey(installError)
                        ? InstallErrorMessages.descriptions.get(installError)
                        + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
                        + InstallErrorMessages.codeNames.get(installError)
                        + ")"
                        : "";
        String errorMessage = String.format(locale, "Install Error(%d): %s", installError, description);
        if (installError == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        } else {
            return errorMessage;
        }
    }
}
