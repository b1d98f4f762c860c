/*
 * Holds the colours, stroke, shape and insets of one calendar day cell and applies them to a
 * TextView as its background. create reads the MaterialCalendarItem attributes from a style
 * resource into this value object. applyStyle builds a ripple over a filled, stroked shape, wraps
 * it in an inset drawable and sets that as the view's background. All fields are final, but the
 * insets Rect is stored as the passed reference.
 */
package unnamed;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;

import com.google.android.material.R$styleable;

/** Represents styling of a calendar item. */
public final class CalendarItemStyle {

  public final ColorStateList textColor;
  public final ColorStateList fillColor;
  public final ColorStateList strokeColor;
  public final Rect insets;
  public final int strokeWidth;
  public final ShapeAppearanceModel shapeAppearanceModel;

  public CalendarItemStyle(
          @NonNull ColorStateList fillColor,
          @NonNull ColorStateList textColor,
          @NonNull ColorStateList strokeColor,
          int strokeWidth,
          @NonNull ShapeAppearanceModel shapeAppearanceModel,
          @NonNull Rect insets) {
    // Each inset must be zero or more, because the insets become the padding of an InsetDrawable
    // around the background.
    Preconditions2.checkArgumentNonnegative(insets.left);
    Preconditions2.checkArgumentNonnegative(insets.top);
    Preconditions2.checkArgumentNonnegative(insets.right);
    Preconditions2.checkArgumentNonnegative(insets.bottom);
    this.insets = insets;
    this.textColor = textColor;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.shapeAppearanceModel = shapeAppearanceModel;
  }

  @NonNull
  public static CalendarItemStyle create(@NonNull Context context, @StyleRes int styleResId) {
    String messageFormat = "Cannot create a CalendarItemStyle with a styleResId of 0";
    // A style id of 0 names no resource, so there would be no attributes to read.
    Preconditions2.checkArgument(styleResId != 0, messageFormat);
    TypedArray styledAttributes =
            context.obtainStyledAttributes(styleResId, R$styleable.MaterialCalendarItem);

    // An absent inset attribute defaults to 0. getDimensionPixelOffset truncates the dimension to
    // whole pixels.
    int insetLeft =
            styledAttributes.getDimensionPixelOffset(
                    R$styleable.MaterialCalendarItem_android_insetLeft, 0);
    int insetTop =
            styledAttributes.getDimensionPixelOffset(
                    R$styleable.MaterialCalendarItem_android_insetTop, 0);
    int insetRight =
            styledAttributes.getDimensionPixelOffset(
                    R$styleable.MaterialCalendarItem_android_insetRight, 0);
    int insetBottom =
            styledAttributes.getDimensionPixelOffset(
                    R$styleable.MaterialCalendarItem_android_insetBottom, 0);

    // Rect takes left, top, right, bottom in that order, matching the order in which the insets
    // are read above.
    Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);

    // These colours are read as ColorStateLists, so fill, text and stroke can change with view
    // state such as selected or pressed.
    ColorStateList itemFillColor =
            MaterialResources.getColorStateList(
                    context,
                    styledAttributes,
                    R$styleable.MaterialCalendarItem_itemFillColor);
    ColorStateList itemTextColor =
            MaterialResources.getColorStateList(
                    context,
                    styledAttributes,
                    R$styleable.MaterialCalendarItem_itemTextColor);
    ColorStateList itemStrokeColor =
            MaterialResources.getColorStateList(
                    context,
                    styledAttributes,
                    R$styleable.MaterialCalendarItem_itemStrokeColor);

    // The stroke width defaults to 0 when the attribute is absent. getDimensionPixelSize rounds to
    // at least one pixel for non-zero sizes, unlike the offsets above.
    int itemStrokeWidth =
            styledAttributes.getDimensionPixelSize(R$styleable.MaterialCalendarItem_itemStrokeWidth, 0);
    int itemShapeAppearance =
            styledAttributes.getResourceId(R$styleable.MaterialCalendarItem_itemShapeAppearance, 0);
    int itemShapeAppearanceOverlay =
            styledAttributes.getResourceId(
                    R$styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0);
    // The builder merges the base shape appearance with the optional overlay; an id of 0 means
    // that layer is not set.
    ShapeAppearanceModel itemShapeAppearanceModel =
            ShapeAppearanceModel.builder(context, itemShapeAppearance, itemShapeAppearanceOverlay).build();
    // The TypedArray is recycled only after every attribute has been read. It must not be used
    // after this line.
    styledAttributes.recycle();
    return new CalendarItemStyle(
            itemFillColor,
            itemTextColor,
            itemStrokeColor,
            itemStrokeWidth,
            itemShapeAppearanceModel,
            insets);
  }

  @Px
  public int getBottomInset() {
    return insets.bottom;
  }

  @Px
  public int getTopInset() {
    return insets.top;
  }

  public void applyStyle(@NonNull TextView view) {
    // Both drawables are created fresh on each call, so views styled from the same instance do not
    // share mutable drawable state.
    MaterialShapeDrawable fillDrawable = new MaterialShapeDrawable();
    // The second shape is used only as the ripple mask, which keeps the ripple inside the same
    // rounded shape as the fill.
    MaterialShapeDrawable rippleMask = new MaterialShapeDrawable();
    fillDrawable.setShapeAppearanceModel(shapeAppearanceModel);
    rippleMask.setShapeAppearanceModel(shapeAppearanceModel);
    fillDrawable.setFillColor(fillColor);
    fillDrawable.setStroke(strokeWidth, strokeColor);
    view.setTextColor(textColor);

    // An alpha of 30 out of 255 gives roughly 12% opacity, a faint ripple tinted with the text
    // colour.
    ColorStateList rippleColor = textColor.withAlpha(30);
    RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, fillDrawable, rippleMask);
    // The insets pull the background in from the view's edges. For example, top and bottom insets
    // of 4 px make the background 8 px shorter than the view.
    InsetDrawable insetDrawable =
            new InsetDrawable(rippleDrawable, insets.left, insets.top, insets.right, insets.bottom);

    ViewCompat.setBackground(view, insetDrawable);
  }
}
