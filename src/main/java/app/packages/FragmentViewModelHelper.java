package app.packages;

import android.content.Context;

import com.galdezo.statussaver.R;

import platform.AppFlags;

/**
 * Shared helpers of the app's fragments and views.
 */
public final class FragmentViewModelHelper {
    /**
     * Material's text view attributes: text appearance, then the two line heights.
     */
    public static final int[] MATERIAL_TEXT_VIEW = R.styleable.MaterialTextView;

    /**
     * Material's text appearance attributes: letter spacing, then the two line heights.
     */
    public static final int[] MATERIAL_TEXT_APPEARANCE = R.styleable.MaterialTextAppearance;

    /**
     * Whether this app runs as an instant app; never below API 26.
     */
    public static boolean isInstantApp(Context context) {
        return AppFlags.supportsInstantApps() && context.getPackageManager().isInstantApp();
    }
}
