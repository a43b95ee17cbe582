/*
 * Checks that LineHeightTextView takes its line height from a text appearance, whether the
 * appearance comes from the attributes it is built with or from a later setTextAppearance call.
 */
package app.ui.text;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.galdezo.statussaver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LineHeightTextViewTest {
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_StatusSaver);

    @Test
    public void lineHeightComesFromTheTextAppearance() {
        // The attribute set gives the view a textAppearance the way XML inflation would pass one,
        // and Material3 BodyLarge must give a line height of 24.
        LineHeightTextView inflated = new LineHeightTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/TextAppearance.Material3.BodyLarge").build());
        assertEquals(24, inflated.getLineHeight());

        // With a null attribute set, only the later setTextAppearance call can supply the
        // BodySmall line height of 16.
        LineHeightTextView view = new LineHeightTextView(context, null);
        view.setTextAppearance(context, R.style.TextAppearance_Material3_BodySmall);
        assertEquals(16, view.getLineHeight());
    }
}
