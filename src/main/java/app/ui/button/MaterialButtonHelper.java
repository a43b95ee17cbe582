/*
 * Builds and maintains a button background: a RippleDrawable over an InsetDrawable that wraps a
 * two-layer LayerDrawable, a transparent fill layer beneath a tinted shape layer, plus a separate
 * shape used as the ripple mask. updateBackground creates all of these from the helper's public
 * fields and sets them on the button. The getters reach back into that structure, so
 * setShapeAppearance and updateShapeColors can change the live layers without rebuilding.
 * updateInsets changes the top and bottom insets and shifts the button's padding by the same
 * amount.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.button.MaterialButton;
import com.galdezo.statussaver.R;

import androidx.core.view.ViewCompat;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.ripple.RippleUtils;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public final class MaterialButtonHelper {
 public int cornerRadius;
 /**
  * Insets in pixels handed to the InsetDrawable; updateInsets keeps the padding in step with
  * insetTop and insetBottom.
  */
 public int insetTop;
 public int insetBottom;
 public int insetLeft;
 public int insetRight;
 public int elevation;
 public ShapeAppearanceModel shapeAppearance;
 public ColorStateList backgroundTint;
 public PorterDuff.Mode backgroundTintMode;
 public ColorStateList strokeColor;
 public int strokeWidth;
 /**
  * While false, updateInsets rebuilds the whole background so new insets reach the InsetDrawable.
  */
 public boolean isInitialized = false;
 public ColorStateList rippleColor;
 public RippleDrawable rippleDrawable;
 public boolean isShadowed = false;
 public MaterialShapeDrawable rippleMask;
 public boolean isCheckable;
 /**
  * When true, the fill layer's stroke takes the theme's colorSurface instead of transparent.
  */
 public boolean useSurfaceColor = false;
 public boolean isBorderEnabled = true;
 public final MaterialButton button;

 public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
  this.button = button;
  this.shapeAppearance = shapeAppearance;
 }

 public final Shapeable getStrokeLayer() {
  // RippleDrawable adds its content and its mask as layers, so for the drawable built by
  // updateBackground the count is 2 and index 1, the ripple mask, is returned. Index 2 is used
  // only when a third layer exists.
  return rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1
    ? (Shapeable)
    (rippleDrawable.getNumberOfLayers() > 2
      ? rippleDrawable.getDrawable(2)
      : rippleDrawable.getDrawable(1))
    : null;
 }

 public final MaterialShapeDrawable getShapeLayer(boolean isForegroundLayer) {
  if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
   return null;
  }
  // Relies on layer 0 being the InsetDrawable around the LayerDrawable built by updateBackground.
  // true picks index 0, the transparent fill layer; false picks index 1, the tinted shape layer
  // drawn above it.
  return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable())
    .getDrawable(!isForegroundLayer ? 1 : 0);
 }

 public final void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
  // Kept so the next updateBackground builds its layers from this model.
  this.shapeAppearance = shapeAppearance;
  // Update the appearance of the shape layers that are currently drawn.
  if (getShapeLayer(false) != null) {
   getShapeLayer(false).setShapeAppearanceModel(shapeAppearance);
  }
  if (getShapeLayer(true) != null) {
   getShapeLayer(true).setShapeAppearanceModel(shapeAppearance);
  }
  if (getStrokeLayer() != null) {
   getStrokeLayer().setShapeAppearanceModel(shapeAppearance);
  }
 }

 public final void updateInsets(int insetTop, int insetBottom) {
  int start = ViewCompat.getPaddingStart(button);
  int paddingTop = button.getPaddingTop();
  int end = ViewCompat.getPaddingEnd(button);
  int paddingBottom = button.getPaddingBottom();
  // The old insets are captured before the fields change so padding moves by the difference. Top
  // padding 20 with inset 6 changed to 10 becomes 24, keeping the content in the same place
  // relative to the inset background.
  int previousInsetTop = this.insetTop;
  int previousInsetBottom = this.insetBottom;
  this.insetBottom = insetBottom;
  this.insetTop = insetTop;
  if (!isInitialized) {
   updateBackground();
  }
  ViewCompat
    .setPaddingRelative(
      button,
      start,
      paddingTop + insetTop - previousInsetTop,
      end,
      paddingBottom + insetBottom - previousInsetBottom);
 }

 public final void updateBackground() {
  MaterialShapeDrawable buttonShapeDrawable = new MaterialShapeDrawable(shapeAppearance);
  buttonShapeDrawable.initializeElevationOverlay(button.getContext());
  // Tinted with backgroundTint; the tint mode is set only when one is present, otherwise the
  // drawable keeps its default mode.
  DrawableCompat.setTintList(buttonShapeDrawable, backgroundTint);
  if (backgroundTintMode != null) {
   DrawableCompat.setTintMode(buttonShapeDrawable, backgroundTintMode);
  }
  // Apply the stroke width and colour to the shape layer.
  float shapeStrokeWidth = strokeWidth;
  ColorStateList buttonShapeDrawableStrokeColor = strokeColor;
  buttonShapeDrawable.setStrokeWidth(shapeStrokeWidth);
  buttonShapeDrawable.invalidateSelf();
  buttonShapeDrawable.setStrokeColor(buttonShapeDrawableStrokeColor);
  // Transparent layer whose stroke may use the surface colour.
  int fillColor = 0;
  MaterialShapeDrawable buttonFillDrawable = new MaterialShapeDrawable(shapeAppearance);
  buttonFillDrawable.setTint(fillColor);
  float fillStrokeWidth = strokeWidth;
  // fillColor is reassigned only after setTint(0), so the fill layer's body stays transparent and
  // the surface colour, when enabled, reaches only its stroke.
  fillColor = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : fillColor;
  buttonFillDrawable.setStrokeWidth(fillStrokeWidth);
  buttonFillDrawable.invalidateSelf();
  ColorStateList fillStrokeColor = ColorStateList.valueOf(fillColor);
  buttonFillDrawable.setStrokeColor(fillStrokeColor);
  // This mask limits where the ripple effect is drawn.
  // It is always opaque (i.e. the colour of its fill doesn't
  // matter).
  MaterialShapeDrawable rippleMask = new MaterialShapeDrawable(shapeAppearance);
  DrawableCompat.setTint(rippleMask, -1);
  this.rippleMask = rippleMask;
  ColorStateList sanitizedRippleColor = RippleUtils.sanitizeRippleDrawableColor(rippleColor);
  // The fill comes first, so it is drawn beneath the shape layer; getShapeLayer depends on this
  // order.
  LayerDrawable rippleContent =
    new LayerDrawable(
      new Drawable[] {
       buttonFillDrawable, buttonShapeDrawable
      });
  InsetDrawable insetContent = new InsetDrawable(rippleContent, insetLeft, insetTop, insetRight, insetBottom);
  // Only the content is inset; the mask is passed in unwrapped.
  rippleDrawable = new RippleDrawable(sanitizedRippleColor, insetContent, rippleMask);
  button.setBackground(rippleDrawable);
  // getShapeLayer(false) returns buttonShapeDrawable from the ripple just set.
  MaterialShapeDrawable materialBackground = getShapeLayer(false);

  if (materialBackground != null) {
   // Apply the elevation and the button's current drawable state to the shape layer.
   materialBackground.setElevation(elevation);
   materialBackground.setState(button.getDrawableState());
  }
 }

 public final void updateShapeColors() {
  // Reapplies strokeWidth, strokeColor and useSurfaceColor to the existing layers without
  // rebuilding. It does nothing before updateBackground has set a ripple, and the fill layer is
  // only touched when the shape layer exists.
  MaterialShapeDrawable materialBackground = getShapeLayer(false);
  MaterialShapeDrawable materialFill = getShapeLayer(true);
  if (materialBackground != null) {

   float shapeStrokeWidth = strokeWidth;
   ColorStateList buttonShapeDrawableStrokeColor = strokeColor;
   materialBackground.setStrokeWidth(shapeStrokeWidth);
   materialBackground.invalidateSelf();
   materialBackground.setStrokeColor(buttonShapeDrawableStrokeColor);

   if (materialFill != null) {
    float fillStrokeWidth = strokeWidth;
    int fillColor = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : 0;
    materialFill.setStrokeWidth(fillStrokeWidth);
    materialFill.invalidateSelf();
    ColorStateList fillStrokeColor = ColorStateList.valueOf(fillColor);
    materialFill.setStrokeColor(fillStrokeColor);
   }
  }
 }
}
