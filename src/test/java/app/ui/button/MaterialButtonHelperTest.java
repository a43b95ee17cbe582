/*
 * Checks how MaterialButtonHelper builds and updates a MaterialButton's background: a ripple over
 * an inset stack of two shape layers, padding that follows the insets, and shape and stroke
 * changes applied to the existing layers.
 */
package app.ui.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.ContextThemeWrapper;

import com.galdezo.statussaver.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialButtonHelperTest {
    /**
     * The themed context gives the button the app theme, which MaterialButton needs in order to be
     * created.
     */
    private final MaterialButton button = new MaterialButton(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_StatusSaver));
    private final MaterialButtonHelper helper =
            new MaterialButtonHelper(button, ShapeAppearanceModel.builder().setAllCornerSizes(4f).build());

    @Test
    public void backgroundIsARippleOverTheInsetShapeStack() {
        helper.insetTop = 6;
        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
        helper.updateBackground();

        // updateBackground sets the ripple as the button's background and keeps it in
        // rippleDrawable.
        RippleDrawable ripple = (RippleDrawable) button.getBackground();
        assertSame(helper.rippleDrawable, ripple);
        assertEquals(2, ripple.getNumberOfLayers());
        // The ripple's second layer is the helper's stroke layer; the first is an InsetDrawable
        // around a LayerDrawable.
        assertSame(ripple.getDrawable(1), helper.getStrokeLayer());
        LayerDrawable stack = (LayerDrawable) ((InsetDrawable) ripple.getDrawable(0)).getDrawable();
        // Inside, getShapeLayer(true) is the bottom layer and carries a transparent stroke, while
        // getShapeLayer(false) is on top with strokeWidth and strokeColor.
        assertSame(helper.getShapeLayer(true), stack.getDrawable(0));
        assertSame(helper.getShapeLayer(false), stack.getDrawable(1));
        assertEquals(3f, helper.getShapeLayer(false).getStrokeWidth(), 0f);
        assertSame(helper.strokeColor, helper.getShapeLayer(false).getStrokeColor());
        assertEquals(Color.TRANSPARENT, helper.getShapeLayer(true).getStrokeColor().getDefaultColor());
    }

    @Test
    public void insetChangeShiftsThePadding() {
        button.setPaddingRelative(1, 20, 2, 30);
        helper.insetTop = 6;
        helper.insetBottom = 4;
        helper.updateInsets(10, 1);
        // Worked numbers: top padding 20 minus the old inset 6 plus the new 10 gives 24; bottom 30
        // minus 4 plus 1 gives 27; start and end stay as set.
        assertEquals(24, button.getPaddingTop());
        assertEquals(27, button.getPaddingBottom());
        assertEquals(1, button.getPaddingStart());
        assertEquals(10, helper.insetTop);
    }

    @Test
    public void shapeAndColorsChangeTheLayersInPlace() {
        helper.updateBackground();
        MaterialShapeDrawable shape = helper.getShapeLayer(false);
        MaterialShapeDrawable fill = helper.getShapeLayer(true);

        ShapeAppearanceModel round = ShapeAppearanceModel.builder().setAllCornerSizes(12f).build();
        helper.setShapeAppearance(round);
        helper.strokeWidth = 5;
        helper.strokeColor = ColorStateList.valueOf(Color.BLUE);
        helper.updateShapeColors();

        // Same object as before, so the layers are updated in place rather than rebuilt.
        assertSame(shape, helper.getShapeLayer(false));
        // All three layers share the new model, the same instance rather than a copy.
        assertSame(round, shape.getShapeAppearanceModel());
        assertSame(round, fill.getShapeAppearanceModel());
        assertSame(round, helper.getStrokeLayer().getShapeAppearanceModel());
        assertEquals(5f, shape.getStrokeWidth(), 0f);
        assertEquals(Color.BLUE, shape.getStrokeColor().getDefaultColor());
        // The fill layer also takes the new stroke width.
        assertEquals(5f, fill.getStrokeWidth(), 0f);
    }
}
