// Stand-in for the ad SDK's LoadAdError, which no registry serves: the code and message of a failed load.
package com.google.android.gms.ads;

public final class LoadAdError {
    /** The SDK's code for a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
