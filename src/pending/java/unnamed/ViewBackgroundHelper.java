/*
 * Tints a View's background from three sources. The first is a tint list derived from the
 * background resource id (backgroundTint). The second is the values set through the support
 * setters (supportBackgroundTint). The third is the view's own background tint list and mode, read
 * through ViewHelper. applySupportBackgroundTint picks one source whenever the background or a
 * tint changes, and loadFromAttributes seeds the state from XML.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.R;

public class ViewBackgroundHelper {
  public TintInfo backgroundTint;

  /**
   * -1 means no known resource id, as after a drawable is set directly.
   */
  public int backgroundResId = -1;

  public final DrawableTintManager tintManager;

  public TintInfo supportBackgroundTint;

  /**
   * Scratch TintInfo reused by applyFrameworkTint so that each pass avoids a new allocation.
   */
  public TintInfo tmpBackgroundTint;

  public final View view;

  public ViewBackgroundHelper(View view) {
    this.view = view;
    this.tintManager = DrawableTintManager.get();
  }

  public final boolean applyFrameworkTint(Drawable background) {
    if (this.tmpBackgroundTint == null)
      this.tmpBackgroundTint = new TintInfo(); 
    TintInfo tintInfo = this.tmpBackgroundTint;
    tintInfo.reset();
    ColorStateList colorStateList = ViewHelper.getBackgroundTintList(this.view);
    if (colorStateList != null) {
      tintInfo.hasTintMode = true;
      tintInfo.tint = colorStateList;
    } 
    PorterDuff.Mode mode = ViewHelper.getBackgroundTintMode(this.view);
    if (mode != null) {
      tintInfo.hasTint = true;
      tintInfo.tintMode = mode;
    } 
    // With neither a tint list nor a mode on the view, the caller falls through to the other tint
    // sources.
    if (!tintInfo.hasTintMode && !tintInfo.hasTint)
      return false; 
    DrawableTintManager.tintDrawable(background, tintInfo, this.view.getDrawableState());
    return true;
  }

  public final boolean hasPendingFrameworkTint() {
    return (this.backgroundTint != null);
  }

  public void applySupportBackgroundTint() {
    Drawable drawable = this.view.getBackground();
    if (drawable != null) {
      // Precedence: the view's own tint when a resource tint is also set and the view has values,
      // then the support tint, then the resource tint. A missing background does nothing.
      if (hasPendingFrameworkTint() && applyFrameworkTint(drawable))
        return; 
      if (this.supportBackgroundTint != null) {
        DrawableTintManager.tintDrawable(drawable, this.supportBackgroundTint, this.view.getDrawableState());
        return;
      } 
      if (this.backgroundTint != null) {
        DrawableTintManager.tintDrawable(drawable, this.backgroundTint, this.view.getDrawableState());
        return;
      } 
    } 
  }

  public ColorStateList getSupportBackgroundTintList() {
    return (this.supportBackgroundTint != null) ? this.supportBackgroundTint.tint : null;
  }

  public PorterDuff.Mode getSupportBackgroundTintMode() {
    return (this.supportBackgroundTint != null) ? this.supportBackgroundTint.tintMode : null;
  }

  public void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
    Context context = this.view.getContext();
    int[] attrs = R.styleable.ViewBackgroundHelper;
    StyledAttributes attributes = StyledAttributes.obtain(context, attributeSet, attrs, defStyleAttr, 0);
    View view = this.view;
    ViewHelper.saveAttributeDataForStyleable(view, view.getContext(), attrs, attributeSet, attributes.getTypedArray(), defStyleAttr, 0);
    try {
      if (attributes.hasValue(R.styleable.ViewBackgroundHelper_android_background)) {
        // A background resource with a known tint list records it as the resource tint before any
        // explicit backgroundTint attribute is applied.
        this.backgroundResId = attributes.getResourceId(R.styleable.ViewBackgroundHelper_android_background, -1);
        ColorStateList colorStateList = this.tintManager.getTintList(this.view.getContext(), this.backgroundResId);
        if (colorStateList != null)
          internalSetBackgroundTintList(colorStateList); 
      } 
      if (attributes.hasValue(R.styleable.ViewBackgroundHelper_backgroundTint))
        ViewHelper.setBackgroundTintList(this.view, attributes.getColorStateList(R.styleable.ViewBackgroundHelper_backgroundTint)); 
      if (attributes.hasValue(R.styleable.ViewBackgroundHelper_backgroundTintMode))
        ViewHelper.setBackgroundTintMode(this.view, TintModes.parse(attributes.getInt(R.styleable.ViewBackgroundHelper_backgroundTintMode, -1), null)); 
    } finally {
      // Recycled in finally so the styled attributes are released even if reading one throws.
      attributes.recycle();
    } 
  }

  public void onSetBackgroundDrawable(Drawable background) {
    // A drawable set directly has no resource, so the id and the resource tint are cleared.
    this.backgroundResId = -1;
    internalSetBackgroundTintList(null);
    applySupportBackgroundTint();
  }

  public void onSetBackgroundResource(int resId) {
    ColorStateList colorStateList;
    this.backgroundResId = resId;
    DrawableTintManager tintManager = this.tintManager;
    // Without a tint manager the resource tint is cleared rather than looked up.
    if (tintManager != null) {
      colorStateList = tintManager.getTintList(this.view.getContext(), resId);
    } else {
      colorStateList = null;
    } 
    internalSetBackgroundTintList(colorStateList);
    applySupportBackgroundTint();
  }

  public void internalSetBackgroundTintList(ColorStateList tint) {
    // Null drops the resource TintInfo entirely, while a non-null list reuses the existing object.
    if (tint != null) {
      if (this.backgroundTint == null)
        this.backgroundTint = new TintInfo(); 
      this.backgroundTint.tint = tint;
      this.backgroundTint.hasTintMode = true;
    } else {
      this.backgroundTint = null;
    } 
    applySupportBackgroundTint();
  }

  public void setSupportBackgroundTintList(ColorStateList tint) {
    // Created lazily; setting the list keeps any mode set earlier, and
    // setSupportBackgroundTintMode likewise keeps the list.
    if (this.supportBackgroundTint == null)
      this.supportBackgroundTint = new TintInfo(); 
    this.supportBackgroundTint.tint = tint;
    this.supportBackgroundTint.hasTintMode = true;
    applySupportBackgroundTint();
  }

  public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
    if (this.supportBackgroundTint == null)
      this.supportBackgroundTint = new TintInfo(); 
    this.supportBackgroundTint.tintMode = tintMode;
    this.supportBackgroundTint.hasTint = true;
    applySupportBackgroundTint();
  }
}
