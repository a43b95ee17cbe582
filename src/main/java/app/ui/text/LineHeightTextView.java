/*
 * Text view that applies a line height taken from its text appearance. The constructor wraps the
 * context in a Material theme overlay and checks the theme's textAppearanceLineHeightEnabled flag,
 * which counts as true when unset. When the flag is on, it looks at the view's own styled
 * attributes and applies the size from the default text appearance only when those attributes give
 * none. setTextAppearance does the same for each new appearance, and both paths read sizes through
 * resolveDimension.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.packages.FragmentViewModelHelper;

import com.google.android.material.resources.MaterialAttributes;

import com.galdezo.statussaver.R;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/** {@link AppCompatTextView} with line height set to the new text appearance, if necessary. */
public final class LineHeightTextView extends AppCompatTextView {

 public LineHeightTextView(Context context, AttributeSet attrs) {
  super(MaterialThemeOverlay.wrap(
    context, attrs, android.R.attr.textViewStyle, 0),
    attrs,
    android.R.attr.textViewStyle);
  context = getContext();
  if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
   Resources.Theme theme = context.getTheme();
   TypedArray a =
     theme.obtainStyledAttributes(
       attrs, FragmentViewModelHelper.MATERIAL_TEXT_VIEW,
       android.R.attr.textViewStyle,
       0);
   // Indices 1 and 2 of the view's attributes are tried in turn; -1 means neither holds a size, so
   // the appearance id at index 0 is used instead.
   boolean useLineHeightAttr =
     resolveDimension(context,a,1,2)
       != -1;
   a.recycle();
   if (!useLineHeightAttr) {
    TypedArray ta =
      theme.obtainStyledAttributes(
        attrs, FragmentViewModelHelper.MATERIAL_TEXT_VIEW,
        android.R.attr.textViewStyle,
        0);
    int defaultTextAppearance = ta.getResourceId(0, -1);
    ta.recycle();
    // If the TextAppearance in the default style contains the line height attribute, it should
    // apply onto this TextView. Otherwise, setTextAppearance updates line height automatically.
    if (defaultTextAppearance != -1) {
     applyLineHeight(defaultTextAppearance, theme);
    }
   }
  }
 }

 @Override
 public final void setTextAppearance(Context context, int resId) {
  super.setTextAppearance(context, resId);
  if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
   applyLineHeight(resId, context.getTheme());
  }
 }

 public static int resolveDimension(Context context, TypedArray a, int... indices) {
  // Tries each index until one yields a non-negative size, resolving a theme attribute reference
  // through the context's theme first. With index 1 unset (-1) and index 2 at 24px the result is
  // 24; if all are unset it stays -1, and 0 counts as found.
  int value = -1;
  for (int i = 0; i < indices.length && value < 0; i++) {
   TypedValue resolvedIndex = new TypedValue();
   boolean resolved = a.getValue(indices[i], resolvedIndex);
   if (resolved && resolvedIndex.type == TypedValue.TYPE_ATTRIBUTE) {
    Resources.Theme theme = context.getTheme();
    TypedArray attributes = theme.obtainStyledAttributes(new int[] {resolvedIndex.data});
    value = attributes.getDimensionPixelSize(0, -1);
    attributes.recycle();
   } else {
    value = a.getDimensionPixelSize(indices[i], -1);
   }
  }
  return value;
 }

 public final void applyLineHeight(int textAppearance, Resources.Theme theme) {
  TypedArray a =
    theme.obtainStyledAttributes(
      textAppearance,
      FragmentViewModelHelper.MATERIAL_TEXT_APPEARANCE
  );
  int lineHeight = resolveDimension(getContext(), a, 1,2);
  a.recycle();
  // A negative result means the appearance defines no size, so the current line height is kept.
  if (lineHeight >= 0) {
   setLineHeight(lineHeight);
  }
 }
}
