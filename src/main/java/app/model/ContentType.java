/*
 * Maps content-type codes 1 and 2 to the names "REGULAR" and "AD" and back, names task step codes,
 * and appends a number and suffix to a builder. As a Firebase version extractor, it reports the
 * installer package of the given context's package. MediaItem needs the two content-type mappings
 * to stay exact inverses, because it writes and reads its type through a Parcel by name.
 */
package app.model;

import android.content.Context;

import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class ContentType implements LibraryVersionComponent.VersionExtractor<Context> {

    /**
     * The builder keeps its earlier text: "w=" with 3 and "px" returns "w=3px".
     */
    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    // 1 = REGULAR, 2 = AD
    public static String contentTypeName(int type) {
        if (type == 1) {
            return "REGULAR";
        }
        if (type != 2) {
            throw null;
        }
        return "AD";
    }

    public static String taskStepName(int step) {
        if (step == 1) {
            return "INITIALIZE";
        }
        if (step == 2) {
            return "SWITCH_TO_SOURCE_SERVICE";
        }
        if (step == 3) {
            return "DECODE_DATA";
        }
        // Any other step yields the four-letter text "null", not a null reference.
        return "null";
    }

    public static int contentTypeFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("REGULAR")) {
            return 1;
        }
        if (!name.equals("AD")) {
            throw new IllegalArgumentException("No enum constant com.galdezo.statussaver.model.ContentType.".concat(name));
        }
        return 2;
    }

    // Installer package name of this app, or empty when unknown
    @Override
    public String extract(Context context) {
        String installer = context.getPackageManager()
                .getInstallerPackageName(context.getPackageName());
        return installer != null ? installer : "";
    }
}
